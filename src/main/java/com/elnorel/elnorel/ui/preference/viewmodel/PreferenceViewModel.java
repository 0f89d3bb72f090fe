/*
 * Backs the preference screens by forwarding most calls to three repositories and holding the
 * screen's state in LiveData. It keeps four pieces of state: the user's per-institute notification
 * preferences, a load state, the selected preference and a working list of contact verifications.
 * The preferences must be fetched with requestUserNotificationPreferences before
 * makeSingleUpdateRequest or makeUpdateAllRequest run, because both build their request bodies
 * from that cached list. Contact ranking is toggled in memory by setBestMatch and setPreferred,
 * and the result is sent with setContactPreferenceOrder. Every setValue call here must run on the
 * main thread, as LiveData requires.
 */
package com.elnorel.elnorel.ui.preference.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.elnorel.elnorel.base.BaseViewModel;
import com.elnorel.elnorel.callback.ApiHandler;
import com.elnorel.elnorel.enums.State;
import com.elnorel.elnorel.models.BaseModel;
import com.elnorel.elnorel.network.data.PSLanguageSetting;
import com.elnorel.elnorel.network.data.SetContactPreferenceOrder;
import com.elnorel.elnorel.network.data.UpdatePreferenceAttributes;
import com.elnorel.elnorel.network.data.UpdatePreferenceData;
import com.elnorel.elnorel.network.data.UpdateUserNotificationPreferences;
import com.elnorel.elnorel.network.data.jsonapi.PSContactCardResource;
import com.elnorel.elnorel.network.data.jsonapi.PSContactVerification;
import com.elnorel.elnorel.network.data.jsonapi.PSInstituteResource;
import com.elnorel.elnorel.network.data.jsonapi.PSOfficeHoursResource;
import com.elnorel.elnorel.network.data.jsonapi.PSUserNotificationPreference;
import com.elnorel.elnorel.repository.AuthenticationRepository;
import com.elnorel.elnorel.repository.PureSyncRepository;
import com.elnorel.elnorel.repository.SettingRepository;
import com.elnorel.elnorel.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferenceViewModel extends BaseViewModel {

    private AuthenticationRepository authenticationRepository;
    private SettingRepository settingRepository;
    private PureSyncRepository pureSyncRepository;
    /**
     * Filled only by a successful requestUserNotificationPreferences; it stays null until then,
     * and the update builders iterate it directly.
     */
    private MutableLiveData<List<PSUserNotificationPreference>> notificationPreferenceLiveData = new MutableLiveData<>();
    /**
     * Starts at INIT and moves to LOADING, then to READY, ERROR or FAILED; a network failure and
     * an auth timeout both end in FAILED.
     */
    private MutableLiveData<State> stateLiveData = new MutableLiveData<>(State.INIT);
    private MutableLiveData<PSUserNotificationPreference> selectedPreference = new MutableLiveData<>();
    /**
     * Working list that getContactVerifications fills and that setBestMatch and setPreferred
     * change in place before republishing it.
     */
    private MutableLiveData<List<PSContactVerification>> contactVerifications = new MutableLiveData<>();
    private PSOfficeHoursResource savedOfficeHours;
    /**
     * Change flags are only stored and returned here; the constructor also resets them to false.
     */
    private boolean emailChanged;
    private boolean textChanged;

    private boolean pushchanged;
    public PreferenceViewModel(AuthenticationRepository authenticationRepository, SettingRepository settingRepository, PureSyncRepository pureSyncRepository) {
        this.emailChanged = false;
        this.textChanged = false;
        this.pushchanged = false;
        this.authenticationRepository = authenticationRepository;
        this.settingRepository = settingRepository;
        this.pureSyncRepository = pureSyncRepository;
    }

    public LiveData<BaseModel<Void>> sendFcmTokenToServer(String deviceToken) {
        return authenticationRepository.sendFcmTokenToServer(deviceToken);
    }

    public LiveData<BaseModel<PSLanguageSetting>> getLanguageSetting(long userId) {
        return settingRepository.getLanguageSetting(userId);
    }

    public LiveData<BaseModel<Void>> updateLanguageSetting(long userId, String languageId) {
        return settingRepository.updateLanguageSetting(userId, languageId);
    }

    public LiveData<BaseModel<Void>> updateNotificationSetting(final Long userId, final boolean emailEnable, final boolean textEnable, final boolean pushEnable, final String emailDeliveryFrequency) {
        return settingRepository.updateNotificationSettings(userId, emailEnable, textEnable, pushEnable, emailDeliveryFrequency);
    }

    /**
     * Publishes LOADING at once, then lets the repository callback publish the outcome; because
     * the callbacks use setValue, they must be delivered on the main thread.
     */
    public void requestUserNotificationPreferences(final long userId) {
        stateLiveData.setValue(State.LOADING);
        settingRepository.getUserNotificationPreferences(userId, new ApiHandler<BaseModel<JSONAPIDocument<List<PSUserNotificationPreference>>>>() {
            @Override
            public void onSuccess(BaseModel<JSONAPIDocument<List<PSUserNotificationPreference>>> data) {
                // State turns READY before the list is set, so an observer that reads the list
                // when it sees READY still gets the previous list.
                stateLiveData.setValue(State.READY);
                // Unwraps the JSON:API document to the plain list of preferences.
                notificationPreferenceLiveData.setValue(data.getData().get());
            }

            @Override
            public void onError() {
                stateLiveData.setValue(State.ERROR);
            }

            @Override
            public void onFail(Throwable t) {
                stateLiveData.setValue(State.FAILED);
            }

            @Override
            public void onAuthTimeout() {
                stateLiveData.setValue(State.FAILED);
            }
        });
    }

    /**
     * Builds one update entry for each cached preference whose institute id equals the given
     * institute's id; if none match, an empty data list is still sent. The cached list must be
     * loaded first, or the loop throws a NullPointerException.
     */
    public LiveData<BaseModel<Void>> makeSingleUpdateRequest(long userId, PSInstituteResource institute, String key, Object value) {
        List<PSUserNotificationPreference> notificationPreferences = notificationPreferenceLiveData.getValue();
        List<UpdatePreferenceData> data = new ArrayList<>();
        for (PSUserNotificationPreference preference : notificationPreferences) {
            if (preference.getInstitute().getInstituteId().equals(institute.getInstituteId())) {
                UpdatePreferenceData preferenceData = new UpdatePreferenceData();
                preferenceData.setUserId(userId);
                preferenceData.setInstituteId(preference.getInstitute().getInstituteId());
                // The institute type is sent with its first letter capitalised by StringUtils.
                preferenceData.setInstituteType(StringUtils.capitalize(preference.getInstitute().getInstituteType()));
                UpdatePreferenceAttributes attributes = new UpdatePreferenceAttributes();
                Map<String, Object> attributeMap = new HashMap<>();
                // The four current values are copied so that each entry carries the full set; the
                // override below replaces only one of them.
                attributeMap.put("email", preference.getEmailPreference());
                attributeMap.put("text", preference.getTextPreference());
                attributeMap.put("push", preference.getPushPreference());
                attributeMap.put("receive_general_alerts", preference.isReceiveGeneralAlerts());
                // Put last, so it wins over a matching key: key "email" with value false gives
                // email=false while text, push and receive_general_alerts keep their cached
                // values. A key outside the four adds a fifth attribute.
                attributeMap.put(key, value);
                attributes.setAttributes(attributeMap);
                preferenceData.setAttributes(attributes);
                data.add(preferenceData);
            }
        }
        UpdateUserNotificationPreferences preferences = new UpdateUserNotificationPreferences();
        preferences.setData(data);
        return updateUserNotificationPreference(userId, preferences);
    }

    /**
     * Same body as makeSingleUpdateRequest without the institute filter: with three cached
     * preferences, three entries are sent and each has key set to value.
     */
    public LiveData<BaseModel<Void>> makeUpdateAllRequest(long userId, String key, Object value) {
        List<PSUserNotificationPreference> psUserNotificationPreferences = notificationPreferenceLiveData.getValue();
        List<UpdatePreferenceData> data = new ArrayList<>();
        for (PSUserNotificationPreference preference : psUserNotificationPreferences) {
            UpdatePreferenceData preferenceData = new UpdatePreferenceData();
            preferenceData.setUserId(userId);
            preferenceData.setInstituteId(preference.getInstitute().getInstituteId());
            preferenceData.setInstituteType(StringUtils.capitalize(preference.getInstitute().getInstituteType()));
            UpdatePreferenceAttributes attributes = new UpdatePreferenceAttributes();
            Map<String, Object> attributeMap = new HashMap<>();
            attributeMap.put("email", preference.getEmailPreference());
            attributeMap.put("text", preference.getTextPreference());
            attributeMap.put("push", preference.getPushPreference());
            attributeMap.put("receive_general_alerts", preference.isReceiveGeneralAlerts());
            attributeMap.put(key, value);
            attributes.setAttributes(attributeMap);
            preferenceData.setAttributes(attributes);
            data.add(preferenceData);
        }
        UpdateUserNotificationPreferences preferences = new UpdateUserNotificationPreferences();
        preferences.setData(data);
        return updateUserNotificationPreference(userId, preferences);
    }

    public LiveData<BaseModel<Void>> updateUserNotificationPreference(long userId, UpdateUserNotificationPreferences bodyMap) {
        return settingRepository.updateUserNotificationPreferences(userId, bodyMap);
    }

    public MutableLiveData<List<PSUserNotificationPreference>> getNotificationPreferenceLiveData() {
        return notificationPreferenceLiveData;
    }

    public MutableLiveData<State> getStateLiveData() {
        return stateLiveData;
    }

    /**
     * Replaces the object itself, so observers attached to the old LiveData see no later state
     * changes; callers should observe the object that getStateLiveData returns afterwards.
     */
    public void setStateLiveData(MutableLiveData<State> stateLiveData) {
        this.stateLiveData = stateLiveData;
    }

    public LiveData<BaseModel<Void>> requestTestNotification(String fcmToken, String appIdentifier, String testNotificationCode) {
        return settingRepository.requestTestNotification(fcmToken, appIdentifier, testNotificationCode);
    }

    public MutableLiveData<PSUserNotificationPreference> getSelectedPreference() {
        return selectedPreference;
    }

    public void setSelectedPreference(PSUserNotificationPreference preference) {
        this.selectedPreference.setValue(preference);
    }

    public LiveData<BaseModel<JSONAPIDocument<List<PSContactCardResource>>>> getContactCards(long userId) {
        return pureSyncRepository.getContactCards(userId);
    }

    /**
     * Returns the repository's LiveData for the whole response, unlike getContactVerifications,
     * which publishes the unwrapped list into the shared working list.
     */
    public MutableLiveData<BaseModel<JSONAPIDocument<List<PSContactVerification>>>> getContactPreferenceOrder(long userId) {
        return pureSyncRepository.getContactPreferenceOrder(userId);
    }

    /**
     * Error, failure and auth timeout are all ignored, so the working list keeps whatever value it
     * had before.
     */
    public void getContactVerifications(long userId) {
        pureSyncRepository.getContactPreferenceOrder(userId, new ApiHandler<List<PSContactVerification>>() {
            @Override
            public void onSuccess(List<PSContactVerification> data) {
                contactVerifications.setValue(data);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFail(Throwable t) {

            }

            @Override
            public void onAuthTimeout() {

            }
        });
    }

    public MutableLiveData<BaseModel<JSONAPIDocument<List<PSContactVerification>>>> getUnverifiedContactVerifications(long userId) {
        return pureSyncRepository.getUnverifiedContactVerifications(userId);
    }

    /**
     * Wraps the list in the request body and calls print on it before sending.
     */
    public MutableLiveData<BaseModel<Void>> setContactPreferenceOrder(long userId, List<PSContactVerification> contactVerificationList) {
        SetContactPreferenceOrder preferenceOrder = new SetContactPreferenceOrder(contactVerificationList);
        preferenceOrder.print();
        return pureSyncRepository.setContactPreferenceOrder(userId, preferenceOrder);
    }

    /**
     * Returns true for a null list, an empty list or a list where every rank is null; a single
     * non-null rank makes it false.
     */
    public boolean isBestMatch(List<PSContactVerification> contactVerificationList) {
        boolean bestMatch = true;
        if (contactVerificationList != null) {
            for (PSContactVerification contactVerification : contactVerificationList) {
                if (contactVerification.getRank() != null) {
                    bestMatch = false;
                }
            }
        }

        return bestMatch;
    }

    /**
     * Counts only entries whose data type is exactly "email" or "phone"; null and other types are
     * skipped. One email and two phones gives true, while one of each gives false.
     */
    public boolean shouldShowPreferenceOrder(List<PSContactVerification> verifications) {
        int phones, emails;
        phones = emails = 0;
        if (verifications != null && verifications.size() > 0) {
            for (PSContactVerification verification : verifications) {
                if (verification.getDataType() != null) {
                    if (verification.getDataType().equals("email")) {
                        emails++;
                    } else if (verification.getDataType().equals("phone")) {
                        phones++;
                    }
                }
            }
        }
        return emails > 1 || phones > 1;
    }

    /**
     * Unlike shouldShowPreferenceOrder, this calls equals on each data type, so the list and every
     * data type must be non-null. The order of the input is kept.
     */
    public ArrayList<PSContactVerification> getContactVerificationEmails(List<PSContactVerification> verifications) {
        ArrayList<PSContactVerification> verificationList = new ArrayList<>();
        for (PSContactVerification verification : verifications) {
            if (verification.getDataType().equals("email")) {
                verificationList.add(verification);
            }
        }

        return verificationList;
    }
    /**
     * Same filter for "phone", under the same non-null precondition.
     */
    public ArrayList<PSContactVerification> getContactVerificationPhones(List<PSContactVerification> verifications) {
        ArrayList<PSContactVerification> verificationList = new ArrayList<>();
        for (PSContactVerification verification : verifications) {
            if (verification.getDataType().equals("phone")) {
                verificationList.add(verification);
            }
        }

        return verificationList;
    }

    /**
     * Moves each rank into previousRank and clears the rank, so that isBestMatch then returns
     * true. Setting the same list object again triggers the observers.
     */
    public void setBestMatch() {
        List<PSContactVerification> contactVerificationList = getContactVerificationsLiveData().getValue();
        if (contactVerificationList != null) {
            for (PSContactVerification verification : contactVerificationList) {
                // This step is what lets setPreferred restore the ranks later; if it ran after
                // setRank(null), the saved rank would be lost.
                verification.setPreviousRank(verification.getRank());
                verification.setRank(null);
            }
            getContactVerificationsLiveData().setValue(contactVerificationList);
        }
    }

    /**
     * Reverses setBestMatch by restoring each saved previousRank; an entry with no saved rank gets
     * its list index instead. Saved ranks [2, null, 0] become ranks 2, 1 and 0.
     */
    public void setPreferred() {
        List<PSContactVerification> contactVerificationList = getContactVerificationsLiveData().getValue();
        if (contactVerificationList != null) {
            for (int i = 0; i < contactVerificationList.size(); i++) {
                // Nothing here keeps ranks unique: saved ranks [1, null] produce 1 and 1, because
                // the second entry takes its index.
                if (contactVerificationList.get(i).getPreviousRank() == null) {
                    contactVerificationList.get(i).setRank(i);
                } else {
                    contactVerificationList.get(i).setRank(contactVerificationList.get(i).getPreviousRank());
                }

            }
            getContactVerificationsLiveData().setValue(contactVerificationList);
        }
    }

    private ArrayList<PSContactVerification> generateContactVerificationsPreferred() {
        ArrayList<PSContactVerification> contactVerificationList = new ArrayList<>();

        for (int i = 0; i < 6; i++) {
            PSContactVerification verification = new PSContactVerification();
            verification.id = String.valueOf(i);
            if (i % 2 == 0) {
                verification.setDataType("email");
                verification.setDataValue("email" + i + "@email.com");
            } else {
                verification.setDataType("phone");
                verification.setDataValue("123456789" + i);
            }
            verification.setStatus("registered");
            switch (i) {
                case 0:
                    verification.setRank(3);
                    break;
                case 1:
                    verification.setRank(0);
                    break;
                case 2:
                    verification.setRank(4);
                    break;
                case 3:
                    verification.setRank(5);
                    break;
                case 4:
                    verification.setRank(2);
                    break;
                case 5:
                    verification.setRank(1);
                    break;
            }

            contactVerificationList.add(verification);
        }
        return contactVerificationList;
    }
    private ArrayList<PSContactVerification> generateContactVerificationsBestMatch() {
        ArrayList<PSContactVerification> contactVerificationList = new ArrayList<>();

        for (int i = 0; i < 6; i++) {
            PSContactVerification verification = new PSContactVerification();
            verification.id = String.valueOf(i);
            if (i % 2 == 0) {
                verification.setDataType("email");
                verification.setDataValue("email" + i + "@email.com");
            } else {
                verification.setDataType("phone");
                verification.setDataValue("123456789" + i);
            }
            verification.setStatus("registered");
            contactVerificationList.add(verification);
        }
        return contactVerificationList;
    }

    public MutableLiveData<List<PSContactVerification>> getContactVerificationsLiveData() {
        return contactVerifications;
    }

    public void setContactVerifications(List<PSContactVerification> contactVerifications) {
        this.contactVerifications.setValue(contactVerifications);
    }

    /**
     * Sets the inherited isLoading flag to true, then returns the repository's LiveData for the
     * office hours document.
     */
    public MutableLiveData<BaseModel<JSONAPIDocument<PSOfficeHoursResource>>> getOfficeHours(long userId) {
        isLoading.setValue(true);
        return settingRepository.getOfficeHours(userId);
    }

    /**
     * Sends the attributes under snake_case keys: the start and stop times go as the strings given
     * and enabledDays as the list itself. The repository receives the map, not a typed body.
     */
    public MutableLiveData<BaseModel<Void>> updateOfficeHours(long userId, boolean enabled, String startTime, String stopTime, ArrayList<Integer> enabledDays) {
        HashMap<String, Object> attributesMap = new HashMap<>();
        Log.d("JJJ", "updateOfficeHours: enabled: "  + enabled + " start_time: "  + startTime + " stop_time: "  +stopTime + " enabled_days: " + enabledDays);
        attributesMap.put("enabled", enabled);
        attributesMap.put("local_start_time", startTime);
        attributesMap.put("local_stop_time", stopTime);
        attributesMap.put("enabled_days", enabledDays);

        return settingRepository.updateOfficeHours(userId, attributesMap);
    }

    /**
     * Holds an office hours resource given by the caller; this class stores and returns it but
     * never sends it.
     */
    public PSOfficeHoursResource getSavedOfficeHours() {
        return savedOfficeHours;
    }

    public void setSavedOfficeHours(PSOfficeHoursResource savedOfficeHours) {
        this.savedOfficeHours = savedOfficeHours;
    }

    /**
     * Getters and setters that hand the change flags back to the caller unchanged.
     */
    public boolean isEmailChanged() {
        return emailChanged;
    }

    public void setEmailChanged(boolean emailChanged) {
        this.emailChanged = emailChanged;
    }

    public boolean isPushchanged() {
        return pushchanged;
    }

    public void setPushchanged(boolean pushchanged) {
        this.pushchanged = pushchanged;
    }

    public boolean isTextChanged() {
        return textChanged;
    }

    public void setTextChanged(boolean textChanged) {
        this.textChanged = textChanged;
    }
}
