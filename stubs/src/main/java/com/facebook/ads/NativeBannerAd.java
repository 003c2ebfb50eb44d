// Stand-in for the Facebook Audience Network SDK's NativeBannerAd: no network; loading succeeds at once with empty texts.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeBannerAd implements Ad {
    public final String placementId;
    public NativeAdListener listener;
    public boolean loaded;
    public View registeredView;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    // Reports the load on the main looper, as the SDK does.
    public void loadAd() {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Always false here; the Audience Network SDK reports true once a loaded ad expires.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    /**
     * Ignores icon and clickableViews; the SDK makes them clickable.
     */
    public void registerViewForInteraction(View view, AdIconView icon, List<View> clickableViews) {
        registeredView = view;
    }

    public void unregisterView() {
        registeredView = null;
    }

    @Override
    public void destroy() {
        loaded = false;
        listener = null;
        registeredView = null;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }
}
