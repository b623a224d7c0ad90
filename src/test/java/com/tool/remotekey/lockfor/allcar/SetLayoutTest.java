/*
 * Checks that both SetLayout classes map a 760x1280 design canvas onto the test activity's
 * display. Width scales by widthPixels/760, and height scales by heightPixels/1280 when the third
 * constructor argument is true, or by heightPixels minus the status bar when it is false. Most
 * inputs are canvas midpoints or full edges, so each expected pixel value is half or all of a
 * screen dimension. The view tests first call createMainLayout and then count its children,
 * expecting each create or addView call to add exactly one view to it.
 */
package com.tool.remotekey.lockfor.allcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Both copies of SetLayout: the 760x1280 design canvas scaled to the screen. */
@RunWith(RobolectricTestRunner.class)
public class SetLayoutTest {
	/**
	 * JUnit builds a fresh instance per test, so each test gets its own activity and metrics.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final DisplayMetrics screen = activity.getResources().getDisplayMetrics();

	private static RelativeLayout.LayoutParams params(View v) {
		return (RelativeLayout.LayoutParams) v.getLayoutParams();
	}

	@Test
	public void canvasFillsTheScreenLessTheStatusBarUnlessHidden() {
		com.obradex.autolayout.SetLayout shown = new com.obradex.autolayout.SetLayout(activity, activity, false);
		com.obradex.autolayout.SetLayout hidden = new com.obradex.autolayout.SetLayout(activity, activity, true);
		int bar = shown.getStatusBarHeight();
		// A zero bar would make the shown and hidden heights equal and the test meaningless.
		assertTrue(bar > 0);
		assertEquals(screen.widthPixels, shown.GetDesignWidth(760));
		// If widthPixels were 320, GetX(380) would be 320*380/760 = 160; integer division keeps it
		// exact only for midpoints like this.
		assertEquals(screen.widthPixels / 2, shown.GetX(380));
		// Text size scales with width, so 760 design units equal the full screen width.
		assertEquals(screen.widthPixels, shown.GetTextSize(760));
		assertEquals(screen.heightPixels - bar, shown.GetDesignHeight(1280));
		assertEquals((screen.heightPixels - bar) / 2, shown.GetY(640));
		assertEquals(screen.heightPixels, hidden.GetDesignHeight(1280));
		assertEquals(screen.heightPixels / 2, hidden.GetY(640));

		SetLayout app = new SetLayout(activity, activity, false);
		assertEquals(screen.widthPixels, app.GetDesignWidth(760));
		assertEquals(screen.heightPixels - bar, app.GetDesignHeight(1280));
		// With the bar hidden, the bottom edge 1280 maps to the full screen height.
		assertEquals(screen.heightPixels, new SetLayout(activity, activity, true).GetY(1280));
	}

	@Test
	public void autolayoutPlacesScaledViewsInTheMainLayout() {
		com.obradex.autolayout.SetLayout set = new com.obradex.autolayout.SetLayout(activity, activity, true);
		RelativeLayout main = set.createMainLayout(R.drawable.bg);
		// Arguments are x, y, width, height, background drawable and view id.
		View button = set.createButton(380, 640, 380, 640, R.drawable.lock_selector, 7);
		assertEquals(7, button.getId());
		assertEquals(screen.widthPixels / 2, params(button).leftMargin);
		assertEquals(screen.heightPixels / 2, params(button).topMargin);
		assertEquals(screen.widthPixels / 2, params(button).width);
		assertEquals(screen.heightPixels / 2, params(button).height);
		View image = set.createImageView(0, 0, 760, 1280, R.drawable.bg);
		assertEquals(screen.heightPixels, params(image).height);
		// Passing a design height of 0 is allowed; only the top margin is checked here.
		View edit = set.createEditText(0, 640, 760, 0, 0);
		assertEquals(screen.heightPixels / 2, params(edit).topMargin);
		TextView text = set.createTextView(380, 0, 760, "#FF0000", "");
		// TextView reports text size in pixels, so the scaled size must come back unchanged.
		assertEquals(screen.widthPixels, (int) text.getTextSize());
		assertEquals(Color.RED, text.getCurrentTextColor());
		assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, params(text).width);
		View placed = new View(activity);
		set.addView(380, 640, placed);
		assertEquals(screen.heightPixels / 2, params(placed).topMargin);
		View pinned = new View(activity);
		// true pins the view to the bottom and centres it horizontally.
		set.addView(true, pinned);
		assertEquals(RelativeLayout.TRUE, params(pinned).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals(RelativeLayout.TRUE, params(pinned).getRule(RelativeLayout.CENTER_HORIZONTAL));
		// Six children are expected: button, image, edit text, text, placed and pinned.
		assertEquals(6, main.getChildCount());
	}

	@Test
	public void appCopyPlacesViewsAndScalesTheSizeGivenToAddView() {
		SetLayout set = new SetLayout(activity, activity, true);
		// Resource id 0 is passed wherever this test does not check a drawable.
		RelativeLayout main = set.createMainLayout(0);
		View button = set.createButton(380, 640, 380, 640, 0, 0);
		assertEquals(screen.heightPixels / 2, params(button).height);
		set.createImageView(0, 0, 760, 1280, 0);
		set.createEditText(0, 0, 760, 1280, 0);
		set.createTextView(0, 0, 38, "#00FF00", "");
		View sized = new View(activity);
		// Unlike the autolayout copy's two-point addView, this form scales the given width and
		// height as well as the position.
		set.addView(380, 640, 380, 640, sized);
		assertEquals(screen.widthPixels / 2, params(sized).leftMargin);
		assertEquals(screen.heightPixels / 2, params(sized).topMargin);
		assertEquals(screen.widthPixels / 2, params(sized).width);
		assertEquals(screen.heightPixels / 2, params(sized).height);
		View pinned = new View(activity);
		// false pins the view to the top instead of the bottom.
		set.addView(false, pinned);
		assertEquals(RelativeLayout.TRUE, params(pinned).getRule(RelativeLayout.ALIGN_PARENT_TOP));
		assertEquals(6, main.getChildCount());
	}
}
