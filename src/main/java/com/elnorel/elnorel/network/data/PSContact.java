package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

/**
 * An email or phone of the user at one institute. getEmail is null for a phone and getPhone is
 * null for an email.
 */
public class PSContact {
    @SerializedName("card_id")
    protected String cardId;
    @SerializedName("type")
    protected String type;
    @SerializedName("status")
    protected String status;

    public String getEmail() {
        return null;
    }

    public String getPhone() {
        return null;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
