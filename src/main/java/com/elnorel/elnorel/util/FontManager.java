package com.elnorel.elnorel.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads typefaces from the app's assets once and hands out the cached instance afterwards.
 */
public class FontManager {

    private static final Map<String, Typeface> typefaces = new HashMap<>();

    public static synchronized Typeface getTypeface(Context context, String font) {
        Typeface typeface = typefaces.get(font);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), font);
            typefaces.put(font, typeface);
        }
        return typeface;
    }
}
