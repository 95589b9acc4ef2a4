package com.raltaro.jazzyviewpager;

import android.content.Context;
import android.widget.FrameLayout;

/*
the frame that holds a page of the JazzyViewPager
 */
public class OutlineContainer extends FrameLayout {

    public OutlineContainer(Context context) {
        super(context);
    }
}
