/*
 * Gson model exposing only the hide_sign_ups flag, false when absent.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

public class PSPost {
    @SerializedName("hide_sign_ups")
    private boolean hideSignUps;

    public boolean isHideSignUps() {
        return hideSignUps;
    }
}
