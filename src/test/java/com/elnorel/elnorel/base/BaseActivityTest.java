/*
 * Robolectric tests of BaseActivity's injection and realtime handling. The first test swaps in an
 * app whose component is wrapped in a dynamic proxy that records each method's return type, starts
 * two screens, and checks that each was injected through its own members injector, with shared
 * instances and non-null @Inject fields. The second test starts the launcher against the local API
 * and Pusher servers as the parent, sends a chat message as staff, and waits until the launcher's
 * thread list goes from empty to three.
 */
package com.elnorel.elnorel.base;

import static com.elnorel.elnorel.StandIns.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.elnorel.elnorel.ElnoRelApp;
import com.elnorel.elnorel.StandIns;
import com.elnorel.elnorel.di.AppComponent;
import com.elnorel.elnorel.messaging.PusherManager;
import com.elnorel.elnorel.network.IElnoRelApi;
import com.elnorel.elnorel.ui.events.activity.CalendarEventDetailActivity;
import com.elnorel.elnorel.ui.events.activity.CalendarEventDetailActivity_MembersInjector;
import com.elnorel.elnorel.ui.post.activity.EnterPriceActivity;
import com.elnorel.elnorel.ui.post.activity.EnterPriceActivity_MembersInjector;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The app whose component notes the type of everything that the screens ask it for. */
    public static class App extends ElnoRelApp {
        private final List<Class<?>> asked = new ArrayList<>();

        @Override
        public AppComponent getAppComponent() {
            AppComponent component = super.getAppComponent();
            // Each call is forwarded to the real component unchanged after its return type is
            // noted; a new proxy is made on every call, but all of them add to the one list.
            return (AppComponent) Proxy.newProxyInstance(getClassLoader(), new Class<?>[]{AppComponent.class}, (proxy, method, args) -> {
                asked.add(method.getReturnType());
                return method.invoke(component, args);
            });
        }
    }

    @Test
    @Config(application = App.class)
    public void startedScreenIsInjectedFromTheComponentAndByEachCheckedInInjector() throws Exception {
        // These values are seeded before the screens start, so their preference fields read them.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("auth_token", "token-a").putString("username", "pat").commit();
        CalendarEventDetailActivity activity = Robolectric.buildActivity(CalendarEventDetailActivity.class).setup().get();
        BaseActivity other = Robolectric.buildActivity(EnterPriceActivity.class).setup().get();
        // Each screen asked for its checked-in injector (an injection of Dagger's own would be a void inject method).
        assertEquals(Arrays.asList(CalendarEventDetailActivity_MembersInjector.class, EnterPriceActivity_MembersInjector.class),
                ((App) context).asked);

        assertEquals("token-a", activity.authTokenPreference.get());
        assertEquals("pat", activity.usernamePreference.get());
        // The language preference returns the username value here too.
        assertEquals("pat", activity.languagePreference.get());
        assertTrue(activity.firstLoginPreference.get());
        // Both screens receive the same instances, so these objects are shared across injections.
        assertSame(other.userDataModel, activity.userDataModel);
        assertSame(other.messagingManager, activity.messagingManager);
        assertTrue(activity.messagingManager instanceof PusherManager);
        assertSame(EventBus.getDefault(), activity.bus);

        // Checks every @Inject field declared on BaseActivity itself, not those of subclasses, in
        // both screens.
        for (Field field : BaseActivity.class.getDeclaredFields()) {
            if (field.isAnnotationPresent(Inject.class)) {
                assertNotNull(field.getName(), field.get(activity));
                assertNotNull(field.getName(), field.get(other));
            }
        }
    }

    @Test
    public void launcherRefreshesTheChatThreadsOnARealtimeEvent() throws Exception {
        StandIns.api().reset();
        // The launcher subscribes once it has loaded the account info.
        BaseActivity activity = StandIns.main(StandIns.PARENT_TOKEN);
        // Subscription follows the account-info load, so waiting here keeps the pushed event from
        // arriving before the channel is joined.
        idleUntil(activity.messagingManager::isPrivateChannelSubscribed);
        assertTrue(activity.userDataModel.getChatThreads().isEmpty());

        // The staff user answers in the parent's thread 1; the server pushes it to the parent's channel.
        IElnoRelApi api = StandIns.field(activity.chatRepository, "elnoRelApi");
        assertTrue(api.sendChatMessage("Bearer " + StandIns.STAFF_TOKEN, null, null, null, 1,
                Collections.singletonMap("message", "See you")).execute().isSuccessful());
        // Waits for the refresh triggered by the pushed event, after which the thread list holds
        // three entries.
        idleUntil(() -> activity.userDataModel.getChatThreads().size() == 3);
        // Closes the Pusher connection so it does not outlive the test.
        activity.messagingManager.disconnect();
    }
}
