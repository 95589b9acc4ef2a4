/*
 * Stand-in for Google Mobile Ads' AdView (an ad service, not rebuilt): a banner that loads and shows nothing,
 * and so takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here; the real AdView fetches and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
