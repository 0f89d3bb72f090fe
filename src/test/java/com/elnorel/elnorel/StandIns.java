package com.elnorel.elnorel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.elnorel.elnorel.di.factory.ViewModelFactory;
import com.elnorel.elnorel.models.IUserDataModel;
import com.elnorel.elnorel.ui.main.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.api.ApiServer;
import stubs.pusher.PusherServer;

/** Shared test setup: the server stand-ins (once per JVM), the started app and waiting on the paused main looper. */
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

    public static void signIn(String token) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("auth_token", token).commit();
    }

    /** Starts the launcher signed in with the token, once it has loaded the account info. */
    public static MainActivity main(String token) {
        signIn(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IUserDataModel model = field(main, "userDataModel");
        idleUntil(() -> model.getMyAccountInfo() != null);
        return main;
    }

    /** A field of an object as the app joined it (its injected fields are not public). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** A view model as the launcher's factory makes it. */
    public static <T extends ViewModel> T viewModel(MainActivity main, Class<T> type) {
        return StandIns.<ViewModelFactory>field(main, "mViewModelFactory").create(type);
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
