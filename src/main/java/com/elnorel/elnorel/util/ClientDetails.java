/*
 * Supplies values that identify the app and device: a user-agent string built from the app name
 * and the Android release, the platform ANDROID_ID, the API base URL from resources, and a random
 * token generated once and kept in private preferences so later calls return the same value.
 */
package com.elnorel.elnorel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.elnorel.elnorel.R;

import java.util.UUID;

public class ClientDetails {
    private static final String PREFS = "client_details";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    private final Context context;

    public ClientDetails(Context context) {
        this.context = context;
    }

    public String getUserAgent() {
        return context.getString(R.string.app_name) + " Android " + Build.VERSION.RELEASE;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceToken() {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_DEVICE_TOKEN, null);
        // The first call stores a new UUID; apply writes to disk asynchronously, but the in-memory
        // preferences return the token at once.
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_TOKEN, token).apply();
        }
        return token;
    }

    public String getApiBaseUrl() {
        return context.getString(R.string.api_base_url);
    }
}
