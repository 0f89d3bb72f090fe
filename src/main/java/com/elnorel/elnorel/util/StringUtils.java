/*
 * Uppercases only the first character; null and empty input are returned as given.
 */
package com.elnorel.elnorel.util;

import android.text.TextUtils;

public class StringUtils {

    public static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
