/*
 * Shows an image whose file path arrives in the "imgurl" intent extra, lets the user share it or
 * move on to BgListActivity, and shows a native banner ad above it. onCreate starts the banner
 * request first, then loadImage reads the extras, decodes the file into the preview, sets the
 * button looks and click listeners and, in background mode, stores the path in shared preferences
 * under "bitmap_people". onClick reads imageUrl and isBackground, which loadImage fills before it
 * attaches the click listeners. The ad listener hands a loaded ad to showBannerAd, which builds
 * the banner views inside native_ad_container.
 */
package com.bramerel.editor.make.sticker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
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
import com.melnonia.BaseActivity;
import com.melnonia.ImageUtil;
import com.melnonia.NetworkUtil;
import com.melnonia.PrefsUtil;
import com.bramerel.editor.make.sticker.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity implements OnClickListener
{
	public ImageView previewImage,shareButton,backgroundButton;
	public String imageUrl;

	/**
	 * Overwritten from the "isbg" extra, which also defaults to 1. The value 1 picks the
	 * change-background button look and records the path in preferences; any other value picks the
	 * save look.
	 */
	public int isBackground=1;
	public NativeBannerAd bannerAd;
	public NativeAdLayout adLayout;
	public LinearLayout adView;


	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scrn_share);
		loadBannerAd();
		loadImage();
	}


	@Override
	public void onDestroy() {
		if (bannerAd != null) {
			bannerAd.unregisterView();
			bannerAd.destroy();
		}
		super.onDestroy();
	}

	public void loadBannerAd()
	{
		try
		{
			// Without a network no NativeBannerAd is created, so bannerAd stays null and onDestroy
			// skips its cleanup.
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
			// An ad that is loaded but has been invalidated is not drawn, and any earlier banner
			// stays in the container.
			if (nativeBannerAd.isAdInvalidated()) {
				return;
			}

			// Unregister last ad
			nativeBannerAd.unregisterView();

			// Add the Ad view into the ad container.
			adLayout =  findViewById(R.id.native_ad_container);
			LayoutInflater inflater = LayoutInflater.from(ShareActivity.this);
			// Inflated with attachToRoot false, so the container can be cleared and then given
			// exactly this one view; repeated loads never stack banners.
			adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, adLayout, false);
			adLayout.removeAllViews();
			adLayout.addView(adView);

			// Add the AdOptionsView
			RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
			AdOptionsView adOptionsView = new AdOptionsView(ShareActivity.this, nativeBannerAd, adLayout);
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
			// INVISIBLE rather than GONE keeps the button's space in the row when the ad has no
			// call to action.
			nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
			nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
			nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
			sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

			// Create a list of clickable views
			List<View> clickableViews = new ArrayList<>();
			// Only the call-to-action button is made clickable here; the icon view is passed to
			// registerViewForInteraction separately.
			if (nativeBannerAd.hasCallToAction()) {
				clickableViews.add(nativeAdCallToAction);
			}

			// Register the CTA button to listen for clicks.
			nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
		}
	}
	public void loadImage()
	{   

		previewImage = findViewById(R.id.previewImage);
		// A null path skips decoding, so the preview keeps whatever image the layout gives it.
		imageUrl = getIntent().getStringExtra("imgurl");
        isBackground = getIntent().getIntExtra("isbg",1);
		Bitmap bitmap = null;
		if(imageUrl != null)
		{
			FileInputStream fins = null;
			try
			{
				fins = new FileInputStream(imageUrl);
				// decodeStream returns null for data it cannot decode, so bitmap can still be null
				// here and the check below then leaves the preview unchanged.
				bitmap = BitmapFactory.decodeStream(fins);
			}
			catch (FileNotFoundException fe)
			{
				fe.printStackTrace();
			}
			finally
			{
				// A missing file leaves fins null; otherwise the stream is closed whether or not
				// decoding worked.
				if(fins != null)
				{
					try
					{
						fins.close();
					} catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}

		if(bitmap != null && imageUrl != null)
			previewImage.setImageBitmap(bitmap);
		
		shareButton=findViewById(R.id.shareButton);
		shareButton.setOnClickListener(this);

		backgroundButton=findViewById(R.id.backgroundButton);
		backgroundButton.setOnClickListener(ShareActivity.this);

		if(isBackground == 1)
		{
			// Records this path as the background-mode image; when isbg is not 1 the value stored
			// on an earlier visit is kept and onClick sends that one instead.
			PrefsUtil.editor.remove("bitmap_people").commit();
			PrefsUtil.editor.putString("bitmap_people", imageUrl).commit();
            backgroundButton.setBackground(getResources().getDrawable(R.drawable.change_bg_btn));
		}else {
            backgroundButton.setBackground(getResources().getDrawable(R.drawable.save_btn));
        }
	}		
	
	@Override
	public void onClick(View view) 
	{
		Intent intent;
    	switch(view.getId())
    	{
    	case R.id.shareButton:
    		
	    		ImageUtil.shareImage(this, imageUrl);
	    		
    		break;

		case R.id.backgroundButton:
			intent = new Intent(ShareActivity.this, BgListActivity.class);
			// In background mode the current path is passed on; otherwise the path stored under
			// "bitmap_people", falling back to the current path when nothing is stored.
			if(isBackground == 1)
				 intent .putExtra("imgurl", imageUrl);
			else
			    intent .putExtra("imgurl", PrefsUtil.prefs.getString("bitmap_people",imageUrl));

				startActivity(intent);
			break;
    	}
	}

}
