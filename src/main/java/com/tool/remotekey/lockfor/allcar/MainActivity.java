/*
 * Shows the start screen: a full-canvas background, three image buttons and a bottom banner ad,
 * placed through SetLayout. Two buttons open other screens and finish this one. The third lays a
 * cracked-glass image over the whole screen, plays a breaking sound, and makes the window stop
 * taking touches. onClick tells the buttons apart by the ids given to them in onCreate.
 */
package com.tool.remotekey.lockfor.allcar;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

public class MainActivity extends Activity implements View.OnClickListener 
{
	com.obradex.autolayout.SetLayout set;
	
	/**
	 * These are compile-time constants, which lets them serve as case labels in onClick; each is
	 * set as a button id in onCreate.
	 */
	private final int car_key_ID= 105;
	private final int police_light_ID = 205;
	private final int wallpapers_ID = 206;
	private final int SCREENCRACK_ID = 13;
	
	Button car_key;
	Button police_light;
	Button wallpapers;
	Button crackscreen;
	MediaPlayer mp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		set = new com.obradex.autolayout.SetLayout(getBaseContext(), this, false); // SetLayout Object Create
		
        Adsmanager ads = new Adsmanager(getBaseContext(), this); // Ads Manager object Create
	    RelativeLayout mainlayout = set.createMainLayout(0); // Main Layout Create
	    
	    // Added first so that it draws beneath the buttons, because a RelativeLayout draws its
	    // children in the order they were added.
	    set.createImageView(0, 0, 760, 1280, R.drawable.bg); // Create Background
	     
	    
	    car_key = set.createButton(122, 72, 255, 579, R.drawable.car_key_selector, car_key_ID); //Car Key Button 
        police_light = set.createButton(400, 73, 255, 579, R.drawable.police_light_selector, police_light_ID); // police_light button
         crackscreen = set.createButton(134, 606, 504, 478, R.drawable.crackscreen_selector, SCREENCRACK_ID); //crackscreen
        // Docked to the bottom edge and added after the buttons, so the banner draws over anything
        // placed there.
        set.addView(true, ads.showBanner());
        setContentView(mainlayout);

		car_key.setOnClickListener(this);
		police_light.setOnClickListener(this);
		crackscreen.setOnClickListener(this);
		
	  }
	 
	@Override
	public void onClick(View v) {
		
		
		switch (v.getId())
		{

		case car_key_ID:
		    	
				Intent i  = new Intent(getBaseContext(), carkey.class);
				startActivity(i);
				// This screen is finished, so carkey's onBackPressed starts a fresh MainActivity
				// rather than returning to this one.
				finish();
					
				break;

		case police_light_ID:
			Intent intent  = new Intent(getBaseContext(), policeActivity.class);
			startActivity(intent);
			finish();
				break;
		
		case SCREENCRACK_ID:
			// Added last, so the full-canvas crack image covers every view below it, including the
			// banner.
			set.createImageView(0, 0, 760, 1280, R.drawable.crack_images); // Crack Screen Image
			mp = MediaPlayer.create(MainActivity.this, R.raw.breakingglass);
			mp.start();
			// With FLAG_NOT_TOUCHABLE the window takes no further touches, so no button responds
			// after the crack is shown.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			break;
			
		}
		
	
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The breaking-glass player is released with the screen.
		if (mp != null) {
			mp.release();
			mp = null;
		}
	}

 }
