/*
 * Gson wrapper for a messages array; the list is null if the key is missing.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PSGetChatMessagesResponse {
    @SerializedName("messages")
    private List<PSChatMessage> messages;

    public List<PSChatMessage> getMessages() {
        return messages;
    }
}
