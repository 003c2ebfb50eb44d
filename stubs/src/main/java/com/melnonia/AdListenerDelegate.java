// Stand-in for the mobile-ads SDK's public AdListener, reduced to the one event the app handles.
package com.melnonia;

public abstract class AdListenerDelegate {
    public abstract void onAdEvent();
}
