/*
 * Keeps one Pusher client for the signed-in user and relays events from that user's private
 * channel to a registered callback. subscribeToPrivateChannel creates the client when none exists
 * or its connection is DISCONNECTED, with the API token sent as a Bearer header on channel
 * authorization. It then subscribes and binds each requested event name with this object as
 * listener. connect only works after that first subscribe has built the client, and the connection
 * listener reconnects when the link drops from CONNECTED to DISCONNECTED. Incoming events reach
 * onEvent, which hands them to the callback set by registerCallback.
 */
package com.elnorel.elnorel.messaging;

import android.content.res.Resources;
import android.util.Log;

import com.elnorel.elnorel.ElnoRelApp;
import com.elnorel.elnorel.R;
import com.elnorel.elnorel.messaging.callback.OnMessagingEventReceived;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.PrivateChannel;
import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;
import com.pusher.client.util.HttpAuthorizer;

import java.util.ConcurrentModificationException;
import java.util.HashMap;

public class PusherManager implements MessagingManager, PrivateChannelEventListener {

    private static final String AUTHORIZATION = "Authorization";
    private static final String BEARER_AUTH_PREFIX = "Bearer ";

    /**
     * Static, so each new PusherManager overwrites the key and the endpoint for every instance,
     * and initPusher reads whatever was stored last.
     */
    private static String appKey;

    private static String authEndpoint;

    /**
     * Null until the first subscribeToPrivateChannel with a non-empty token. disconnect and the
     * state checks treat null as not connected, and connect returns without doing anything.
     */
    private Pusher pusher = null;
    private OnMessagingEventReceived eventCallback;
    private PrivateChannel privateChannel;
    /** Made once, so connecting again doesn't bind another listener to the client. */
    private ConnectionEventListener connectionListener;


    public PusherManager(String key, String endpoint) {
        appKey = key;
        authEndpoint = endpoint;
    }

    /**
     * Builds a fresh client on each call and replaces the field without disconnecting the previous
     * one. Host, encryption flag and port come from app resources, and one port value serves both
     * plain and secure websockets.
     */
    private void initPusher(String apiToken) {
        HttpAuthorizer authorizer = new HttpAuthorizer(authEndpoint);

        authorizer.setHeaders(buildHeaderMap(apiToken));

        Resources settings = ElnoRelApp.getAppContext().getResources();
        PusherOptions options = new PusherOptions()
                .setEncrypted(settings.getBoolean(R.bool.pusher_encrypted))
                .setHost(settings.getString(R.string.pusher_host))
                .setWsPort(settings.getInteger(R.integer.pusher_port))
                .setWssPort(settings.getInteger(R.integer.pusher_port))
                .setAuthorizer(authorizer);

        pusher = new Pusher(appKey, options);
    }

    /**
     * For token abc the map holds Authorization -> "Bearer abc", which the authorizer sends with
     * each channel authorization request.
     */
    private HashMap<String, String> buildHeaderMap(String apiToken) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(AUTHORIZATION, BEARER_AUTH_PREFIX + apiToken);
        return headers;
    }


    @Override
    public void connect() {
        // No client exists before subscribeToPrivateChannel has run, so calling connect first has
        // no effect.
        if (pusher == null) {
            return;
        }

        if (isConnected() || isConnecting()) {
            return;
        }

        if (connectionListener == null) connectionListener =
                new ConnectionEventListener() {
                    @Override
                    public void onConnectionStateChange(ConnectionStateChange change) {

                        Log.i(getClass().getSimpleName(), String.format("Connection state changed from %s to %s.", change.getPreviousState(), change.getCurrentState()));
                        if (change.getCurrentState().equals(ConnectionState.CONNECTED) && change.getPreviousState().equals(ConnectionState.DISCONNECTED)) {
                            if (pusher != null && !isConnected() && !isConnecting()) {
                                pusher.connect();
                            }
                        } else if (change.getCurrentState().equals(ConnectionState.DISCONNECTED) && change.getPreviousState().equals(ConnectionState.CONNECTED)) {
                            if (pusher != null && !isConnected() && !isConnecting()) {
                                pusher.connect();
                            }
                        }
                    }

                    @Override
                    public void onError(String message, String code, Exception e) {
                    }
                };
        pusher.connect(connectionListener);
    }

    @Override
    public void disconnect() {
        if (pusher != null) {
            pusher.disconnect();
        }
    }

    @Override
    public boolean isConnected() {
        return pusher != null && pusher.getConnection() != null && pusher.getConnection().getState() == ConnectionState.CONNECTED;
    }

    public boolean isConnecting() {
        return pusher != null && pusher.getConnection() != null && pusher.getConnection().getState() == ConnectionState.CONNECTING;
    }

    @Override
    public boolean isPrivateChannelSubscribed() {
        // False when no subscribe has ever produced a channel.
        return privateChannel == null ? false : privateChannel.isSubscribed();
    }


    @Override
    public void subscribeToPrivateChannel(String apiToken, String userId, String[] events) {
        if (apiToken == null || "".equals(apiToken)) {
            return;
        }

        // A DISCONNECTED client is rebuilt rather than reused, so a changed token takes effect on
        // the next subscribe after a disconnect.
        if (pusher == null || pusher.getConnection().getState() == ConnectionState.DISCONNECTED) {
            initPusher(apiToken);
        }

        try {
            // The "private-" prefix marks a channel that the Pusher client must authorize through
            // the endpoint before joining. userId is appended exactly as given, so user 42 gets
            // "private-_users_42".
            privateChannel = pusher.subscribePrivate("private-_users_" + userId, this);
        } catch (IllegalArgumentException e) {
            // Subscribing twice to the same name throws, and that case is not logged.
            // privateChannel keeps the channel from the earlier call, so the binding below still
            // runs against it.
            if (!e.toString().contains("Already subscribed to a channel with name")) {
                Log.e(getClass().getSimpleName(), "Unable to subscribe to pusher: " + e.getLocalizedMessage());
            }
        } catch (ConcurrentModificationException e) {
            // ignored; events are still bound below
        }

        try {
            bindEvents(events);
        } catch (ArrayIndexOutOfBoundsException e) {
            // ignored
        }
    }

    private void bindEvents(String[] events) {
        if (privateChannel == null) {
            return;
        }

        // Every event is bound with this object as listener, so all of them arrive in onEvent on
        // this instance.
        for (String event : events) {
            privateChannel.bind(event, this);
        }
    }

    @Override
    public void registerCallback(OnMessagingEventReceived callback) {
        eventCallback = callback;
    }

    public Pusher getPusher() {
        return pusher;
    }

    @Override
    public void onEvent(String channelName, String event, String data) {
        Log.i(getClass().getSimpleName(), "Received event '" + event + "' on channel '" + channelName + "' with data: " + data);
        // Requires registerCallback to have been called before the first event arrives.
        eventCallback.receivedEvent(channelName, event, data);
    }

    @Override
    public void onAuthenticationFailure(String message, Exception e) {
        Log.e(getClass().getSimpleName(), "Pusher connection auth failure: " + message + ", e: " + e);
    }

    @Override
    public void onSubscriptionSucceeded(String channelName) {
        Log.i(getClass().getSimpleName(), "Successful subscription to pusher (channel: " + channelName + ")");
    }
}
