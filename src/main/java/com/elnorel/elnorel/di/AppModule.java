/*
 * Tells Dagger how to build the app's shared objects from the context it is given. These are the
 * default SharedPreferences and one typed preference wrapper per stored key, the Retrofit client
 * and the two APIs made from it, the in-memory user model, the messaging manager, the event bus,
 * the Room database with its DAO, and client details. Methods marked @Singleton give one instance
 * per component. The others run on every request, so their preference wrappers are new objects
 * reading the same stored key. The last two methods build member injectors from providers of these
 * bindings.
 */
package com.elnorel.elnorel.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.room.Room;

import com.elnorel.elnorel.R;
import com.elnorel.elnorel.messaging.MessagingManager;
import com.elnorel.elnorel.messaging.PusherManager;
import com.elnorel.elnorel.models.IUserDataModel;
import com.elnorel.elnorel.models.UserDataModel;
import com.elnorel.elnorel.network.ApiClient;
import com.elnorel.elnorel.network.IElnoRelApi;
import com.elnorel.elnorel.network.ISmartAlertApi;
import com.elnorel.elnorel.pref.BooleanPreference;
import com.elnorel.elnorel.pref.StringPreference;
import com.elnorel.elnorel.repository.ChatRepository;
import com.elnorel.elnorel.repository.UserRepository;
import com.elnorel.elnorel.room.PSDatabase;
import com.elnorel.elnorel.room.dao.PSDao;
import com.elnorel.elnorel.ui.events.activity.CalendarEventDetailActivity_MembersInjector;
import com.elnorel.elnorel.ui.post.activity.EnterPriceActivity_MembersInjector;
import com.elnorel.elnorel.util.ClientDetails;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * The app's settings (the default SharedPreferences), its server, shared state and local services.
 */
@Module
public class AppModule {
    /**
     * Read by several providers, including singletons built long after construction, so it is held
     * for as long as the module.
     */
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences() {
        // One SharedPreferences for the whole component; each preference wrapper below is built on
        // it, so all keys live in the same default file.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    StringPreference provideAuthTokenPreference(SharedPreferences preferences) {
        // The only StringPreference bound without a @Named qualifier, so an unqualified
        // StringPreference injection gets the auth_token key.
        return new StringPreference(preferences, "auth_token");
    }

