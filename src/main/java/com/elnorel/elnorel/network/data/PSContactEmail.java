/*
 * Email form of PSContact: it overrides getEmail with its own field and inherits getPhone, which
 * returns null.
 */
package com.elnorel.elnorel.network.data;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class PSContactEmail extends PSContact {
    @SerializedName("email")
    private String email;

    @Override
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Writes every field to the debug log under the tag shown.
     */
    public void print() {
        Log.d("JJJ", "email: " + email + " cardId: " + cardId + " type: " + type + " status: " + status);
    }
}
