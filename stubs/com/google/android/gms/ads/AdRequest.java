/*
 * Stand-in for Google Mobile Ads' AdRequest (an ad service, not rebuilt): a request that asks for nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    /**
     * Takes no options here, unlike the real builder.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
