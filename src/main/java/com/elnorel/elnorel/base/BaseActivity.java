/*
 * Base screen that also owns one shared progress dialog and derives the theme colour from the
 * selected institute. Subclasses must implement inject() to fill the protected fields, because
 * onCreate calls it first and the methods here read those fields. Refreshed chat threads flow from
 * the messaging callback through ChatRepository into the shared user data model.
 */
package com.elnorel.elnorel.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.elnorel.elnorel.R;
import com.elnorel.elnorel.callback.ApiHandler;
import com.elnorel.elnorel.messaging.MessagingManager;
import com.elnorel.elnorel.messaging.callback.OnMessagingEventReceived;
import com.elnorel.elnorel.models.IUserDataModel;
import com.elnorel.elnorel.network.data.PSAccountInfo;
import com.elnorel.elnorel.network.data.PSChatThread;
import com.elnorel.elnorel.network.data.PSInstitute;
import com.elnorel.elnorel.network.data.PSInstituteType;
import com.elnorel.elnorel.pref.BooleanPreference;
import com.elnorel.elnorel.pref.StringPreference;
import com.elnorel.elnorel.repository.ChatRepository;
import com.elnorel.elnorel.repository.UserRepository;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Screens extend this: their inject() fills these fields before onCreate goes on. While a screen is
 * resumed (or once it has loaded the account info) it listens on the signed-in user's private
 * channel and refreshes the chat threads on every event.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnMessagingEventReceived {

    @Inject
    @Named("appBackgrounded")
    protected BooleanPreference appBackgroundedPreference;
    @Inject
    @Named("savedInstituteId")
    protected StringPreference savedInstituteId;
    @Inject
    @Named("appPassword")
    protected StringPreference appPassword;
    @Inject
    @Named("savedInstituteType")
    protected StringPreference savedInstituteType;
    @Inject
    protected StringPreference authTokenPreference;
    @Inject
    @Named("username")
    protected StringPreference usernamePreference;
    @Inject
    @Named("lastTimeLogin")
    protected StringPreference lastTimeLogin;
    @Inject
    @Named("fingerprintEnabled")
    protected BooleanPreference fingerprintEnabled;
    @Inject
    @Named("loginMethod")
    protected StringPreference loginMethod;
    @Inject
    @Named("version")
    protected StringPreference versionPreference;
    // The same binding as usernamePreference.
    @Inject
    @Named("username")
    protected StringPreference languagePreference;
    @Inject
    @Named("fcmToken")
    protected StringPreference fcmTokenPreference;
    @Inject
    protected IUserDataModel userDataModel;
    @Inject
    @Named("firstLogin")
    protected BooleanPreference firstLoginPreference;
    @Inject
    @Named("isImpersonating")
    protected BooleanPreference isImpersonating;
    @Inject
    protected MessagingManager messagingManager;
    @Inject
    protected UserRepository userRepository;
    @Inject
    protected ChatRepository chatRepository;
    @Inject
    protected EventBus bus;

    /**
     * At most one dialog is held at a time; showProgress replaces it and hideProgress sets it back
     * to null.
     */
    private ProgressDialog progressDialog;

    /**
     * Must set the injected fields; subscribeToMessaging and getThemeColor use userDataModel,
     * messagingManager and authTokenPreference without null checks.
     */
    public abstract void inject();

    protected abstract void handleLoading();

    protected abstract void onSelectedInstituteChanged(PSInstitute psInstitute);

    protected abstract void setSelectedInstitute(long instituteId, PSInstituteType instituteType, boolean fromPush);

    public abstract void startActivity(Class target);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the fields are already set when anything started
        // inside that call reaches into this activity, such as fragments the framework restores.
        inject();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so subscribing, registering and connecting happen again each time
        // the screen returns to the foreground.
        subscribeToMessaging();
    }

    protected void subscribeToMessaging() {
        PSAccountInfo accountInfo = userDataModel.getMyAccountInfo();
        // Without loaded account info, or with no "me" person in it, nothing is subscribed and no
        // callback is registered; a subclass can call this again once the info arrives.
        if (accountInfo != null && accountInfo.getMe() != null) {
            // The raw token is passed, not the "Bearer " form, and the channel key is the person
            // ID as text, so ID 1043 becomes "1043".
            messagingManager.subscribeToPrivateChannel(authTokenPreference.get(),
                    String.valueOf(accountInfo.getMe().getPersonID()),
                    getResources().getStringArray(R.array.messaging_events));
            messagingManager.registerCallback(this);
            messagingManager.connect();
        }
    }

    @Override
    public void receivedEvent(String channelName, String event, String data) {
        // The channel, event name and payload are ignored, so any event triggers a full refetch of
        // the thread list.
        chatRepository.getChatThreads(new ApiHandler<List<PSChatThread>>() {
            @Override
            public void onSuccess(List<PSChatThread> chatThreads) {
                // Replaces the threads in the shared model; on error, failure or auth timeout the
                // stored list stays as it was.
                userDataModel.setChatThreads(chatThreads);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFail(Throwable throwable) {
            }

            @Override
            public void onAuthTimeout() {
            }
        });
    }

    public void showSpinner(Context context) {
        showProgress(context, null);
    }

    public void dismissSpinner() {
        hideProgress();
    }

    public void showProgress(Context context, String message) {
        // Dismissing first keeps a single dialog; otherwise the old one would stay on screen with
        // no field left referring to it.
        hideProgress();
        // Indeterminate and not cancelable, so the back key cannot close it; hideProgress or
        // dismissSpinner must.
        progressDialog = ProgressDialog.show(context, null, message, true, false);
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showBackOnToolBar() {
        // getSupportActionBar returns null when the theme has no action bar, and then this does
        // nothing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public int getThemeColor() {
        // Assumes getSelectedInstitute() itself is non-null; only its current value may be null.
        PSInstitute institute = userDataModel.getSelectedInstitute().getValue();
        if (institute != null && institute.getColor() != null) {
            // The string must be a form Color.parseColor accepts, such as "#1A73E8" or
            // "#FF1A73E8"; anything else throws IllegalArgumentException.
            return Color.parseColor(institute.getColor());
        }
        return ContextCompat.getColor(this, R.color.colorPrimary);
    }
}
