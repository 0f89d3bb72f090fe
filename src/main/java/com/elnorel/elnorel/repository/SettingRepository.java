/*
 * Settings requests for one user: language, notification channels and delivery frequency,
 * per-institute notification preferences, a test push notification, and office hours. Most methods
 * build a map body from their arguments and return a new MutableLiveData that ResponseCallback
 * fills once. getUserNotificationPreferences instead reports through an ApiHandler whose success
 * value is itself a BaseModel.
 */
package com.elnorel.elnorel.repository;

import androidx.lifecycle.MutableLiveData;

import com.elnorel.elnorel.base.BaseRepository;
import com.elnorel.elnorel.callback.ApiHandler;
import com.elnorel.elnorel.enums.ResponseCode;
import com.elnorel.elnorel.models.BaseModel;
import com.elnorel.elnorel.network.IElnoRelApi;
import com.elnorel.elnorel.network.data.PSLanguageSetting;
import com.elnorel.elnorel.network.data.UpdateUserNotificationPreferences;
import com.elnorel.elnorel.network.data.jsonapi.PSOfficeHoursResource;
import com.elnorel.elnorel.network.data.jsonapi.PSUserNotificationPreference;
import com.elnorel.elnorel.pref.StringPreference;
import com.elnorel.elnorel.util.ClientDetails;
import com.github.jasminb.jsonapi.JSONAPIDocument;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SettingRepository extends BaseRepository {

    @Inject
    public SettingRepository(IElnoRelApi elnoRelApi, StringPreference authTokenPreference, ClientDetails clientDetails) {
        super(elnoRelApi, authTokenPreference, clientDetails);
    }

    /**
     * Reads the language setting as a PSLanguageSetting; updateLanguageSetting below writes it
     * back by language id.
     */
    public MutableLiveData<BaseModel<PSLanguageSetting>> getLanguageSetting(long userId) {
        return ResponseCallback.enqueue(elnoRelApi.getLanguageSetting(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                userId
        ));
    }

    public MutableLiveData<BaseModel<Void>> updateLanguageSetting(long userId, String languageId) {
        Map<String, Object> body = new HashMap<>();
        body.put("language_id", languageId);
        return ResponseCallback.enqueue(elnoRelApi.updateLanguageSetting(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                userId,
                body
        ));
    }

    /**
     * userId is a boxed Long, unlike in the other methods. For email on, text off and push on, the
     * body is email_enabled true, text_enabled false and push_enabled true, with
     * email_delivery_frequency as given.
     */
    public MutableLiveData<BaseModel<Void>> updateNotificationSettings(Long userId, boolean emailEnable, boolean textEnable, boolean pushEnable, String emailDeliveryFrequency) {
        Map<String, Object> body = new HashMap<>();
        body.put("email_enabled", emailEnable);
        body.put("text_enabled", textEnable);
        body.put("push_enabled", pushEnable);
        body.put("email_delivery_frequency", emailDeliveryFrequency);
        return ResponseCallback.enqueue(elnoRelApi.updateNotificationSettings(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                userId,
                body
        ));
    }

    /**
     * The map wraps the document with ResponseCode.SUCCESS, so the handler's onSuccess receives a
     * BaseModel. Error, failure and auth timeout still go to the handler's other methods, with no
     * model.
     */
    public void getUserNotificationPreferences(long userId, ApiHandler<BaseModel<JSONAPIDocument<List<PSUserNotificationPreference>>>> apiHandler) {
        ResponseCallback.enqueue(elnoRelApi.getUserNotificationPreferences(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                userId
        ), body -> ResponseCallback.model(body, ResponseCode.SUCCESS, null), apiHandler);
    }

    /**
     * Takes the Gson-annotated UpdateUserNotificationPreferences body built by the caller; a
     * success carries no data.
     */
    public MutableLiveData<BaseModel<Void>> updateUserNotificationPreferences(long userId, UpdateUserNotificationPreferences preferences) {
        return ResponseCallback.enqueue(elnoRelApi.updateUserNotificationPreferences(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                userId,
                preferences
        ));
    }

    /**
     * The body keys are device_token, app_identifier and code; no user id is passed.
     */
    public MutableLiveData<BaseModel<Void>> requestTestNotification(String fcmToken, String appIdentifier, String testNotificationCode) {
        Map<String, Object> body = new HashMap<>();
        body.put("device_token", fcmToken);
        body.put("app_identifier", appIdentifier);
        body.put("code", testNotificationCode);
        return ResponseCallback.enqueue(elnoRelApi.requestTestNotification(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                body
        ));
    }

    /**
     * Returns one office hours resource in its document wrapper, not a list.
     */
    public MutableLiveData<BaseModel<JSONAPIDocument<PSOfficeHoursResource>>> getOfficeHours(long userId) {
        return ResponseCallback.enqueue(elnoRelApi.getOfficeHours(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                userId
        ));
    }

    /**
     * Nests the attributes as {"data": {"attributes": ...}}, the JSON:API layout, so callers pass
     * only the attribute map; singletonMap makes the inner map immutable with one entry.
     */
    public MutableLiveData<BaseModel<Void>> updateOfficeHours(long userId, Map<String, Object> attributes) {
        Map<String, Object> body = new HashMap<>();
        body.put("data", Collections.singletonMap("attributes", attributes));
        return ResponseCallback.enqueue(elnoRelApi.updateOfficeHours(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                userId,
                body
        ));
    }
}
