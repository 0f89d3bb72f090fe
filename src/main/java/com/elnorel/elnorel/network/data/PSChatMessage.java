/*
 * Gson model of one chat message, tied to its thread by chatId and to its author by senderId.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

public class PSChatMessage {
    @SerializedName("id")
    private long id;
    @SerializedName("chat_id")
    private long chatId;
    @SerializedName("sender_id")
    private long senderId;
    @SerializedName("message")
    private String message;
    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("created_at")
    private String createdAt;

    public long getId() {
        return id;
    }

    public long getChatId() {
        return chatId;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
