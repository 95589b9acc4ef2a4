package com.raltaro.jazzyviewpager;

import android.content.Context;
import android.widget.Toast;

public class Util {

    /*
    show the text in a short toast
     */
    public static void makeToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
