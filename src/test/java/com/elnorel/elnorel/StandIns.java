package com.elnorel.elnorel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.function.BooleanSupplier;

import stubs.api.ApiServer;
import stubs.pusher.PusherServer;

/** Shared test setup: the server stand-ins (once per JVM) and waiting on the paused main looper. */
public final class StandIns {
    public static final String PARENT_TOKEN = "token-parent";
    public static final String STAFF_TOKEN = "token-staff";

    private StandIns() {
    }

    /** Starts what is not running yet (again after a test stopped it). */
    public static synchronized void start() {
        ApiServer.start(ApiServer.PORT).setEventSink(PusherServer.start(PusherServer.PORT));
    }

    public static ApiServer api() {
        start();
        return ApiServer.start(ApiServer.PORT);
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T> T await(LiveData<T> data) {
        idleUntil(() -> data.getValue() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return data.getValue();
    }
}
