package com.elnorel.elnorel.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elnorel.elnorel.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's Retrofit: the base URL from the api_base_url setting, Gson, and callbacks on the
 * main thread as on a device (Retrofit sees no Android platform in a JVM host).
 */
public final class ApiClient {
    private ApiClient() {
    }

    public static Retrofit create(Context context) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
