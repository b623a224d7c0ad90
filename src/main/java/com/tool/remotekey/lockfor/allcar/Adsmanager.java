package com.tool.remotekey.lockfor.allcar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Wraps one interstitial and one banner for the given activity context.
 */
public class Adsmanager {

  
  public static final String BANNER_ID = "ca-app-pub-0000000000000000/0000000000";

  public static final String INTERSTITIAL_ID = "ca-app-pub-0000000000000000/1111111111";

  public static final String DEVICE_ID = "";

private Context context;
private Activity activity;
 
 
	private InterstitialAd interstitial;
	 private AdView mAdView;
	/**
	 * Loads an interstitial ad and reloads it whenever one is closed.
	 * */
	
	public Adsmanager(Context c, Activity a){
	context =c;
	activity = a;
	
	
	// The interstitial starts loading at construction and reloads itself after each close, so a
	// later show can find an ad ready.
	interstitial = new InterstitialAd(context);

	 
	interstitial.setAdUnitId(INTERSTITIAL_ID);

	 
	requestNewInterstitial();

	interstitial.setAdListener(new	com.google.android.gms.ads.AdListener() {
	      @Override
	      public void onAdClosed() {
	        requestNewInterstitial();
	      }
	    });

	}

	public void showAdmobIntertitial() {
		// An ad that already finished loading is shown at once.
		if (interstitial.isLoaded()) {
			interstitial.show();
			return;
		}
		// Else this replaces the reload-on-close listener, so after this ad closes no new one is
		// requested. The ad shows once a load completes after this call.
		interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});

	}
	
	

	public void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	            .addTestDevice(DEVICE_ID)
	            .build();

	    interstitial.loadAd(adRequest);  
	  }
	/**
	 * Creates the banner ad view and starts loading it.
	 * */

	public View showBanner(){
    	 mAdView = new AdView(context);
		  mAdView.setAdSize(AdSize.BANNER);
		  mAdView.setAdUnitId(BANNER_ID);
        AdRequest adRequest = new AdRequest.Builder()
        	    .addTestDevice(DEVICE_ID)
        	    .build();
        	  // This is true as soon as either the size or the unit id is set, and both are set
        	  // just above.
        	  if (mAdView.getAdSize() != null
        	      || mAdView.getAdUnitId() != null) {
        	  
        	    mAdView.loadAd(adRequest);
        	  }
        	  return mAdView;
    }
	
	
	/**
	 * Hides the banner ad.
	 * */
	public void hideBanner() {
		// Only valid after showBanner has created mAdView.
		mAdView.setVisibility(View.GONE);
		
	}
	
}
