package com.elnorel.elnorel.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elnorel.elnorel.R;
import com.elnorel.elnorel.network.data.jsonapi.ContactChildResource;
import com.elnorel.elnorel.network.data.jsonapi.PSContactCardResource;
import com.elnorel.elnorel.network.data.jsonapi.PSContactVerification;
import com.elnorel.elnorel.network.data.jsonapi.PSInstituteResource;
import com.elnorel.elnorel.network.data.jsonapi.PSOfficeHoursResource;
import com.elnorel.elnorel.network.data.jsonapi.PSUserNotificationPreference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's Retrofit: the base URL from the api_base_url setting, the JSON:API resources
 * through jsonapi-converter (attributes the app does not map are skipped) and the rest through
 * Gson, and callbacks on the main thread as on a device (Retrofit sees no Android platform in a JVM host).
 */
public final class ApiClient {
    private ApiClient() {
    }

    public static Retrofit create(Context context) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(new JSONAPIConverterFactory(
                        new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false),
                        PSContactCardResource.class, ContactChildResource.class, PSContactVerification.class,
                        PSUserNotificationPreference.class, PSInstituteResource.class, PSOfficeHoursResource.class))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
