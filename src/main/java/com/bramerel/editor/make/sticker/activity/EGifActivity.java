/*
 * Shows a fixed grid of animated GIF stickers and, when a network connection exists, a native
 * banner ad. onCreate starts the ad request first, then fills stickerIds with drawable ids and
 * hands them to a StickerAdapter whose clicks go to a StickerClickListener. The ad path runs
 * loadBannerAd, then the SDK's onAdLoaded callback, then showNativeAd, which builds the ad view.
 * onDestroy releases the same bannerAd object that loadBannerAd created.
 */
package com.bramerel.editor.make.sticker.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.melnonia.BackClickListener;
import com.melnonia.BaseActivity;
import com.melnonia.NetworkUtil;
import com.melnonia.StickerAdapter;
import com.melnonia.StickerClickListener;
import com.melnonia.StickerLayoutManager;
import com.bramerel.editor.make.sticker.R;

import java.util.ArrayList;
import java.util.List;

public class EGifActivity extends BaseActivity {
    /**
     * Drawable ids in display order; the adapter receives this list in onCreate, so the order of
     * the add calls is the order of the grid, e.g. gif_9 comes first and gif_10 last.
     */
    public List<Integer> stickerIds=new ArrayList<>();
    public RecyclerView stickerRecycler;// 动态gif集合
    public NativeAdLayout adContainer;
    /**
     * Null until loadBannerAd runs with a network connection; onDestroy and the load callback both
     * check it for null.
     */
    public NativeBannerAd bannerAd;
    public LinearLayout adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_egif);
        // The ad load is asynchronous, so calling it before the list is built only starts the
        // request; the ad view is filled later in showNativeAd.
        loadBannerAd();
        stickerIds.add(R.drawable.gif_9);
        stickerIds.add(R.drawable.gif_12);
        stickerIds.add(R.drawable.gif_13);
        stickerIds.add(R.drawable.gif_14);
        stickerIds.add(R.drawable.gif_11);
        stickerIds.add(R.drawable.gif_15);
        stickerIds.add(R.drawable.gif_16);
        stickerIds.add(R.drawable.gif_17);
        stickerIds.add(R.drawable.gif_18);
        stickerIds.add(R.drawable.gif_19);
        stickerIds.add(R.drawable.gif_10);
        // 设置返回按钮
        findViewById(R.id.back_button).setOnClickListener(new BackClickListener(this));
        // 设置 gif 选择器
        stickerRecycler = findViewById(R.id.fragment_container);
        StickerAdapter stickerAdapter = new StickerAdapter(this,stickerIds);
        StickerLayoutManager stickerLayoutManager = new StickerLayoutManager(this,this,3);
        stickerRecycler.setLayoutManager(stickerLayoutManager);
        stickerRecycler.setNestedScrollingEnabled(false);
        stickerRecycler.setHasFixedSize(true);
        stickerRecycler.setFocusable(false);
        stickerRecycler.setAdapter(stickerAdapter);
        stickerAdapter.clickListener = new StickerClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the banner from a loaded ad; returns without changes if the ad is null, not loaded
     * yet or invalidated, so such a callback leaves the container as it was.
     */
    public void showNativeAd(NativeBannerAd nativeBannerAd) {
        if (nativeBannerAd == null || !nativeBannerAd.isAdLoaded()) {
            return;
        }
        if (nativeBannerAd.isAdInvalidated()) {
            return;
        }
        // Drops any earlier view registration for this ad before the fresh view is registered at
        // the end of the method.
        nativeBannerAd.unregisterView();
        adContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        // Add the Audience Network ad to the layout.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false and then added after removeAllViews, so the container
        // holds exactly one ad unit even if this runs twice.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, adContainer, false);
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Create native UI using the ad metadata.
        RelativeLayout adOptionsView = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adChoicesView = new AdOptionsView(this, nativeBannerAd, adContainer);
        adOptionsView.removeAllViews();
        // Index 0 puts the ad choices view first among the options container's children.
        adOptionsView.addView(adChoicesView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is made clickable, and only when the ad has one; the icon
        // view is passed separately below.
        if (nativeBannerAd.hasCallToAction()) {
            clickableViews.add(nativeAdCallToAction);
        }

        // Register the icon and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);

    }

    @Override
    public void onDestroy() {
        // Unregister and destroy before super.onDestroy; bannerAd is null when no network was
        // available at creation, and then nothing is released.
        if (bannerAd != null) {
            bannerAd.unregisterView();
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    public void loadBannerAd() {
        final String NATIVE_PLACEMENT_ID = "YOUR_PLACEMENT_ID";
        try {
            // Without a network no ad object is created, leaving bannerAd null.
            if (!NetworkUtil.isNetworkAvailable(this)) {
                return;
            }

            bannerAd = new NativeBannerAd(EGifActivity.this, NATIVE_PLACEMENT_ID);
            NativeAdListener nativeAdListener = new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores callbacks for any ad object other than the current bannerAd.
                    if (bannerAd == null || bannerAd != ad) {
                        return;
                    }
                    showNativeAd(bannerAd);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression

                }
            };

            bannerAd.setAdListener(nativeAdListener);

            // Any exception thrown while creating or loading is caught and dropped below, so the
            // screen stays usable with no ad.
            bannerAd.loadAd();
        } catch (Exception e) {
        }
    }
}
