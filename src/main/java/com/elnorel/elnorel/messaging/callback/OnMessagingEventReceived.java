/*
 * Receives a channel name, an event name and a raw data string for each event.
 */
package com.elnorel.elnorel.messaging.callback;

public interface OnMessagingEventReceived {

    void receivedEvent(String channelName, String event, String data);
}
