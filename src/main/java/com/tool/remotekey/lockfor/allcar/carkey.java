/*
 * Shows a car-key screen whose buttons play sounds through one shared MediaPlayer field. Horn,
 * lock and unlock play on click. The headlight button plays a flasher sound and lights an
 * indicator image only while pressed. Every new sound, the back key and onPause stop and release
 * the current player first, so at most one player is held at a time. Back returns to MainActivity
 * and asks for an interstitial ad.
 */
package com.tool.remotekey.lockfor.allcar;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class carkey extends Activity implements View.OnClickListener {
	com.obradex.autolayout.SetLayout set;

	/**
	 * Compile-time constants used both as button ids and as case labels in onClick.
	 */
	private final int HORN_ID = 90;
	private final int LOCK_ID = 89;
	private final int UNLOCK_ID = 88;
	private final int HEADLIGHT_ID = 87;
	private final int NO_BACKGROUND = 0;

	Button HORN;
	Button LOCK;
	Button UNLOCK;
	Button HEADLIGHT;
	ImageView INDICATOR;
	ImageView progress;
	MediaPlayer mp;
	private boolean click = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		set = new com.obradex.autolayout.SetLayout(getBaseContext(), this, false); // SetLayout Object
															// Create

		Adsmanager ads = new Adsmanager(getBaseContext(), this); // obj AdsManager Created

		RelativeLayout mainlayout = set.createMainLayout(0); // Created Main Layout

		// Added first so it draws beneath the buttons and images added after it.
		set.createImageView(0, 0, 760, 1280, R.drawable.bg_car); // Added background

		HORN = set.createButton(289, 219, 194, 198, R.drawable.horn_selector,
				HORN_ID); // Horn Button
		LOCK = set.createButton(217, 473, 340, 113, R.drawable.lock_selector,
				LOCK_ID); // Lock Button
		UNLOCK = set.createButton(226, 593, 322, 154,
				R.drawable.unlock_selector, UNLOCK_ID); // UnLock Button
		HEADLIGHT = set.createButton(246, 756, 282, 118,
				R.drawable.headlight_selector, HEADLIGHT_ID); // Headlight Button

		// Created with no background; its image is set after setContentView and switched by the
		// touch listener.
		INDICATOR = set.createImageView(88, 112, 173, 172, NO_BACKGROUND); // Headlight Blinker
		progress = set.createImageView(100, 339, 560, 566, NO_BACKGROUND);

		// Docked to the top edge, centered.
		set.addView(false, ads.showBanner());
		setContentView(mainlayout);

		HORN.setOnClickListener(this);
		LOCK.setOnClickListener(this);
		UNLOCK.setOnClickListener(this);
		// A touch listener rather than a click listener, so the headlight reacts on press and on
		// release separately.
		HEADLIGHT.setOnTouchListener(btnTouch);

		INDICATOR.setImageResource(R.drawable.indicator_off); // Indicator Off
		INDICATOR.setVisibility(View.VISIBLE); // Set the visibility

	}

	@Override
	public void onClick(View v) {

		// Any earlier sound, playing or finished, is stopped and released first, so that taps never
		// stack players or leak them.
		if (mp != null) {
			try {
				mp.stop();
				mp.release();
				mp = null;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// HEADLIGHT never reaches this switch, since it has no click listener.
		switch (v.getId()) {

		case HORN_ID:

			mp = MediaPlayer.create(carkey.this, R.raw.truck_sound);
			mp.start();

			break;

		case LOCK_ID:

			mp = MediaPlayer.create(carkey.this, R.raw.mix_car_alarm);
			mp.start();

			break;

		case UNLOCK_ID:

			mp = MediaPlayer.create(carkey.this, R.raw.car_lock);
			mp.start();

			break;

		}

	}

	@Override
	public void onBackPressed() {

		// Stops only a player that is still playing; a finished one is left in mp for onPause to
		// release.
		if (mp != null && mp.isPlaying()) {
			try {
				mp.stop();
				mp.release();
				mp = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Intent intent = new Intent(getBaseContext(), MainActivity.class);
		// CLEAR_TOP removes any activities above an existing MainActivity in the task instead of
		// stacking another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// A fresh manager has only just requested its ad, so showAdmobIntertitial usually waits
		// and shows it once the load completes.
		Adsmanager ads = new Adsmanager(getBaseContext(), this);
		ads.showAdmobIntertitial();
		finish();

	}

	private View.OnTouchListener btnTouch = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {


			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				// Releases any earlier sound before starting the flasher, as onClick does.
				if (mp != null) {
					try {
						mp.stop();
						mp.release();
						mp = null;
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				INDICATOR.setImageResource(R.drawable.indicator_on);
				mp = MediaPlayer.create(carkey.this, R.raw.flasher);
				mp.start();
				
				break;
			// The indicator goes dark on release. The flasher is stopped only if it is still
			// playing.
			case MotionEvent.ACTION_UP:
				
				INDICATOR.setImageResource(R.drawable.indicator_off);

				if (mp != null && mp.isPlaying()) {
					try {
						mp.stop();
						mp.release();
						mp = null;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

		}

		// Returning false leaves the event unconsumed, so the button's own touch handling still
		// runs and its selector shows the pressed state.
		return false;
		
	}
};

@Override
protected void onPause() {
	super.onPause();
	
	// Sound is stopped when leaving the screen, and a player that already finished is released
	// too.
	if (mp != null) {
		try {
			mp.stop();
			mp.release();
			mp = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}



}

}
