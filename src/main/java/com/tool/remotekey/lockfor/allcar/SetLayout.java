/*
 * Lays out a screen from a 760 by 1280 design canvas by converting canvas units into display
 * pixels. The constructor records the display width and usable height. createMainLayout must run
 * before anything else, because it creates the RelativeLayout that each create method and both
 * addView overloads append to. Placing means adding the view, reading the RelativeLayout params it
 * then carries, and setting the scaled size and the top-left margins. Text sizes follow the width
 * scale.
 */
package com.tool.remotekey.lockfor.allcar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class SetLayout {
	private Context context;
	float ScreenWidth;
	float ScreenHeight;
	/**
	 * One static layout is shared by every instance and replaced on each createMainLayout call, so
	 * views always land in the latest one.
	 */
	public static RelativeLayout main_layout;

	public SetLayout(Context c, Activity activity, boolean hide_notification) {
		context = c;
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		// true uses the full display height. false subtracts the status-bar height, which is why
		// context is assigned before this point.
		if (hide_notification)
			ScreenHeight = displaymetrics.heightPixels;
		else
			ScreenHeight = displaymetrics.heightPixels - getStatusBarHeight();
		ScreenWidth = displaymetrics.widthPixels;
	}

	public RelativeLayout createMainLayout(int background_ID) {
		main_layout = new RelativeLayout(context);
		if (background_ID != 0) {
			main_layout.setBackgroundResource(background_ID);
		}
		return main_layout;
	}

	public Button createButton(int x_Offset, int y_Offset, int width,
			int height, int background_ID, int button_id) {
		Button myButton = new Button(context);
		if (button_id != 0) {
			myButton.setId(button_id);
		}
		if (background_ID != 0) {
			myButton.setBackgroundResource(background_ID);
		}
		// Adding the view comes first: only then does it hold RelativeLayout params, and reading
		// them earlier gives null.
		main_layout.addView(myButton);
		LayoutParams params = (LayoutParams) myButton.getLayoutParams();
		params.width = GetDesignWidth(width);
		params.height = GetDesignHeight(height);
		// Margins on left and top only. With no rules the child is anchored top-left, so these are
		// its scaled x and y.
		params.setMargins(GetX(x_Offset), GetY(y_Offset), 0, 0);
		myButton.setLayoutParams(params);
		return myButton;
	}

	public ImageView createImageView(int x_Offset, int y_Offset, int width,
			int height, int background_ID) {
		ImageView imgView = new ImageView(context);
		if (background_ID != 0) {
			imgView.setBackgroundResource(background_ID);
		}
		main_layout.addView(imgView);
		LayoutParams params = (LayoutParams) imgView.getLayoutParams();
		params.width = GetDesignWidth(width);
		params.height = GetDesignHeight(height);
		params.setMargins(GetX(x_Offset), GetY(y_Offset), 0, 0);
		imgView.setLayoutParams(params);
		return imgView;
	}

	public EditText createEditText(int x_Offset, int y_Offset, int width,
			int height, int background_ID) {
		EditText editText = new EditText(context);
		editText.setBackgroundResource(background_ID);

		main_layout.addView(editText);
		LayoutParams params = (LayoutParams) editText.getLayoutParams();
		params.width = GetDesignWidth(width);
		params.height = GetDesignHeight(height);
		params.setMargins(GetX(x_Offset), GetY(y_Offset), 0, 0);
		editText.setLayoutParams(params);
		return editText;
	}

	public TextView createTextView(int x_Offset, int y_Offset, float text_size,
			String text_color, String font_name) {
		TextView textView = new TextView(context);
		// The default typeface stays for an empty name, and otherwise the name is opened from the
		// app assets. A null name throws.
		if (!font_name.equals("")) {
			Typeface type = Typeface.createFromAsset(context.getAssets(),
					font_name);
			textView.setTypeface(type);
		}
		// Pixel units keep the scaled size as computed. For example, 30 on a 720-pixel-wide screen
		// gives 28.4, truncated to 28.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GetTextSize(text_size));
		textView.setTextColor(Color.parseColor(text_color));
		main_layout.addView(textView);
		LayoutParams params = (LayoutParams) textView.getLayoutParams();
		// Text views are sized to their content, and only the offset is scaled.
		params.width = LayoutParams.WRAP_CONTENT;
		params.height = LayoutParams.WRAP_CONTENT;
		params.setMargins(GetX(x_Offset), GetY(y_Offset), 0, 0);
		textView.setLayoutParams(params);
		return textView;
	}

	/**
	 * Unlike the create methods, this takes a view built elsewhere and sizes and places it on the
	 * canvas.
	 */
	public void addView(int x_Offset, int y_Offset, int width, int height,
			View view) {
		main_layout.addView(view);
		LayoutParams params = (LayoutParams) view.getLayoutParams();
		params.width = GetDesignWidth(width);
		params.height = GetDesignHeight(height);
		params.setMargins(GetX(x_Offset), GetY(y_Offset), 0, 0);
		view.setLayoutParams(params);
	}

	/**
	 * Rule-based: the view hugs the top or bottom edge, centered horizontally, at whatever size
	 * its params hold.
	 */
	public void addView(boolean is_bottom, View view) {
		main_layout.addView(view);
		LayoutParams params = (LayoutParams) view.getLayoutParams();
		params.addRule(is_bottom ? RelativeLayout.ALIGN_PARENT_BOTTOM
				: RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		view.setLayoutParams(params);
	}

	/**
	 * Scales by ScreenWidth / 760. On a 720-pixel-wide screen, 255 becomes 241.58, truncated to
	 * 241.
	 */
	public int GetDesignWidth(float DesignWidth) {
		float d = ScreenWidth / CANVAS_WIDTH;
		d *= DesignWidth;
		return (int) d;
	}

	/**
	 * Scales by usable height / 1280. With 1848 pixels, 154 becomes 222.34, truncated to 222.
	 */
	public int GetDesignHeight(float Designheight) {
		float d = ScreenHeight / CANVAS_HEIGHT;
		d *= Designheight;
		return (int) d;
	}

	/**
	 * The *100 and /100 cancel, leaving x_offset * ScreenWidth / 760. For example, 226 at 720
	 * pixels gives 214.
	 */
	public int GetX(float x_offset) {

		float X = ((x_offset * 100 / CANVAS_WIDTH) * ScreenWidth) / 100.0f;

		return (int) X;

	}

	/**
	 * For example, 593 with 1848 usable pixels gives 593 * 1848 / 1280 = 856.14, truncated to 856.
	 */
	public int GetY(float y_offset) {

		float Y = ((y_offset * 100 / CANVAS_HEIGHT) * ScreenHeight) / 100.0f;

		return (int) Y;
	}

	public int GetTextSize(float textSize) {

		float X = ((textSize * 100 / CANVAS_WIDTH) * ScreenWidth) / 100.0f;

		return (int) X;

	}

	/**
	 * getIdentifier yields 0 when the platform has no status_bar_height dimension, so the method
	 * then returns 0.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Static finals can be declared after their use in instance methods; these set the design
	 * canvas every scaling method divides by.
	 */
	public static final float CANVAS_WIDTH = 760f;
	public static final float CANVAS_HEIGHT = 1280f;

}
