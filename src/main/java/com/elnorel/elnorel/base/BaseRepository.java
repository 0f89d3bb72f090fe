/*
 * Holds the API, token preference and client details for subclasses. It builds the header values
 * from them on each call, so a changed token is used at once.
 */
package com.elnorel.elnorel.base;

import com.elnorel.elnorel.network.IElnoRelApi;
import com.elnorel.elnorel.pref.StringPreference;
import com.elnorel.elnorel.util.ClientDetails;

public abstract class BaseRepository {
    protected final IElnoRelApi elnoRelApi;
    protected final StringPreference authTokenPreference;
    protected final ClientDetails clientDetails;

    public BaseRepository(IElnoRelApi elnoRelApi, StringPreference authTokenPreference, ClientDetails clientDetails) {
        this.elnoRelApi = elnoRelApi;
        this.authTokenPreference = authTokenPreference;
        this.clientDetails = clientDetails;
    }

    protected String getBearerToken() {
        // Reads the token at call time: a token "abc" gives "Bearer abc", and a null token gives
        // "Bearer null".
        return "Bearer " + authTokenPreference.get();
    }

    protected String getUserAgent() {
        return clientDetails.getUserAgent();
    }

    protected String getXDeviceId() {
        return clientDetails.getDeviceId();
    }

    protected String getXDeviceToken() {
        return clientDetails.getDeviceToken();
    }
}
