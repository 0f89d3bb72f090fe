/*
 * Phone form of PSContact: it overrides getPhone with its own field and keeps getEmail from the
 * base, which returns null.
 */
package com.elnorel.elnorel.network.data;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class PSContactPhone extends PSContact {
    @SerializedName("phone")
    private String phone;
    @SerializedName("primary")
    private boolean primary;

    @Override
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    /**
     * Logs the phone, primary flag and inherited card id, type and status at debug level.
     */
    public void print() {
        Log.d("JJJ", "phone: " + phone + " primary: " + primary + " cardId: " + cardId + " type: " + type + " status: " + status);
    }
}
