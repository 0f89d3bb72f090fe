/*
 * Gson request body that writes the given list of UpdatePreferenceData under a single "data" key,
 * filled through setData before it is sent.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateUserNotificationPreferences {
    @SerializedName("data")
    private List<UpdatePreferenceData> data;

    public void setData(List<UpdatePreferenceData> data) {
        this.data = data;
    }
}
