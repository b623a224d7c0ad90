/*
 * Drives the app under Robolectric from its launcher intent and checks what each screen does.
 * launch resolves the package's launch intent, start turns any intent into an activity class
 * through the package manager and runs it through setup, and open taps a menu button and then
 * starts whatever intent the menu fired. The tests check layout margins against the menu's own
 * GetX/GetY and drawables by the resource they came from. They check sounds by the source id and
 * state of each activity's public mp player, and timed behaviour by advancing the paused main
 * looper with idle. Players are captured from mp right after the action that creates them, because
 * the next click replaces the field.
 */
package com.tool.remotekey.lockfor.allcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Each job of the app, run from the launcher intent as the program joins its screens. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * MediaInfo(1000, 0) is a 1000 ms duration with no preparation delay, which is why tests idle
	 * 1000 ms to let a sound run to its end.
	 */
	@Before
	public void mediaIsKnown() {
		// The host has no audio decoder: it is told every sound lasts a second.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Resolves the intent through the manifest and starts that activity. */
	private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
		// resolveActivity gives the manifest entry, and activityInfo.name is the fully qualified
		// class name that Class.forName loads.
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name;
		// setup() takes the activity through create, start, resume and visible, so views exist and
		// are attached before any click.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
	}

	private static MainActivity launch() throws Exception {
		// The cast in the return assumes the launcher entry is MainActivity; any other class fails
		// with ClassCastException.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return (MainActivity) start(intent).get();
	}

	/** Taps a menu button and starts the screen it asks for. */
	private static ActivityController<? extends Activity> open(int buttonId) throws Exception {
		MainActivity menu = launch();
		menu.findViewById(buttonId).performClick();
		// The menu must both finish itself and queue an intent; getNextStartedActivity removes
		// that intent, so a later call sees the next one.
		assertTrue(menu.isFinishing());
		return start(shadowOf(menu).getNextStartedActivity());
	}

	private static int resOf(android.graphics.drawable.Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	private static void assertPlaying(int sound, MediaPlayer mp) {
		assertEquals(sound, shadowOf(mp).getSourceResId());
		assertTrue(mp.isPlaying());
	}

	private static void assertReleased(MediaPlayer mp) {
		// A player reaches END only after release(), so this tells a released player from one that
		// is merely stopped.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
	}

	private static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		// A single pointer at (1,1) with no meta state, with down time and event time both set to
		// now.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
	}

	/** The view added last to the screen's main layout. */
	private static View lastView() {
		// main_layout is static, so this reads whichever layout was assigned to it most recently,
		// not a field of a given activity.
		RelativeLayout layout = com.obradex.autolayout.SetLayout.main_layout;
		return layout.getChildAt(layout.getChildCount() - 1);
	}

	private static void idle(long ms) {
		// Runs every task due within the span; idle(0) runs only those already due, such as a post
		// from an ad load.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void launcherOpensMainMenu() throws Exception {
		MainActivity menu = launch();
		// Lets the banner's posted load run so it has a size when measured.
		idle(0);
		assertEquals(R.drawable.bg, resOf(com.obradex.autolayout.SetLayout.main_layout.getChildAt(0).getBackground()));
		// Each row is a view id, then its x and y on the design canvas, and the test expects those
		// converted to pixel margins.
		int[][] buttons = { { 105, 122, 72 }, { 205, 400, 73 }, { 13, 134, 606 } };
		for (int[] b : buttons) {
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) menu.findViewById(b[0])
					.getLayoutParams();
			assertEquals(menu.set.GetX(b[1]), p.leftMargin);
			assertEquals(menu.set.GetY(b[2]), p.topMargin);
		}
		View banner = lastView();
		assertTrue(banner instanceof AdView);
		assertEquals(RelativeLayout.TRUE,
				((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		// Height stays zero until the ad load posted to the main looper has run.
		assertTrue(banner.getHeight() > 0);

		View screen = menu.getWindow().getDecorView();
		// NATIVE graphics mode makes draw() render real pixels; the PNG is written relative to the
		// working directory, so the target folder must already exist.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void carKeyOpensRemoteScreen() throws Exception {
		assertTrue(open(105).get() instanceof carkey);
	}

	@Test
	public void policeLightOpensPoliceScreen() throws Exception {
		assertTrue(open(205).get() instanceof policeActivity);
	}

	@Test
	public void crackScreenCoversMenuAndStopsTouches() throws Exception {
		MainActivity menu = launch();
		// Id 13 is the third menu button, at design point (134, 606).
		menu.findViewById(13).performClick();
		assertEquals(R.drawable.crack_images, resOf(lastView().getBackground()));
		assertPlaying(R.raw.breakingglass, menu.mp);
		// Tests the single FLAG_NOT_TOUCHABLE bit among the window's flags.
		assertTrue((menu.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
	}

	@Test
	public void remoteButtonsPlayTheirOwnSoundOneAtATime() throws Exception {
		carkey remote = (carkey) open(105).get();
		// The view added last on the remote screen is expected to be pinned to the top, not the
		// bottom as on the menu.
		assertEquals(RelativeLayout.TRUE,
				((RelativeLayout.LayoutParams) lastView().getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_TOP));

		remote.HORN.performClick();
		MediaPlayer horn = remote.mp;
		assertPlaying(R.raw.truck_sound, horn);
		// A new button press must release the previous player before mp points at the new one.
		remote.LOCK.performClick();
		assertReleased(horn);
		assertPlaying(R.raw.mix_car_alarm, remote.mp);
		remote.UNLOCK.performClick();
		MediaPlayer unlock = remote.mp;
		assertPlaying(R.raw.car_lock, unlock);
		// After 1000 ms the unlock sound has finished, yet the next press is still expected to
		// release it.
		idle(1000);
		remote.HORN.performClick();
		assertReleased(unlock);
	}

	@Test
	public void headlightFlashesOnlyWhileHeld() throws Exception {
		carkey remote = (carkey) open(105).get();
		assertEquals(R.drawable.indicator_off, resOf(remote.INDICATOR.getDrawable()));
		touch(remote.HEADLIGHT, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.indicator_on, resOf(remote.INDICATOR.getDrawable()));
		MediaPlayer flasher = remote.mp;
		assertPlaying(R.raw.flasher, flasher);
		touch(remote.HEADLIGHT, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.indicator_off, resOf(remote.INDICATOR.getDrawable()));
		assertFalse(flasher.isPlaying());
		// Letting go must stop the flasher and clear mp, not leave a paused player behind.
		assertNull(remote.mp);

		touch(remote.HEADLIGHT, MotionEvent.ACTION_DOWN);
		flasher = remote.mp;
		idle(1000);
		touch(remote.HEADLIGHT, MotionEvent.ACTION_UP);
		touch(remote.HEADLIGHT, MotionEvent.ACTION_DOWN);
		// The player from the previous hold, stopped on release of the touch, is expected to be
		// released by the next press.
		assertReleased(flasher);
	}

	@Test
	public void policeOnCyclesLightsUntilPressedAgain() throws Exception {
		policeActivity police = (policeActivity) open(205).get();
		assertEquals(R.drawable.on, resOf(police.ON.getBackground()));
		police.ON.performClick();
		assertPlaying(R.raw.police_alarm, police.mp);
		assertEquals(R.drawable.on_sel, resOf(police.ON.getBackground()));
		assertEquals(View.GONE, police.main_light.getVisibility());
		// One frame every 75 ms over three images, so the fourth step wraps back to progress01.
		int[] frames = { R.drawable.progress01, R.drawable.progress02, R.drawable.progress03, R.drawable.progress01 };
		for (int frame : frames) {
			idle(75);
			assertEquals(View.VISIBLE, police.progress.getVisibility());
			assertEquals(frame, resOf(police.progress.getDrawable()));
		}

		MediaPlayer alarm = police.mp;
		police.ON.performClick();
		assertFalse(alarm.isPlaying());
		assertEquals(R.drawable.on, resOf(police.ON.getBackground()));
		assertEquals(View.VISIBLE, police.main_light.getVisibility());
		// The progress image may keep showing for a moment after turning off, but must be GONE
		// within 300 ms.
		idle(300);
		assertEquals(View.GONE, police.progress.getVisibility());

		police.ON.performClick();
		alarm = police.mp;
		idle(1000);
		police.ON.performClick();
		assertReleased(alarm);
	}

	private static void assertBackToMenu(Activity screen, MediaPlayer sound) throws Exception {
		assertFalse(sound.isPlaying());
		assertTrue(screen.isFinishing());
		Intent back = shadowOf(screen).getNextStartedActivity();
		// assertEquals demands exactly FLAG_ACTIVITY_CLEAR_TOP with no other flag set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
		assertTrue(start(back).get() instanceof MainActivity);
		// Runs the menu's posted interstitial load, after which the show is expected to log
		// exactly once.
		idle(0);
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		// Clears the log so a second call in the same test counts from zero again.
		ShadowLog.reset();
	}

	@Test
	public void backStopsSoundReturnsToMenuAndShowsInterstitial() throws Exception {
		carkey remote = (carkey) open(105).get();
		remote.HORN.performClick();
		MediaPlayer horn = remote.mp;
		remote.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back is dispatched as a full key press, down then up.
		remote.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertBackToMenu(remote, horn);

		ActivityController<? extends Activity> screen = open(205);
		policeActivity police = (policeActivity) screen.get();
		police.ON.performClick();
		MediaPlayer alarm = police.mp;
		// Id 101 is the police screen's own way back to the menu.
		police.findViewById(101).performClick();
		assertBackToMenu(police, alarm);
		screen.pause().stop().destroy();
		idle(75);
		int frame = resOf(police.progress.getDrawable());
		// 150 ms spans two frame periods, so an unchanged frame means the light cycle stopped once
		// the screen was destroyed.
		idle(150);
		assertEquals(frame, resOf(police.progress.getDrawable()));
	}

	@Test
	public void leavingAScreenStopsItsSound() throws Exception {
		ActivityController<? extends Activity> remote = open(105);
		carkey keys = (carkey) remote.get();
		keys.UNLOCK.performClick();
		MediaPlayer unlock = keys.mp;
		// Pausing alone, without finishing, must stop the sound.
		remote.pause();
		assertFalse(unlock.isPlaying());
		remote.resume();
		keys.HORN.performClick();
		MediaPlayer horn = keys.mp;
		idle(1000);
		remote.pause();
		assertReleased(horn);

		ActivityController<? extends Activity> police = open(205);
		((policeActivity) police.get()).ON.performClick();
		MediaPlayer alarm = ((policeActivity) police.get()).mp;
		police.pause();
		assertFalse(alarm.isPlaying());
	}

	@Test
	public void adsmanagerBannerAndInterstitial() throws Exception {
		MainActivity menu = launch();
		Adsmanager ads = new Adsmanager(menu, menu);
		View banner = ads.showBanner();
		com.obradex.autolayout.SetLayout.main_layout.addView(banner);
		// Runs the AdView's posted load so onMeasure reports the 320x50 dp banner size instead of
		// zero.
		idle(0);
		assertTrue(banner.getHeight() > 0);
		ads.hideBanner();
		assertEquals(View.GONE, banner.getVisibility());

		// The interstitial loaded at construction; a show asked for after that shows it at once.
		ads.showAdmobIntertitial();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
