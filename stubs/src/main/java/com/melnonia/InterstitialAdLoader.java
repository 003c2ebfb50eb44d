// Stand-in for the mobile-ads SDK's internal interstitial loader: no network; a load succeeds at once.
package com.melnonia;

public class InterstitialAdLoader extends AdLoaderStub {
    public String adUnitId;
    public AdListenerBase listener;
    public boolean loaded;

    @Override
    public void loadAd(AdLoadRequest request) {
        loaded = true;
    }

    @Override
    public void loadAd(AdLoadRequest request, int count) {
        loadAd(request);
    }

    // Shows the loaded ad, which the stand-in closes at once.
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdEvent();
        }
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public String getAdapterName() {
        return loaded ? getClass().getName() : null;
    }

    @Override
    public String getResponseAdapterName() {
        return getAdapterName();
    }
}
