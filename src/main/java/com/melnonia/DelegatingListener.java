/*
 * Ad listener that forwards each onAdEvent call unchanged to the delegate given at construction.
 */
package com.melnonia;

@ComponentMarker
public final class DelegatingListener
extends AdListenerBase {
    public final AdListenerDelegate delegate;

    public DelegatingListener(AdListenerDelegate adListenerDelegate) {
        this.delegate = adListenerDelegate;
    }

    @Override
    public final void onAdEvent() {
        this.delegate.onAdEvent();
    }
}
