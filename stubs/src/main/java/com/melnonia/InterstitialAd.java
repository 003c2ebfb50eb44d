// Stand-in for the mobile-ads SDK's InterstitialAd: no network; loading is handled by InterstitialAdLoader.
package com.melnonia;

import android.content.Context;

public class InterstitialAd {
    public final InterstitialAdLoader delegate = new InterstitialAdLoader();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        delegate.adUnitId = adUnitId;
    }

    public void setAdListener(AdListenerDelegate listener) {
        delegate.listener = new DelegatingListener(listener);
    }

    public boolean isLoaded() {
        return delegate.loaded;
    }
}
