/*
 * Fills the injected fields of a CalendarEventDetailActivity by taking a value from each of
 * eighteen providers and handing it to the matching static inject method of
 * BaseActivity_MembersInjector. create and the constructor only store the providers; no value is
 * fetched until injectMembers runs. Every field set here belongs to the base activity, so this
 * activity receives the same kinds of preferences, user data model, messaging manager,
 * repositories and event bus as others built on that base. One StringPreference provider serves
 * both the username and the language preference.
 */
package com.elnorel.elnorel.ui.events.activity;

import com.elnorel.elnorel.base.BaseActivity_MembersInjector;
import com.elnorel.elnorel.messaging.MessagingManager;
import com.elnorel.elnorel.models.IUserDataModel;
import com.elnorel.elnorel.pref.BooleanPreference;
import com.elnorel.elnorel.pref.StringPreference;
import com.elnorel.elnorel.repository.ChatRepository;
import com.elnorel.elnorel.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CalendarEventDetailActivity_MembersInjector implements MembersInjector<CalendarEventDetailActivity> {
  /**
   * Providers are stored unresolved. Each get() call in injectMembers asks its binding for a value
   * at injection time, and whether that returns a shared or a new instance depends on the
   * binding's scope.
   */
  private final Provider<BooleanPreference> appBackgroundedPreferenceProvider;

  private final Provider<StringPreference> savedInstituteIdProvider;

  private final Provider<StringPreference> appPasswordProvider;

  private final Provider<StringPreference> savedInstituteTypeProvider;

  private final Provider<StringPreference> authTokenPreferenceProvider;

  /**
   * A single provider whose values go to two fields, the username preference and the language
   * preference, through two separate get() calls.
   */
  private final Provider<StringPreference> languagePreferenceAndUsernamePreferenceProvider;

  private final Provider<StringPreference> lastTimeLoginProvider;

  private final Provider<BooleanPreference> fingerprintEnabledProvider;

  private final Provider<StringPreference> loginMethodProvider;

  private final Provider<StringPreference> versionPreferenceProvider;

  private final Provider<StringPreference> fcmTokenPreferenceProvider;

  private final Provider<IUserDataModel> userDataModelProvider;

  private final Provider<BooleanPreference> firstLoginPreferenceProvider;

  private final Provider<BooleanPreference> isImpersonatingProvider;

  private final Provider<MessagingManager> messagingManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<EventBus> busProvider;

  /**
   * Takes the providers in a fixed order that create and injectMembers both follow. Many share the
   * StringPreference or BooleanPreference type, so two swapped arguments would still compile and
   * would feed one preference into another's field.
   */
  public CalendarEventDetailActivity_MembersInjector(
      Provider<BooleanPreference> appBackgroundedPreferenceProvider,
      Provider<StringPreference> savedInstituteIdProvider,
      Provider<StringPreference> appPasswordProvider,
      Provider<StringPreference> savedInstituteTypeProvider,
      Provider<StringPreference> authTokenPreferenceProvider,
      Provider<StringPreference> languagePreferenceAndUsernamePreferenceProvider,
      Provider<StringPreference> lastTimeLoginProvider,
      Provider<BooleanPreference> fingerprintEnabledProvider,
      Provider<StringPreference> loginMethodProvider,
      Provider<StringPreference> versionPreferenceProvider,
      Provider<StringPreference> fcmTokenPreferenceProvider,
      Provider<IUserDataModel> userDataModelProvider,
      Provider<BooleanPreference> firstLoginPreferenceProvider,
      Provider<BooleanPreference> isImpersonatingProvider,
      Provider<MessagingManager> messagingManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<EventBus> busProvider) {
    this.appBackgroundedPreferenceProvider = appBackgroundedPreferenceProvider;
    this.savedInstituteIdProvider = savedInstituteIdProvider;
    this.appPasswordProvider = appPasswordProvider;
    this.savedInstituteTypeProvider = savedInstituteTypeProvider;
    this.authTokenPreferenceProvider = authTokenPreferenceProvider;
    this.languagePreferenceAndUsernamePreferenceProvider = languagePreferenceAndUsernamePreferenceProvider;
    this.lastTimeLoginProvider = lastTimeLoginProvider;
    this.fingerprintEnabledProvider = fingerprintEnabledProvider;
    this.loginMethodProvider = loginMethodProvider;
    this.versionPreferenceProvider = versionPreferenceProvider;
    this.fcmTokenPreferenceProvider = fcmTokenPreferenceProvider;
    this.userDataModelProvider = userDataModelProvider;
    this.firstLoginPreferenceProvider = firstLoginPreferenceProvider;
    this.isImpersonatingProvider = isImpersonatingProvider;
    this.messagingManagerProvider = messagingManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.busProvider = busProvider;
  }

  /**
   * Static factory that forwards every provider, in the same order, to the constructor. It returns
   * the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<CalendarEventDetailActivity> create(
      Provider<BooleanPreference> appBackgroundedPreferenceProvider,
      Provider<StringPreference> savedInstituteIdProvider,
      Provider<StringPreference> appPasswordProvider,
      Provider<StringPreference> savedInstituteTypeProvider,
      Provider<StringPreference> authTokenPreferenceProvider,
      Provider<StringPreference> languagePreferenceAndUsernamePreferenceProvider,
      Provider<StringPreference> lastTimeLoginProvider,
      Provider<BooleanPreference> fingerprintEnabledProvider,
      Provider<StringPreference> loginMethodProvider,
      Provider<StringPreference> versionPreferenceProvider,
      Provider<StringPreference> fcmTokenPreferenceProvider,
      Provider<IUserDataModel> userDataModelProvider,
      Provider<BooleanPreference> firstLoginPreferenceProvider,
      Provider<BooleanPreference> isImpersonatingProvider,
      Provider<MessagingManager> messagingManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<EventBus> busProvider) {
    return new CalendarEventDetailActivity_MembersInjector(appBackgroundedPreferenceProvider, savedInstituteIdProvider, appPasswordProvider, savedInstituteTypeProvider, authTokenPreferenceProvider, languagePreferenceAndUsernamePreferenceProvider, lastTimeLoginProvider, fingerprintEnabledProvider, loginMethodProvider, versionPreferenceProvider, fcmTokenPreferenceProvider, userDataModelProvider, firstLoginPreferenceProvider, isImpersonatingProvider, messagingManagerProvider, userRepositoryProvider, chatRepositoryProvider, busProvider);
  }

  /**
   * Resolves the providers once per call and assigns each value through the base-activity helpers:
   * nineteen assignments from eighteen providers. Calling it again on the same activity fetches
   * values again and overwrites the earlier ones.
   */
  @Override
  public void injectMembers(CalendarEventDetailActivity instance) {
    BaseActivity_MembersInjector.injectAppBackgroundedPreference(instance, appBackgroundedPreferenceProvider.get());
    BaseActivity_MembersInjector.injectSavedInstituteId(instance, savedInstituteIdProvider.get());
    BaseActivity_MembersInjector.injectAppPassword(instance, appPasswordProvider.get());
    BaseActivity_MembersInjector.injectSavedInstituteType(instance, savedInstituteTypeProvider.get());
    BaseActivity_MembersInjector.injectAuthTokenPreference(instance, authTokenPreferenceProvider.get());
    // The username preference comes from the shared provider here; the same provider is read again
    // below for the language preference.
    BaseActivity_MembersInjector.injectUsernamePreference(instance, languagePreferenceAndUsernamePreferenceProvider.get());
    BaseActivity_MembersInjector.injectLastTimeLogin(instance, lastTimeLoginProvider.get());
    BaseActivity_MembersInjector.injectFingerprintEnabled(instance, fingerprintEnabledProvider.get());
    BaseActivity_MembersInjector.injectLoginMethod(instance, loginMethodProvider.get());
    BaseActivity_MembersInjector.injectVersionPreference(instance, versionPreferenceProvider.get());
    // Second get() on the shared provider. Unless its binding is scoped, this may be a different
    // StringPreference object from the one injected as the username preference.
    BaseActivity_MembersInjector.injectLanguagePreference(instance, languagePreferenceAndUsernamePreferenceProvider.get());
    BaseActivity_MembersInjector.injectFcmTokenPreference(instance, fcmTokenPreferenceProvider.get());
    // The non-preference dependencies follow: the user data model, messaging manager, both
    // repositories and the EventBus, each fetched and set the same way.
    BaseActivity_MembersInjector.injectUserDataModel(instance, userDataModelProvider.get());
    BaseActivity_MembersInjector.injectFirstLoginPreference(instance, firstLoginPreferenceProvider.get());
    BaseActivity_MembersInjector.injectIsImpersonating(instance, isImpersonatingProvider.get());
    BaseActivity_MembersInjector.injectMessagingManager(instance, messagingManagerProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseActivity_MembersInjector.injectChatRepository(instance, chatRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
  }
}
