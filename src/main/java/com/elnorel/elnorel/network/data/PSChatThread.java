/*
 * Gson model of a chat thread with its institute and read state.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

public class PSChatThread {
    @SerializedName("id")
    private long id;
    @SerializedName("institute_id")
    private long instituteId;
    @SerializedName("viewed")
    private boolean viewed;

    public long getId() {
        return id;
    }

    public long getInstituteId() {
        return instituteId;
    }

    public boolean isViewed() {
        return viewed;
    }

    /**
     * Changes only this object; nothing here sends the new state anywhere.
     */
    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }
}
