/*
 * Gson wrapper for the chat_threads array, each element parsed as a PSChatThread; null when
 * absent.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PSGetChatThreadsResponse {
    @SerializedName("chat_threads")
    private List<PSChatThread> chatThreads;

    public List<PSChatThread> getChatThreads() {
        return chatThreads;
    }
}
