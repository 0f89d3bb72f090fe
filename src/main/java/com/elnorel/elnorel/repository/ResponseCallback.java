/*
 * Adapts Retrofit's callback to ApiHandler. onResponse sorts each answer by status and, on
 * success, maps the body with the supplied function, while onFailure passes the throwable on. The
 * LiveData form of enqueue builds on the handler form and turns each of the four handler outcomes
 * into a BaseModel tagged with a ResponseCode. Retrofit calls exactly one of onResponse or
 * onFailure per call, so each returned LiveData receives one value.
 */
package com.elnorel.elnorel.repository;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;

import com.elnorel.elnorel.callback.ApiHandler;
import com.elnorel.elnorel.enums.ResponseCode;
import com.elnorel.elnorel.models.BaseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The callback the account, pure-sync and setting repositories share: a 2xx answer is a success,
 * 401 an auth timeout, any other status an error, no answer a failure.
 */
class ResponseCallback<T, R> implements Callback<T> {
    private static final String TAG = "ResponseCallback";

    /**
     * Runs only on 2xx answers. It is the identity in most callers, and JSONAPIDocument::get or a
     * BaseModel wrapper in others.
     */
    private final Function<T, R> map;
    private final ApiHandler<R> apiHandler;

    ResponseCallback(Function<T, R> map, ApiHandler<R> apiHandler) {
        this.map = map;
        this.apiHandler = apiHandler;
    }

    static <T, R> void enqueue(Call<T> call, Function<T, R> map, ApiHandler<R> apiHandler) {
        call.enqueue(new ResponseCallback<>(map, apiHandler));
    }

    static <T> MutableLiveData<BaseModel<T>> enqueue(Call<T> call) {
        MutableLiveData<BaseModel<T>> data = new MutableLiveData<>();
        enqueue(call, body -> body, new ApiHandler<T>() {
            @Override
            public void onSuccess(T body) {
                data.setValue(model(body, ResponseCode.SUCCESS, null));
            }

            @Override
            public void onError() {
                data.setValue(model(null, ResponseCode.ERROR, null));
            }

            @Override
            public void onFail(Throwable t) {
                data.setValue(model(null, ResponseCode.FAIL, t));
            }

            @Override
            public void onAuthTimeout() {
                data.setValue(model(null, ResponseCode.AUTH_TIMEOUT, null));
            }
        });
        return data;
    }

    /**
     * Shared by the LiveData path and by SettingRepository, which wraps a success body itself.
     */
    static <T> BaseModel<T> model(T body, ResponseCode responseCode, Throwable t) {
        BaseModel<T> model = new BaseModel<>();
        model.setData(body);
        model.setResponseCode(responseCode);
        model.setThrowable(t);
        return model;
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        Log.i(TAG, "response: " + response.code() + "     " + response.message());
        // Integer division groups the statuses. 204 / 100 is 2, a success whose body may be null;
        // 401 / 100 is 4, so 401 reaches the next check; 500 goes to onError.
        if (response.code() / 100 == 2) {
            apiHandler.onSuccess(map.apply(response.body()));
        } else if (response.code() == 401) {
            apiHandler.onAuthTimeout();
        } else {
            Log.e(TAG, "Unable to complete " + call.request().url().encodedPath());
            apiHandler.onError();
        }
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        apiHandler.onFail(t);
    }
}
