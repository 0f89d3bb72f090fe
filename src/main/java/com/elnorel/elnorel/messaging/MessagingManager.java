/*
 * Connects to a real-time service and subscribes to a user's private channel for named events;
 * AppModule supplies one PusherManager as the instance.
 */
package com.elnorel.elnorel.messaging;

import com.elnorel.elnorel.messaging.callback.OnMessagingEventReceived;

public interface MessagingManager {

    void connect();

    void disconnect();

    boolean isConnected();

    boolean isPrivateChannelSubscribed();

    void subscribeToPrivateChannel(String apiToken, String userId, String[] events);

    void registerCallback(OnMessagingEventReceived callback);
}
