package com.elnorel.elnorel.util;

import android.content.Context;
import android.util.Log;

/**
 * Writes the app's error messages to the Android log.
 */
public class PSLogger {
    private static final String TAG = "PSLogger";
    private static final PSLogger instance = new PSLogger();

    public static PSLogger getInstance() {
        return instance;
    }

    public void logErrorMessage(Context context, String message) {
        Log.e(TAG, message);
    }
}
