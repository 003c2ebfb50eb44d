/*
 * Ad listener tied at construction to the interstitialAd of one of three activities; every ad
 * event builds a new AdRequest and loads it into that ad's delegate.
 */
package com.melnonia;

import com.bramerel.editor.make.sticker.activity.BoyActivity;
import com.bramerel.editor.make.sticker.activity.GirlActivity;
import com.bramerel.editor.make.sticker.activity.HomeActivity;

/**
 * Loads the next interstitial once the shown one is closed.
 */
public class InterstitialAdListener extends AdListenerDelegate {
    public final InterstitialAd interstitialAd;

    public InterstitialAdListener(HomeActivity activity) {
        // The ad is read only once, here, so the activity's interstitialAd must already exist when
        // this listener is built.
        interstitialAd = activity.interstitialAd;
    }

    public InterstitialAdListener(BoyActivity activity) {
        interstitialAd = activity.interstitialAd;
    }

    public InterstitialAdListener(GirlActivity activity) {
        interstitialAd = activity.interstitialAd;
    }

    @Override
    public void onAdEvent() {
        interstitialAd.delegate.loadAd(new AdRequest.AdRequestBuilder().build().internalRequest);
    }
}
