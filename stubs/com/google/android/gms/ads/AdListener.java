/*
 * Stand-in for Google Mobile Ads' AdListener (an ad service, not rebuilt): told when an ad is closed.
 */
package com.google.android.gms.ads;

/**
 * Only onAdClosed here; the real listener has more callbacks.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