    @Provides
    @Named("appBackgrounded")
    BooleanPreference provideAppBackgrounded(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "app_backgrounded");
    }

    @Provides
    @Named("savedInstituteId")
    StringPreference provideSavedInstituteId(SharedPreferences preferences) {
        // Each named binding pairs one qualifier with one stored key; a StringPreference injected
        // without the matching @Named gets auth_token instead of this key.
        return new StringPreference(preferences, "saved_institute_id");
    }

    @Provides
    @Named("appPassword")
    StringPreference provideAppPassword(SharedPreferences preferences) {
        return new StringPreference(preferences, "app_password");
    }

    @Provides
    @Named("savedInstituteType")
    StringPreference provideSavedInstituteType(SharedPreferences preferences) {
        return new StringPreference(preferences, "saved_institute_type");
    }

    @Provides
    @Named("username")
    StringPreference provideUsername(SharedPreferences preferences) {
        return new StringPreference(preferences, "username");
    }

    @Provides
    @Named("lastTimeLogin")
    StringPreference provideLastTimeLogin(SharedPreferences preferences) {
        return new StringPreference(preferences, "last_time_login");
    }

    @Provides
    @Named("fingerprintEnabled")
    BooleanPreference provideFingerprintEnabled(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "fingerprint_enabled");
    }

    @Provides
    @Named("loginMethod")
    StringPreference provideLoginMethod(SharedPreferences preferences) {
        return new StringPreference(preferences, "login_method");
    }

    @Provides
    @Named("version")
    StringPreference provideVersion(SharedPreferences preferences) {
        return new StringPreference(preferences, "version");
    }

    @Provides
    @Named("fcmToken")
    StringPreference provideFcmToken(SharedPreferences preferences) {
        return new StringPreference(preferences, "fcm_token");
    }

    @Provides
    @Named("firstLogin")
    BooleanPreference provideFirstLogin(SharedPreferences preferences) {
        // The only preference given a third argument, true, unlike the other BooleanPreference
        // bindings.
        return new BooleanPreference(preferences, "first_login", true);
    }

    @Provides
    @Named("isImpersonating")
    BooleanPreference provideIsImpersonating(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "is_impersonating");
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit() {
        // Built once; both API interfaces below are created from this same client.
        return ApiClient.create(context);
    }

    @Provides
    @Singleton
    IElnoRelApi provideElnoRelApi(Retrofit retrofit) {
        // Retrofit makes an implementation of the interface's declared endpoints; as a singleton,
        // every injection shares it.
        return retrofit.create(IElnoRelApi.class);
    }

    @Provides
    @Singleton
    ISmartAlertApi provideSmartAlertApi(Retrofit retrofit) {
        return retrofit.create(ISmartAlertApi.class);
    }

    @Provides
    @Singleton
    IUserDataModel provideUserDataModel() {
        // One shared instance, so selections stored by one screen are seen by every other screen
        // injected from this component.
        return new UserDataModel();
    }

    @Provides
    @Singleton
    MessagingManager provideMessagingManager() {
        // Both values come from string resources, so changing the key or the auth endpoint needs
        // no code change.
        return new PusherManager(context.getString(R.string.pusher_key), context.getString(R.string.pusher_auth_endpoint));
    }

    @Provides
    @Singleton
    EventBus provideBus() {
        // Returns the process-wide default bus, the same one code reaches with
        // EventBus.getDefault() directly.
        return EventBus.getDefault();
    }

    @Provides
    @Singleton
    PSDatabase provideDatabase() {
        // One Room database in the file elnorel.db; Room by default rejects blocking queries made
        // on the main thread unless the builder allows them.
        return Room.databaseBuilder(context, PSDatabase.class, "elnorel.db").build();
    }

    @Provides
    PSDao providePSDao(PSDatabase database) {
        // Unscoped, but each call asks the singleton database, so every DAO works on one database.
        return database.psDao();
    }

    @Provides
    @Singleton
    ClientDetails provideClientDetails() {
        return new ClientDetails(context);
    }

    /** The checked-in injectors of BaseActivity's fields; username and language share one provider. */
    @Provides
    CalendarEventDetailActivity_MembersInjector provideCalendarEventDetailActivityInjector(
            @Named("appBackgrounded") Provider<BooleanPreference> appBackgrounded, @Named("savedInstituteId") Provider<StringPreference> savedInstituteId,
            @Named("appPassword") Provider<StringPreference> appPassword, @Named("savedInstituteType") Provider<StringPreference> savedInstituteType,
            Provider<StringPreference> authToken, @Named("username") Provider<StringPreference> username,
            @Named("lastTimeLogin") Provider<StringPreference> lastTimeLogin, @Named("fingerprintEnabled") Provider<BooleanPreference> fingerprintEnabled,
            @Named("loginMethod") Provider<StringPreference> loginMethod, @Named("version") Provider<StringPreference> version,
            @Named("fcmToken") Provider<StringPreference> fcmToken, Provider<IUserDataModel> userDataModel,
            @Named("firstLogin") Provider<BooleanPreference> firstLogin, @Named("isImpersonating") Provider<BooleanPreference> isImpersonating,
            Provider<MessagingManager> messagingManager, Provider<UserRepository> userRepository,
            Provider<ChatRepository> chatRepository, Provider<EventBus> bus) {
        // Providers, not values, are passed, so each preference or service is fetched when an
        // activity is injected rather than when the injector is built. The argument order must
        // match the injector's constructor. Most arguments share the type
        // Provider<StringPreference>, so swapping two of them would still compile and inject the
        // wrong key.
        return new CalendarEventDetailActivity_MembersInjector(appBackgrounded, savedInstituteId, appPassword, savedInstituteType, authToken,
                username, lastTimeLogin, fingerprintEnabled, loginMethod, version, fcmToken, userDataModel, firstLogin, isImpersonating,
                messagingManager, userRepository, chatRepository, bus);
    }

    /**
     * Takes the same eighteen providers in the same order as the calendar injector, so a change to
     * one argument list needs the same change to the other.
     */
    @Provides
    EnterPriceActivity_MembersInjector provideEnterPriceActivityInjector(
            @Named("appBackgrounded") Provider<BooleanPreference> appBackgrounded, @Named("savedInstituteId") Provider<StringPreference> savedInstituteId,
            @Named("appPassword") Provider<StringPreference> appPassword, @Named("savedInstituteType") Provider<StringPreference> savedInstituteType,
            Provider<StringPreference> authToken, @Named("username") Provider<StringPreference> username,
            @Named("lastTimeLogin") Provider<StringPreference> lastTimeLogin, @Named("fingerprintEnabled") Provider<BooleanPreference> fingerprintEnabled,
            @Named("loginMethod") Provider<StringPreference> loginMethod, @Named("version") Provider<StringPreference> version,
            @Named("fcmToken") Provider<StringPreference> fcmToken, Provider<IUserDataModel> userDataModel,
            @Named("firstLogin") Provider<BooleanPreference> firstLogin, @Named("isImpersonating") Provider<BooleanPreference> isImpersonating,
            Provider<MessagingManager> messagingManager, Provider<UserRepository> userRepository,
            Provider<ChatRepository> chatRepository, Provider<EventBus> bus) {
        return new EnterPriceActivity_MembersInjector(appBackgrounded, savedInstituteId, appPassword, savedInstituteType, authToken,
                username, lastTimeLogin, fingerprintEnabled, loginMethod, version, fcmToken, userDataModel, firstLogin, isImpersonating,
                messagingManager, userRepository, chatRepository, bus);
    }
}
