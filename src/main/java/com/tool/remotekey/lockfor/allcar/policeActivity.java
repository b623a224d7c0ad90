/*
 * A police-light screen. onCreate places the background, the ON and BACK buttons, the light and
 * the progress overlay through SetLayout, then adds an ad banner. Pressing ON starts the alarm
 * sound, hides the light and sets click, which starts delay's self-reposting chain of overlay
 * frames. A second press clears click to end the chain and restore the light. BACK and onPause
 * stop and release the player and null mp, so the next press creates a fresh one.
 */
package com.tool.remotekey.lockfor.allcar;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class policeActivity extends Activity implements View.OnClickListener{
	com.obradex.autolayout.SetLayout set;
	Button ON, BACK;
	MediaPlayer mp;
	/**
	 * onClick tells the buttons apart only by matching v.getId() against these two values, so they
	 * must stay distinct.
	 */
	private final int BACK_ID = 101;
	private final int ON_ID = 50;
	ImageView main_light, progress;
	/**
	 * True while the alarm is on; each delay step checks it before showing a frame, so clearing it
	 * stops the cycle at the next step.
	 */
	private boolean click = false;
	/**
	 * Gap between frames; with three frames a full cycle takes 225 ms.
	 */
	private int milliseconds = 75;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		set = new com.obradex.autolayout.SetLayout(getBaseContext(), this, false);
		RelativeLayout mainlayout = set.createMainLayout(0);
		set.createImageView(0, 0, 760, 1280, R.drawable.police_bg);
		setContentView(mainlayout);
		
		ON		 	= set.createButton(295, 910, 234, 185, 0, ON_ID);
		BACK 		= set.createButton(563,  16, 169, 169, R.drawable.back_selector, BACK_ID);
		main_light	= set.createImageView(100, 339, 560, 566, R.drawable.main_light);
		// Shares main_light's bounds and starts with no image; the frame cycle sets its image and
		// shows it.
		progress	= set.createImageView(100, 339, 560, 566, 0);
		
		BACK.setOnClickListener(this);
		ON.setOnClickListener(this);
		ON.setBackgroundDrawable(getResources().getDrawable(R.drawable.on));
		Adsmanager ads = new Adsmanager(getBaseContext(), this);
		set.addView(true, ads.showBanner());
		
		main_light.setVisibility(View.VISIBLE);
		progress.setImageResource(R.drawable.progress01);
		progress.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		// Any click first stops and releases the alarm's player, playing or finished, so a second
		// ON press never starts a second player over the first.
		if(mp != null){
			try{
				mp.stop();
				mp.release();
				mp = null;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		switch (v.getId()) {
		case BACK_ID://BACK_ID = 101;
			onBackPressed();
			break;
		case ON_ID://ON_ID = 50;
			// The light's visibility is the on/off state: visible means off, so this press turns
			// the alarm on.
			if(main_light.getVisibility() == View.VISIBLE){
				mp = MediaPlayer.create(this, R.raw.police_alarm);
				mp.start();
				
				ON.setBackgroundDrawable(getResources().getDrawable(R.drawable.on_sel));
				main_light.setVisibility(View.GONE);
				
				click = true;
				// Frame 1 shows at 75 ms, frame 2 at 150 ms, frame 3 at 225 ms, and frame 1 again
				// at 300 ms.
				delay(1);
			}else{
				ON.setBackgroundDrawable(getResources().getDrawable(R.drawable.on));
				main_light.setVisibility(View.VISIBLE);
				progress.setVisibility(View.GONE);
				
				// Any step still pending sees false and does nothing, so progress stays hidden.
				click = false;
			}
			break;
		}
	}
	@Override
	public void onBackPressed() {
		// A finished player is not released here; onPause still runs as the activity finishes and
		// releases it.
		if(mp != null && mp.isPlaying()){
			try{
				mp.stop();
				mp.release();
				mp = null;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		Intent intent = new Intent(getBaseContext(), MainActivity.class);
		// An existing MainActivity in the task is brought back with the activities above it
		// cleared, instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		Adsmanager ads = new Adsmanager(getBaseContext(), this);
		ads.showAdmobIntertitial();
		finish();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Stopping here keeps the alarm from playing after the screen leaves the foreground; a
		// finished player is released too.
		if(mp != null){
			try{
				mp.stop();
				mp.release();
				mp = null;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the frame cycle, which would otherwise keep posting itself after the screen is gone.
		click = false;
	}
	
	// Cycles the progress frames 1 -> 2 -> 3 -> 1 while the alarm is on
	@SuppressWarnings("static-access")
	public void delay(final int frame){
		runOnUiThread(new Runnable() {
		    public void run() {
		    	// Created on the UI thread, so each posted frame change also runs there.
		    	Handler handler = new Handler();
            	 handler.postDelayed(new Runnable() {
                     public void run() {
                    	 if(click){
	                    	 if(frame == 1){
		                    	 progress.setImageResource(R.drawable.progress01);
		                    	 progress.setVisibility(View.VISIBLE);
		                    	 delay(2);
		                     }else if(frame == 2){
			                    	 progress.setImageResource(R.drawable.progress02);
			                    	 progress.setVisibility(View.VISIBLE);
			                    	 delay(3);
		                     }else if(frame == 3){
			                    	 progress.setImageResource(R.drawable.progress03);
			                    	 progress.setVisibility(View.VISIBLE);
			                    	 delay(1);
		                     }
                    	 }
                     }
            	 }, milliseconds);
		    }
		});
    }
}
