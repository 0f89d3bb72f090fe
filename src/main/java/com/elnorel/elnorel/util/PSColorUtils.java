package com.elnorel.elnorel.util;

import android.graphics.Color;

public class PSColorUtils {

    /**
     * The same colour at 80% of its brightness, alpha kept.
     */
    public static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
