/*
 * A single shared instance that writes error messages, with an optional throwable's stack trace,
 * to the Android error log under one tag.
 */
package com.elnorel.elnorel.util;

import android.util.Log;

public class DatadogLogger {
    private static final String TAG = "DatadogLogger";
    private static final DatadogLogger instance = new DatadogLogger();

    public static DatadogLogger getInstance() {
        return instance;
    }

    public void logError(String message) {
        Log.e(TAG, message);
    }

    public void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
