/*
 * Account requests: asking for a password change code, asking for an account verification code,
 * and registering or unregistering the device's push token. Each method builds its body and passes
 * the bearer token, user agent, device id and device token getter values as the first arguments.
 * It returns a fresh MutableLiveData that ResponseCallback fills once with a success, error,
 * failure or auth timeout model.
 */
package com.elnorel.elnorel.repository;

import androidx.lifecycle.MutableLiveData;

import com.elnorel.elnorel.base.BaseRepository;
import com.elnorel.elnorel.models.BaseModel;
import com.elnorel.elnorel.network.IElnoRelApi;
import com.elnorel.elnorel.network.data.PSChangePasswordError;
import com.elnorel.elnorel.pref.StringPreference;
import com.elnorel.elnorel.util.ClientDetails;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AuthenticationRepository extends BaseRepository {

    @Inject
    public AuthenticationRepository(IElnoRelApi elnoRelApi, StringPreference authTokenPreference, ClientDetails clientDetails) {
        super(elnoRelApi, authTokenPreference, clientDetails);
    }

    /**
     * Sends {"username": userName}. On a 2xx answer the LiveData data is the parsed
     * PSChangePasswordError body; every other outcome carries null data.
     */
    public MutableLiveData<BaseModel<PSChangePasswordError>> requestChangePassword(String userName) {
        Map<String, Object> body = new HashMap<>();
        body.put("username", userName);
        return ResponseCallback.enqueue(elnoRelApi.requestChangePasswordCode(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                body
        ));
    }

    public MutableLiveData<BaseModel<Void>> requestAccountVerificationCode(String username) {
        Map<String, Object> body = new HashMap<>();
        body.put("username", username);
        return ResponseCallback.enqueue(elnoRelApi.requestAccountVerificationCode(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                body
        ));
    }

    public MutableLiveData<BaseModel<Void>> sendFcmTokenToServer(String deviceToken) {
        Map<String, Object> body = new HashMap<>();
        body.put("device_token", deviceToken);
        // The token goes in the body under "device_token", while unregisterDeviceToken passes the
        // token and the app identifier as separate call arguments.
        return ResponseCallback.enqueue(elnoRelApi.registerDeviceToken(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                body
        ));
    }

    public MutableLiveData<BaseModel<Void>> unregisterDeviceToken(String deviceToken, String appIdentifier) {
        return ResponseCallback.enqueue(elnoRelApi.unregisterDeviceToken(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                deviceToken,
                appIdentifier
        ));
    }
}
