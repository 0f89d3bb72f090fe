/*
 * Wraps one string entry of SharedPreferences under a fixed key, with a default returned when the
 * entry is missing.
 */
package com.elnorel.elnorel.pref;

import android.content.SharedPreferences;

public class StringPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final String defaultValue;

    public StringPreference(SharedPreferences preferences, String key) {
        // The default is null, so get returns null for a key that was never set or has been
        // deleted.
        this(preferences, key, null);
    }

    public StringPreference(SharedPreferences preferences, String key, String defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String get() {
        return preferences.getString(key, defaultValue);
    }

    public void set(String value) {
        // SharedPreferences treats putString with a null value as removing the key.
        preferences.edit().putString(key, value).apply();
    }

    public void delete() {
        preferences.edit().remove(key).apply();
    }
}
