/*
 * Builds screens of absolutely placed views from coordinates measured on a 760 by 1280 design
 * canvas, scaling offsets, sizes and text sizes to the real display in pixels. The constructor
 * measures the display once. createMainLayout then makes the RelativeLayout that every create and
 * addView method appends to, so it must be called first. Each placing method adds the view, takes
 * the RelativeLayout params that adding gives it, and writes its scaled size and its left and top
 * margins.
 */
package com.obradex.autolayout;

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
	/**
	 * Design-canvas size. Every offset, width, height and text size passed in is in these units,
	 * and the Get methods map them onto ScreenWidth and ScreenHeight.
	 */
	public static final float CANVAS_WIDTH = 760f;
	public static final float CANVAS_HEIGHT = 1280f;
	private Context context;
	float ScreenWidth;
	float ScreenHeight;
	/**
	 * Static, so it is shared by every SetLayout instance. Each createMainLayout call replaces it,
	 * and later views go into the newest layout.
	 */
	public static RelativeLayout main_layout;

	public SetLayout(Context c, Activity activity, boolean hide_notification) {
		context = c;
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		// With hide_notification false the status bar is subtracted, so 1920 pixels with a
		// 72-pixel bar leaves 1848. context must already be set here because getStatusBarHeight
		// reads it.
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
		// A 0 button_id or background_ID skips that setter and leaves the button's default.
		if (button_id != 0) {
			myButton.setId(button_id);
		}
		if (background_ID != 0) {
			myButton.setBackgroundResource(background_ID);
		}
		// The view is added before its params are read, because adding it is what gives it
		// RelativeLayout params. Read earlier, they would be null and the cast and the writes
		// below would fail.
		main_layout.addView(myButton);
		LayoutParams params = (LayoutParams) myButton.getLayoutParams();
		params.width = GetDesignWidth(width);
		params.height = GetDesignHeight(height);
		// With no alignment rules a RelativeLayout child sits at the top-left, so the left and top
		// margins act as its x and y position. Right and bottom stay 0.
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
		// An empty font_name keeps the default typeface, and any other value is loaded as an asset
		// path. A null font_name throws on equals.
		if (!font_name.equals("")) {
			Typeface type = Typeface.createFromAsset(context.getAssets(),
					font_name);
			textView.setTypeface(type);
		}
		// The scaled size is applied in raw pixels, so no sp scaling is added on top. For example,
		// 40 on a 1080-pixel-wide screen gives 56 pixels.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GetTextSize(text_size));
		// Color.parseColor accepts forms such as "#RRGGBB" or a color name and throws
		// IllegalArgumentException for a string it can't parse.
		textView.setTextColor(Color.parseColor(text_color));
		main_layout.addView(textView);
		LayoutParams params = (LayoutParams) textView.getLayoutParams();
		// Text views keep their natural size, and only their position is scaled.
		params.width = LayoutParams.WRAP_CONTENT;
		params.height = LayoutParams.WRAP_CONTENT;
		params.setMargins(GetX(x_Offset), GetY(y_Offset), 0, 0);
		textView.setLayoutParams(params);
		return textView;
	}

	/**
	 * Places a view by scaled offset only and leaves the size its params already had, which is
	 * wrap_content when it had none.
	 */
	public void addView(int x_Offset, int y_Offset, View view) {
		main_layout.addView(view);
		LayoutParams params = (LayoutParams) view.getLayoutParams();
		params.setMargins(GetX(x_Offset), GetY(y_Offset), 0, 0);
		view.setLayoutParams(params);
	}

	/**
	 * Docks the view to the top or bottom edge, centered horizontally, by rules rather than
	 * margins, so its placement ignores the canvas scale.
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
	 * Width scales by ScreenWidth / CANVAS_WIDTH. On a 1080-pixel-wide screen, 255 becomes
	 * (int)(255 * 1080 / 760) = 362.
	 */
	public int GetDesignWidth(float DesignWidth) {
		float d = ScreenWidth / CANVAS_WIDTH;
		d *= DesignWidth;
		return (int) d;
	}

	public int GetDesignHeight(float Designheight) {
		// Height scales by ScreenHeight / CANVAS_HEIGHT. With 1848 usable pixels, 579 becomes 835;
		// the cast truncates.
		float d = ScreenHeight / CANVAS_HEIGHT;
		d *= Designheight;
		return (int) d;
	}

	/**
	 * Works out to x_offset * ScreenWidth / 760, since the *100 and /100 cancel. For example, 122
	 * on a 1080-pixel-wide screen gives 173.37, truncated to 173.
	 */
	public int GetX(float x_offset) {

		float X = ((x_offset * 100 / CANVAS_WIDTH) * ScreenWidth) / 100.0f;

		return (int) X;

	}

	/**
	 * Scales against the usable height, so 72 with 1848 pixels gives 72 * 1848 / 1280 = 103.95,
	 * truncated to 103.
	 */
	public int GetY(float y_offset) {

		float Y = ((y_offset * 100 / CANVAS_HEIGHT) * ScreenHeight) / 100.0f;

		return (int) Y;
	}

	/**
	 * Text follows the width scale, as GetX does, so its size keeps the same proportion to the
	 * screen width.
	 */
	public int GetTextSize(float textSize) {

		float X = ((textSize * 100 / CANVAS_WIDTH) * ScreenWidth) / 100.0f;

		return (int) X;

	}
	
	/**
	 * Looks up the platform status-bar dimension by name. getIdentifier returns 0 when no such
	 * resource exists, and the height is then taken as 0.
	 */
	public int getStatusBarHeight() {
	      int result = 0;
	      int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
	      if (resourceId > 0) {
	          result = context.getResources().getDimensionPixelSize(resourceId);
	      }
	      return result;
	}

}
