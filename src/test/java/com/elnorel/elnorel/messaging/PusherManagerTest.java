package com.elnorel.elnorel.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnorel.elnorel.R;
import com.pusher.client.connection.ConnectionState;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.pusher.PusherServer;

@RunWith(RobolectricTestRunner.class)
public class PusherManagerTest {

    private static final String TOKEN = "token-7";
    private static final String CHANNEL = "private-_users_7";
    private static PusherServer pusherServer;

    // Until the API stand-in serves /api/v1/pusher/auth: the same answer for the bearer token TOKEN, else 401.
    @BeforeClass
    public static void startStandIns() throws IOException {
        pusherServer = PusherServer.start(8090);
        HttpServer api = HttpServer.create(new InetSocketAddress(8089), 0);
        api.createContext("/api/v1/pusher/auth", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                form.put(field.split("=")[0], URLDecoder.decode(field.split("=")[1], StandardCharsets.UTF_8));
            }
            boolean valid = ("Bearer " + TOKEN).equals(exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = ("{\"auth\":\"" + PusherServer.auth(form.get("socket_id"), form.get("channel_name")) + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(valid ? 200 : 401, valid ? body.length : -1);
            exchange.getResponseBody().write(valid ? body : new byte[0]);
            exchange.close();
        });
        api.start();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    private static PusherManager subscribed(String token) {
        PusherManager manager = new PusherManager(RuntimeEnvironment.getApplication().getString(R.string.pusher_key),
                RuntimeEnvironment.getApplication().getString(R.string.pusher_auth_endpoint));
        manager.subscribeToPrivateChannel(token, "7", new String[]{"message_sent"});
        manager.connect();
        return manager;
    }

    @Test
    public void boundEventsOnTheUserChannelReachTheCallbackUntilDisconnect() throws InterruptedException {
        PusherManager manager = subscribed(TOKEN);
        List<String> received = new CopyOnWriteArrayList<>();
        manager.registerCallback((channel, event, data) -> received.add(channel + " " + event + " " + data));
        await(manager::isPrivateChannelSubscribed);
        assertTrue(manager.isConnected());

        pusherServer.push(CHANNEL, "not_bound", "{\"id\":1}");
        pusherServer.push(CHANNEL, "message_sent", "{\"id\":2}");
        await(() -> !received.isEmpty());
        assertEquals(List.of(CHANNEL + " message_sent {\"id\":2}"), received);

        manager.disconnect();
        await(() -> manager.getPusher().getConnection().getState() == ConnectionState.DISCONNECTED);
        Thread.sleep(500);
        assertFalse(manager.isConnected() || manager.isConnecting());
    }

    @Test
    public void badTokenFailsTheSubscription() throws InterruptedException {
        PusherManager manager = subscribed("bad-token");
        await(() -> manager.isConnected() && manager.getPusher().getPrivateChannel(CHANNEL) == null);
        assertFalse(manager.isPrivateChannelSubscribed());
        manager.disconnect();
    }
}
