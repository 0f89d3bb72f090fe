// Stand-in for the Pusher service (test scope): a WebSocket server (the Java-WebSocket copy that pusher-java-client
// brings) speaking just the Pusher protocol that the client uses: connection_established, ping/pong, subscriptions
// (private channels only with a valid auth signature) and events pushed to the sockets subscribed to a channel.
package stubs.pusher;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pusher.java_websocket.WebSocket;
import com.pusher.java_websocket.handshake.ClientHandshake;
import com.pusher.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.api.EventSink;

public class PusherServer extends WebSocketServer implements EventSink {

    // The Pusher app's key (the app's pusher_key setting) and secret, shared with the API stand-in's auth endpoint.
    public static final String PUSHER_KEY = "elnorel-key";
    public static final String PUSHER_SECRET = "elnorel-secret";

    public static final int PORT = 8090;

    private static final Map<Integer, PusherServer> RUNNING = new HashMap<>();
    private static final Gson GSON = new Gson();

    private final AtomicInteger nextId = new AtomicInteger();
    private final Map<WebSocket, String> socketIds = new ConcurrentHashMap<>();
    private final Map<String, Set<WebSocket>> subscribers = new ConcurrentHashMap<>();

    private PusherServer(int port) {
        super(new InetSocketAddress(port));
    }

    public static synchronized PusherServer start(int port) {
        return RUNNING.computeIfAbsent(port, p -> {
            PusherServer server = new PusherServer(p);
            server.start();
            return server;
        });
    }

    @Override
    public void stop() {
        synchronized (PusherServer.class) {
            RUNNING.values().remove(this);
        }
        try {
            super.stop();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "<key>:<hex HMAC-SHA256(secret, socketId:channel)>", the auth a private subscription must carry. */
    public static String auth(String socketId, String channel) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(PUSHER_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return PUSHER_KEY + ":" + HexFormat.of().formatHex(mac.doFinal((socketId + ":" + channel).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void push(String channel, String event, String dataJson) {
        for (WebSocket socket : subscribers.getOrDefault(channel, Set.of())) {
            send(socket, event, channel, dataJson);
        }
    }

    private static void send(WebSocket socket, String event, String channel, Object data) {
        Map<String, Object> message = new HashMap<>();
        message.put("event", event);
        message.put("channel", channel);
        message.put("data", data);
        socket.send(GSON.toJson(message));
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        String socketId = getPort() + "." + nextId.incrementAndGet();
        socketIds.put(socket, socketId);
        send(socket, "pusher:connection_established", null, GSON.toJson(Map.of("socket_id", socketId)));
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject message = GSON.fromJson(text, JsonObject.class);
        String event = message.get("event").getAsString();
        // Only ping and subscribe are handled, so pusher:unsubscribe is ignored and a socket stays
        // subscribed until it closes, whereas Pusher drops the subscription on pusher:unsubscribe.
        if (event.equals("pusher:ping")) {
            send(socket, "pusher:pong", null, "{}");
        } else if (event.equals("pusher:subscribe")) {
            JsonObject data = message.getAsJsonObject("data");
            String channel = data.get("channel").getAsString();
            // Only private- channels are checked here, so presence- channels subscribe without a
            // signature, whereas Pusher requires an auth signature for them too.
            if (channel.startsWith("private-") && !auth(socketIds.get(socket), channel).equals(data.get("auth").getAsString())) {
                send(socket, "pusher:error", null, Map.of("message", "Invalid signature for " + channel, "code", 4009));
                return;
            }
            subscribers.computeIfAbsent(channel, c -> ConcurrentHashMap.newKeySet()).add(socket);
            send(socket, "pusher_internal:subscription_succeeded", channel, "{}");
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        socketIds.remove(socket);
        subscribers.values().forEach(sockets -> sockets.remove(socket));
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
    }
}
