/*
 * Gson model carrying one string, read from the analytics_key JSON key.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

public class PSClientKeys {
    @SerializedName("analytics_key")
    private String analyticsKey;

    public String getAnalyticsKey() {
        return analyticsKey;
    }
}
