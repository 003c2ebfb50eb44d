package com.bramerel.editor.make.sticker.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.melnonia.AdRequest;
import com.melnonia.BaseActivity;
import com.melnonia.BlinkTask;
import com.melnonia.InterstitialAd;
import com.melnonia.InterstitialAdListener;
import com.melnonia.MusicCompletionListener;
import com.melnonia.NetworkUtil;
import com.bramerel.editor.make.sticker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeActivity extends BaseActivity implements OnClickListener
{
	
	public ImageView docButton;
	public InterstitialAd interstitialAd;
	public ImageView boyButton,girlButton;
	public MediaPlayer bgMusic;
	public int[] backgroundIds = new int[] { R.drawable.bg2, R.drawable.bg4,R.drawable.bg3,
			R.drawable.bg1  };

	public Runnable blinkTask;
	public Handler handler = new Handler();
	public NativeBannerAd bannerAd;
	public NativeAdLayout adLayout;
	public LinearLayout adView;

	public FrameLayout egifLayout;



	/**
	 * Shows the interstitial only when one was created (network was up in onCreate) and has
	 * finished loading; otherwise the click proceeds with no ad.
	 */
	public final void showInterstitialAd()
	{
		if(interstitialAd != null && interstitialAd.isLoaded())
			// show the loaded ad
			interstitialAd.delegate.show();
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scrn_home);

		// The interstitial is only created when online, so interstitialAd stays null offline and
		// showInterstitialAd must check for that.
		if (NetworkUtil.isNetworkAvailable(HomeActivity.this)){
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
			interstitialAd.setAdListener(new InterstitialAdListener(this));
			// request an ad
			interstitialAd.delegate.loadAd(new AdRequest.AdRequestBuilder().build().internalRequest);
		}

		boyButton = findViewById(R.id.iv_bath);
        girlButton = findViewById(R.id.iv_bath1);

		boyButton.setOnClickListener(this);
		girlButton.setOnClickListener(this);


		docButton=findViewById(R.id.doc_button);
		docButton.setOnClickListener(this);
		
		
		egifLayout = findViewById(R.id.first_layout);
		egifLayout.setOnClickListener(this);

		// nextInt(4) yields 0..3, so the native banner is requested on three of four launches
		// (skipped only when the value is 1).
		int adSwitcher = new Random().nextInt(4);
        
        if(adSwitcher != 1)
        	loadBannerAd();

	}

	
	@Override
	public void onResume() 
	{
		super.onResume();
		// Each resume posts a new blink task one second out; a task still posted from a resume
		// with no stop between is removed first, so onStop's removal of this field ends the blink.
		handler.removeCallbacks(blinkTask);
		blinkTask = new BlinkTask(this);
		handler.postDelayed(blinkTask, 1000);

		// A fresh player is created on every resume; one left from a resume with no stop between
		// is released first, as onStop would have done.
		if (bgMusic != null)
			bgMusic.release();
		bgMusic = MediaPlayer.create(HomeActivity.this, R.raw.bg_sound);			
		try
		{			
			// A player from create() is not yet started, so this branch only runs if create()
			// hands back one already playing; it is then swapped for a new instance.
			if (bgMusic.isPlaying()) 
			{
				bgMusic.stop();
				bgMusic.release();
				bgMusic = MediaPlayer.create(HomeActivity.this, R.raw.bg_sound);

			}
			bgMusic.start();
		} 
		catch (IllegalStateException e) 
		{
			e.printStackTrace();
		}

		bgMusic.setOnCompletionListener(new MusicCompletionListener(this));		
	}

	
	@Override
	public void onStop() 
	{
		super.onStop();

		try
		{
			// Removing callbacks before touching the player stops the blink task from running
			// against a stopped activity.
			handler.removeCallbacks(blinkTask);
			
			if (bgMusic != null)
			{
				try 
				{
					// stop() throws IllegalStateException when the player is in a state that
					// cannot be stopped; release() below is valid in any state, so the player is
					// still released.
					bgMusic.stop();
				} 
				catch (IllegalStateException ise) 
				{
				}			
				bgMusic.release();			
				bgMusic = null;
			}
		}
		catch (Exception e) 
		{
		}		
	}
	
	
	@Override
	public void onClick(View v) 
	{
		Intent intent;
		// Each navigation case starts the target activity first and then shows the interstitial,
		// so the ad appears over the new screen.
		switch (v.getId()) 
		{
		
	
		case R.id.iv_bath:

			
			intent = new Intent(HomeActivity.this, BoyActivity.class);
			
			startActivity(intent);
			showInterstitialAd();
			
			break;

            case R.id.iv_bath1:
            intent = new Intent(HomeActivity.this, GirlActivity.class);

            startActivity(intent);
        	showInterstitialAd();

            break;

		case R.id.first_layout:
			
			intent = new Intent(HomeActivity.this, EGifActivity.class);
			startActivity(intent);
			showInterstitialAd();

			break;

		case R.id.doc_button:

			// Failures such as no app able to handle a web link are swallowed, leaving the user on
			// this screen.
			try
			{
				String url = "https://docs.example/document/privacy-policy";
				Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( url ) );
				startActivity( browse );
			}
			catch (Exception e)
			{

			}

			break;
		}
	}


	public void loadBannerAd()
	{
		try
		{
			// Offline, no banner object is created, so bannerAd stays null and onDestroy skips
			// cleanup.
			if (!NetworkUtil.isNetworkAvailable(this))
			{
				return;
			}
			bannerAd = new NativeBannerAd(this, "YOUR_FB_PLACEMENT_ID");

			// Set a listener to get notified on changes or when the user interact with the ad.
			bannerAd.setAdListener(new NativeAdListener() {
				@Override
				public void onMediaDownloaded(com.facebook.ads.Ad ad) {
					// Native ad finished downloading all assets
				}

				@Override
				public void onError(com.facebook.ads.Ad ad, AdError adError) {
					// Native ad failed to load
				}

				@Override
				public void onAdLoaded(com.facebook.ads.Ad ad) {
					// Native ad is loaded and ready to be displayed
					if (bannerAd == null || bannerAd != ad) {
						return;
					}
					showBannerAd(bannerAd);
				}

				@Override
				public void onAdClicked(com.facebook.ads.Ad ad) {
					// Native ad clicked
				}

				@Override
				public void onLoggingImpression(com.facebook.ads.Ad ad) {
					// Native ad impression
				}
			});

			// Request an ad
			bannerAd.loadAd();
		} catch (Exception e){}
	}

	public void showBannerAd(NativeBannerAd nativeBannerAd)
	{
		if (nativeBannerAd != null && nativeBannerAd.isAdLoaded()) {
			// An invalidated ad must not be shown, even though it reports as loaded.
			if (nativeBannerAd.isAdInvalidated()) {
				return;
			}

			// Unregister last ad
			nativeBannerAd.unregisterView();

			// Add the Ad view into the ad container.
			adLayout =  findViewById(R.id.native_ad_container);
			LayoutInflater inflater = LayoutInflater.from(HomeActivity.this);
			adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, adLayout, false);
			// Clearing the container keeps only one ad unit inside when this runs again.
			adLayout.removeAllViews();
			adLayout.addView(adView);

			// Add the AdOptionsView
			RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
			AdOptionsView adOptionsView = new AdOptionsView(HomeActivity.this, nativeBannerAd, adLayout);
			adChoicesContainer.removeAllViews();
			adChoicesContainer.addView(adOptionsView, 0);

			// Create native UI using the ad metadata.
			TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
			TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
			TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
			AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
			Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

			// Set the Text.
			nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
			// INVISIBLE rather than GONE keeps the button's space so the layout does not shift.
			nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
			nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
			nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
			sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

			// Create a list of clickable views
			List<View> clickableViews = new ArrayList<>();
			if (nativeBannerAd.hasCallToAction()) {
				clickableViews.add(nativeAdCallToAction);
			}

			// Register the CTA button to listen for clicks.
			nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
		}
	}


	@Override
	public void onDestroy() {
		// Null when the device was offline or the random draw skipped the banner.
		if (bannerAd != null) {
			bannerAd.unregisterView();
			bannerAd.destroy();
		}
		super.onDestroy();
	}
}
