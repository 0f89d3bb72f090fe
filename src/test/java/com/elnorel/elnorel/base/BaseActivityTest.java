package com.elnorel.elnorel.base;

import static com.elnorel.elnorel.StandIns.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.elnorel.elnorel.R;
import com.elnorel.elnorel.StandIns;
import com.elnorel.elnorel.messaging.PusherManager;
import com.elnorel.elnorel.network.IElnoRelApi;
import com.elnorel.elnorel.network.data.PSAccountInfo;
import com.elnorel.elnorel.network.data.PSInstituteType;
import com.elnorel.elnorel.ui.events.activity.CalendarEventDetailActivity;
import com.elnorel.elnorel.ui.events.activity.CalendarEventDetailActivity_MembersInjector;
import com.elnorel.elnorel.ui.main.activity.MainActivity;
import com.elnorel.elnorel.ui.post.activity.EnterPriceActivity;
import com.elnorel.elnorel.ui.post.activity.EnterPriceActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // The fields in the order of the checked-in injectors' providers; username and language share one.
    private static final String[] PROVIDED = {"appBackgroundedPreference", "savedInstituteId", "appPassword",
            "savedInstituteType", "authTokenPreference", "usernamePreference", "lastTimeLogin", "fingerprintEnabled",
            "loginMethod", "versionPreference", "fcmTokenPreference", "userDataModel", "firstLoginPreference",
            "isImpersonating", "messagingManager", "userRepository", "chatRepository", "bus"};

    private static Object field(BaseActivity activity, String name) throws Exception {
        Field field = BaseActivity.class.getDeclaredField(name);
        return field.get(activity);
    }

    @SuppressWarnings("unchecked")
    private static <T extends BaseActivity> T injectedBy(Class<?> injector, T activity, BaseActivity from) throws Exception {
        Object[] providers = new Object[PROVIDED.length];
        for (int i = 0; i < PROVIDED.length; i++) {
            String name = PROVIDED[i];
            providers[i] = (Provider<Object>) () -> {
                try {
                    return field(from, name);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            };
        }
        Class<?>[] types = new Class<?>[PROVIDED.length];
        Arrays.fill(types, Provider.class);
        ((MembersInjector<T>) injector.getMethod("create", types).invoke(null, providers)).injectMembers(activity);
        return activity;
    }

    @Test
    public void startedScreenIsInjectedFromTheComponentAndByEachCheckedInInjector() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("auth_token", "token-a").putString("username", "pat").commit();
        CalendarEventDetailActivity activity = Robolectric.buildActivity(CalendarEventDetailActivity.class).setup().get();
        BaseActivity other = Robolectric.buildActivity(EnterPriceActivity.class).setup().get();

        assertEquals("token-a", activity.authTokenPreference.get());
        assertEquals("pat", activity.usernamePreference.get());
        assertEquals("pat", activity.languagePreference.get());
        assertTrue(activity.firstLoginPreference.get());
        assertSame(other.userDataModel, activity.userDataModel);
        assertSame(other.messagingManager, activity.messagingManager);
        assertTrue(activity.messagingManager instanceof PusherManager);
        assertSame(EventBus.getDefault(), activity.bus);

        assertEquals(context.getColor(R.color.colorPrimary), activity.getThemeColor());
        activity.userDataModel.setMyAccountInfo(new Gson().fromJson(
                "{\"schools\":[{\"institute_id\":101,\"color\":\"#336699\"}]}", PSAccountInfo.class));
        activity.userDataModel.setSelectedInstitute(101, PSInstituteType.SCHOOL, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.parseColor("#336699"), activity.getThemeColor());

        BaseActivity calendar = injectedBy(CalendarEventDetailActivity_MembersInjector.class, new CalendarEventDetailActivity(), activity);
        BaseActivity enterPrice = injectedBy(EnterPriceActivity_MembersInjector.class, new EnterPriceActivity(), activity);
        for (Field field : BaseActivity.class.getDeclaredFields()) {
            if (field.isAnnotationPresent(Inject.class)) {
                String name = field.getName().equals("languagePreference") ? "usernamePreference" : field.getName();
                assertNotNull(name, field.get(activity));
                assertSame(name, field(activity, name), field.get(calendar));
                assertSame(name, field(activity, name), field.get(enterPrice));
            }
        }
    }

    @Test
    public void launcherRefreshesTheChatThreadsOnARealtimeEvent() throws Exception {
        StandIns.api().reset();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("auth_token", StandIns.PARENT_TOKEN).commit();
        // The launcher subscribes once it has loaded the account info.
        BaseActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(activity.messagingManager::isPrivateChannelSubscribed);
        assertTrue(activity.userDataModel.getChatThreads().isEmpty());

        // The staff user answers in the parent's thread 1; the server pushes it to the parent's channel.
        IElnoRelApi api = StandIns.field(activity.chatRepository, "elnoRelApi");
        assertTrue(api.sendChatMessage("Bearer " + StandIns.STAFF_TOKEN, null, null, null, 1,
                Collections.singletonMap("message", "See you")).execute().isSuccessful());
        idleUntil(() -> activity.userDataModel.getChatThreads().size() == 3);
        activity.messagingManager.disconnect();
    }
}
