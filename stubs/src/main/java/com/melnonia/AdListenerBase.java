// Stand-in for the mobile-ads SDK's internal ad listener base class.
package com.melnonia;

public abstract class AdListenerBase {
    public abstract void onAdEvent();
}
