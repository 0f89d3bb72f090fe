/*
 * Gson wrapper for a messages array of smart alert template messages, each an id with its text.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PSSmartAlertTemplateMessagesResponse {
    @SerializedName("messages")
    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }

    /**
     * Static nested so Gson can create it without an enclosing instance.
     */
    public static class Message {
        @SerializedName("id")
        private long id;
        @SerializedName("message")
        private String message;

        public long getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }
    }
}
