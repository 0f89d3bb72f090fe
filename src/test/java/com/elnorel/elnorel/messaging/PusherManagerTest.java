/*
 * Tests PusherManager against the local Pusher server over real connections, polling on the test
 * thread rather than on the main looper. Each test builds a manager from the app's key and auth
 * endpoint, subscribes to user 1's private channel with one bound event, then connects. One test
 * checks that only bound events reach the callback and that disconnect ends the connection; the
 * other checks that a rejected token leaves the channel unsubscribed.
 */
package com.elnorel.elnorel.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnorel.elnorel.R;
import com.elnorel.elnorel.StandIns;
import com.pusher.client.connection.ConnectionState;

import java.util.List;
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

    private static final String TOKEN = StandIns.PARENT_TOKEN;
    /**
     * The channel that subscribing with user id "1" is expected to join.
     */
    private static final String CHANNEL = "private-_users_1";

    @BeforeClass
    public static void startStandIns() {
        StandIns.start();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms and fails after 10 s if the condition never holds.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    private static PusherManager subscribed(String token) {
        PusherManager manager = new PusherManager(RuntimeEnvironment.getApplication().getString(R.string.pusher_key),
                RuntimeEnvironment.getApplication().getString(R.string.pusher_auth_endpoint));
        manager.subscribeToPrivateChannel(token, "1", new String[]{"message_sent"});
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

        // Only message_sent is bound, so the first push is dropped and exactly one entry is
        // expected.
        PusherServer.start(PusherServer.PORT).push(CHANNEL, "not_bound", "{\"id\":1}");
        PusherServer.start(PusherServer.PORT).push(CHANNEL, "message_sent", "{\"id\":2}");
        await(() -> !received.isEmpty());
        assertEquals(List.of(CHANNEL + " message_sent {\"id\":2}"), received);

        manager.disconnect();
        await(() -> manager.getPusher().getConnection().getState() == ConnectionState.DISCONNECTED);
        // This extra pause lets a late reconnect attempt show up as connected or connecting.
        Thread.sleep(500);
        assertFalse(manager.isConnected() || manager.isConnecting());
    }

    @Test
    public void badTokenFailsTheSubscription() throws InterruptedException {
        PusherManager manager = subscribed("bad-token");
        // Waits until the connection is up with no private channel held for the bad token.
        await(() -> manager.isConnected() && manager.getPusher().getPrivateChannel(CHANNEL) == null);
        assertFalse(manager.isPrivateChannelSubscribed());
        manager.disconnect();
    }
}
