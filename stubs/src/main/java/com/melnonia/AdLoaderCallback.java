// Stand-in for the mobile-ads SDK's IAdLoader binder interface.
package com.melnonia;

public interface AdLoaderCallback {
    void loadAd(AdLoadRequest request);

    void loadAd(AdLoadRequest request, int count);

    String getAdapterName();

    boolean isLoading();

    String getResponseAdapterName();
}
