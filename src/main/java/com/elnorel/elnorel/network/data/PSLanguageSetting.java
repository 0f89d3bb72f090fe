/*
 * Gson model holding one language id from the language_id key, kept as a string.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

public class PSLanguageSetting {
    @SerializedName("language_id")
    private String languageId;

    public String getLanguageId() {
        return languageId;
    }
}
