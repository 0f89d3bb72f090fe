/*
 * Gson model of one smart alert: id, title, message, urgency flag, status text and creation time.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

public class PSSmartAlertStatus {
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    /**
     * False when the key is absent.
     */
    @SerializedName("urgent")
    private boolean urgent;
    /**
     * Status and creation time stay as raw strings; nothing here parses or checks them.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("created_at")
    private String createdAt;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
