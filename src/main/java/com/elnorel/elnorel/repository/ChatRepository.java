package com.elnorel.elnorel.repository;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.elnorel.elnorel.base.BaseRepository;
import com.elnorel.elnorel.callback.ApiHandler;
import com.elnorel.elnorel.enums.ResponseCode;
import com.elnorel.elnorel.models.BaseModel;
import com.elnorel.elnorel.models.IUserDataModel;
import com.elnorel.elnorel.network.IElnoRelApi;
import com.elnorel.elnorel.network.data.PSChatMessage;
import com.elnorel.elnorel.network.data.PSChatQuickSelectList;
import com.elnorel.elnorel.network.data.PSChatThread;
import com.elnorel.elnorel.network.data.PSGetChatMessagesResponse;
import com.elnorel.elnorel.network.data.PSGetChatThreadsResponse;
import com.elnorel.elnorel.network.data.PSOutgoingChatMessageAttachment;
import com.elnorel.elnorel.network.data.PSSearchUsersResponse;
import com.elnorel.elnorel.network.data.PSSearchUsersResultItem;
import com.elnorel.elnorel.pref.StringPreference;
import com.elnorel.elnorel.room.dao.PSDao;
import com.elnorel.elnorel.room.entities.UnreadEntity;
import com.elnorel.elnorel.util.ClientDetails;
import com.elnorel.elnorel.util.DatadogLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatRepository extends BaseRepository {
    private static final String TAG = "ChatRepository";

    @Inject
    public ChatRepository(IElnoRelApi elnoRelApi, StringPreference authTokenPreference, ClientDetails clientDetails, PSDao psDao) {
        super(elnoRelApi, authTokenPreference, clientDetails);
        this.psDao = psDao;
    }

    PSDao psDao;

    public void getChatThreads(ApiHandler<List<PSChatThread>> listApiHandler) {
        elnoRelApi.getChatThreads(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken()
        ).enqueue(new Callback<PSGetChatThreadsResponse>() {
            @Override
            public void onResponse(@NonNull Call<PSGetChatThreadsResponse> call, @NonNull Response<PSGetChatThreadsResponse> response) {
                Log.i(TAG, "response: " + response.code() + "     " + response.message());
                if (response.code() / 100 == 2) {
                    if (response.body() != null) {
                        List<PSChatThread> chatThreads = response.body().getChatThreads();
                        saveUnreadChatCount(chatThreads);
                        listApiHandler.onSuccess(chatThreads);
                    }
                } else {
                    Log.e(TAG, "Unable to get chat threads");
                    listApiHandler.onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PSGetChatThreadsResponse> call, @NonNull Throwable t) {
                listApiHandler.onFail(t);
            }
        });
    }

    public void getChatQuickSelectList(long instituteId,ApiHandler<PSChatQuickSelectList> apiHandler) {
        elnoRelApi.getChatQuickSelectList(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                instituteId
        ).enqueue(new Callback<PSChatQuickSelectList>() {
            @Override
            public void onResponse(@NonNull Call<PSChatQuickSelectList> call, @NonNull Response<PSChatQuickSelectList> response) {
                Log.i(TAG, "response: " + response.code() + "     " + response.message());
                if (response.code() / 100 == 2) {
                    if (response.body() != null) {
                        apiHandler.onSuccess(response.body());
                    }
                } else {
                    Log.e(TAG, "Unable to get chat threads");
                    apiHandler.onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PSChatQuickSelectList> call, @NonNull Throwable t) {
                apiHandler.onFail(t);
            }
        });
    }

    public LiveData<BaseModel<List<PSChatMessage>>> getChatMessages(long threadId, IUserDataModel userDataModel) {
        MutableLiveData<BaseModel<List<PSChatMessage>>> data = new MutableLiveData<>();
        elnoRelApi.getChatMessages(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                threadId
        ).enqueue(new Callback<PSGetChatMessagesResponse>() {
            @Override
            public void onResponse(@NonNull Call<PSGetChatMessagesResponse> call, @NonNull Response<PSGetChatMessagesResponse> response) {
                Log.i(TAG, "response: " + response.code() + "     " + response.message());
                BaseModel<List<PSChatMessage>> model = new BaseModel<>();
                if (response.code() / 100 == 2) {
                    if (response.body() != null) {
                        List<PSChatMessage> messages = response.body().getMessages();
                        userDataModel.setChatMessages(messages, threadId);
                        model.setData(messages);
                        model.setResponseCode(ResponseCode.SUCCESS);
                    }
                } else {
                    Log.e(TAG, "Unable to get chat threads");
                    model.setResponseCode(ResponseCode.ERROR);
                }
                data.setValue(model);
            }

            @Override
            public void onFailure(@NonNull Call<PSGetChatMessagesResponse> call, @NonNull Throwable t) {
                BaseModel<List<PSChatMessage>> model = new BaseModel<>();
                model.setResponseCode(ResponseCode.FAIL);
                data.setValue(model);
            }
        });
        return data;
    }

    public LiveData<BaseModel<PSChatMessage>> sendChatMessage(long threadId, String message, List<Long> optedInCallbacks) {
        MutableLiveData<BaseModel<PSChatMessage>> data = new MutableLiveData<>();
        Map<String, Object> body = new HashMap<>();
        body.put("message", message);

        if(optedInCallbacks.size() > 0){
            List<Map<String, Object>> requestList = new ArrayList<>();
            for (Long callbackId: optedInCallbacks) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", callbackId);
                map.put("do_perform", true);
                requestList.add(map);
            }

            body.put("callback_options", requestList);

        }
        elnoRelApi.sendChatMessage(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                threadId,
                body
        ).enqueue(new Callback<PSChatMessage>() {
            @Override
            public void onResponse(@NonNull Call<PSChatMessage> call, @NonNull Response<PSChatMessage> response) {
                Log.i(TAG, "response: " + response.code() + "     " + response.message());
                BaseModel<PSChatMessage> model = new BaseModel<>();
                if (response.code() / 100 == 2) {
                    if (response.body() != null) {
                        model.setData(response.body());
                        model.setResponseCode(ResponseCode.SUCCESS);
                    }
                } else {
                    Log.e(TAG, "Unable to get chat threads: " + response.code());
                    model.setResponseCode(ResponseCode.ERROR);
                }
                data.setValue(model);
            }

            @Override
            public void onFailure(@NonNull Call<PSChatMessage> call, @NonNull Throwable t) {
                Log.i("JJJ", "unable to send chat message: " + t.getMessage());
                BaseModel<PSChatMessage> model = new BaseModel<>();
                model.setResponseCode(ResponseCode.FAIL);
                data.setValue(model);
            }
        });
        return data;
    }

    public LiveData<BaseModel<PSChatMessage>> sendChatMessageWithAttachment(
            String chatMessage,
            List<PSOutgoingChatMessageAttachment> attachments, long threadId, List<Long> optedInCallbacks) {
        MutableLiveData<BaseModel<PSChatMessage>> data = new MutableLiveData<>();
        Map<String, Object> body = new HashMap<>();
        if(!TextUtils.isEmpty(chatMessage))
            body.put("message", chatMessage);

        if(optedInCallbacks.size() > 0){
            List<Map<String, Object>> requestList = new ArrayList<>();
            for (Long callbackId: optedInCallbacks) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", callbackId);
                map.put("do_perform", true);
                requestList.add(map);
            }

            body.put("callback_options", requestList);

        }

        String boundary = "------------------------6298feee7568e6e4";
        RequestBody requestBody = makeMultiPartRequestBody(boundary, body, attachments);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .header("Authorization", getBearerToken())
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .url(clientDetails.getApiBaseUrl() + "api/chats/" + threadId + "/messages")
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, final IOException e) {
                DatadogLogger.getInstance().logError("sendChatMessageWithAttachment failure: ", e);
                Log.e(TAG, "Unable to send chat message with attachments: " + e.getMessage());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BaseModel<PSChatMessage> model = new BaseModel<>();
                        model.setResponseCode(ResponseCode.FAIL);
                        data.setValue(model);
                    }
                });
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response) throws IOException {
                final BaseModel<PSChatMessage> model = new BaseModel<>();
                Log.i(TAG, "response: " + response.code() + "     " + response.message());
                if (response.code() / 100 == 2) {
                    final PSChatMessage message = new Gson().fromJson(response.body().charStream(), PSChatMessage.class);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            model.setData(message);
                            model.setResponseCode(ResponseCode.SUCCESS);
                        }
                    });
                } else {
                    if (response.code() == 401) {
                        DatadogLogger.getInstance().logError("sendChatMessageWithAttachment error: " + response.code());
                        Log.i(TAG, "unable to send chat message. Error 401");
                        model.setResponseCode(ResponseCode.AUTH_TIMEOUT);
                    } else {
                        DatadogLogger.getInstance().logError("sendChatMessageWithAttachment error: " + response.code());
                        Log.e(TAG, "Unable to send chat message with attachments: " + response.code());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                model.setResponseCode(ResponseCode.ERROR);
                            }
                        });
                    }
                }
                response.close();
                data.postValue(model);
            }
        });
        return data;
    }

    public LiveData<BaseModel<PSChatThread>> createChatThread(
            long institutionId,
            List<Long> participantUserIds,
            boolean isPrivate,
            String message,
            List<Long> callbacksToPerform
    ) {
        MutableLiveData<BaseModel<PSChatThread>> data = new MutableLiveData<>();
        Map<String, Object> body = new HashMap<>();
        body.put("to", participantUserIds);
        body.put("private", isPrivate);
        body.put("message", message);
        body.put("school_id", institutionId);

        if(callbacksToPerform.size() > 0){
            List<Map<String, Object>> requestList = new ArrayList<>();
            for (Long callbackId: callbacksToPerform) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", callbackId);
                map.put("do_perform", true);
                requestList.add(map);
            }

            body.put("callback_options", requestList);

        }

        elnoRelApi.createChatThread(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                body
        ).enqueue(new Callback<PSChatThread>() {
            @Override
            public void onResponse(@NonNull Call<PSChatThread> call, @NonNull Response<PSChatThread> response) {
                Log.i(TAG, "response: " + response.code() + "     " + response.message());
                BaseModel<PSChatThread> model = new BaseModel<>();
                if (response.code() / 100 == 2) {
                    if (response.body() != null) {
                        model.setData(response.body());
                        model.setResponseCode(ResponseCode.SUCCESS);
                    }
                } else {
                    Log.e(TAG, "Unable to get chat threads");
                    model.setResponseCode(ResponseCode.ERROR);
                }
                data.setValue(model);
            }

            @Override
            public void onFailure(@NonNull Call<PSChatThread> call, @NonNull Throwable t) {
                BaseModel<PSChatThread> model = new BaseModel<>();
                model.setResponseCode(ResponseCode.FAIL);
                data.setValue(model);
            }
        });
        return data;
    }

    public LiveData<BaseModel<PSChatThread>> createChatThreadWithAttachment(
            long institutionId,
            List<Long> participantUserIds,
            List<PSOutgoingChatMessageAttachment> attachments,
            boolean isPrivate,
            String message,
            List<Long> callbacksToPerform) {
        Map<String, Object> body = new HashMap<>();
        body.put("to", participantUserIds);
        body.put("private", isPrivate);
        body.put("school_id", institutionId);
        if(!TextUtils.isEmpty(message))
            body.put("message", message);

        if(callbacksToPerform.size() > 0){
            List<Map<String, Object>> requestList = new ArrayList<>();
            for (Long callbackId: callbacksToPerform) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", callbackId);
                map.put("do_perform", true);
                requestList.add(map);
            }

            body.put("callback_options", requestList);

        }

        String boundary = "------------------------6298feee7568e6e4";
        RequestBody requestBody = makeMultiPartRequestBody(boundary, body, attachments);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .header("Authorization", getBearerToken())
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .url(clientDetails.getApiBaseUrl() + "api/chats")
                .post(requestBody)
                .build();
        MutableLiveData<BaseModel<PSChatThread>> data = new MutableLiveData<>();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, final IOException e) {
                Log.e(TAG, "Unable to create chat thread with attachments: " + e.getMessage());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BaseModel<PSChatThread> model = new BaseModel<>();
                        model.setResponseCode(ResponseCode.FAIL);
                        data.setValue(model);
                    }
                });
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response) throws IOException {
                Log.i(TAG, "response: " + response.code() + "     " + response.message());

                final BaseModel<PSChatThread> model = new BaseModel<>();
                if (response.code() / 100 == 2) {
                    final PSChatThread message = new Gson().fromJson(response.body().charStream(), PSChatThread.class);
                    mainHandler.post(() -> {
                        model.setResponseCode(ResponseCode.SUCCESS);
                        model.setData(message);
                    });
                } else {
                    if (response.code() == 401) {
                        model.setResponseCode(ResponseCode.AUTH_TIMEOUT);
                    } else {
                        Log.e(TAG, "Unable to create chat thread with attachments");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                model.setResponseCode(ResponseCode.ERROR);
                            }
                        });
                    }
                }
                response.close();
                data.postValue(model);
            }
        });
        return data;
    }

    @NonNull
    private RequestBody makeMultiPartRequestBody(String boundary, Map<String, Object> body, List<PSOutgoingChatMessageAttachment> attachments) {
        MultipartBody.Builder mpBuilder = new MultipartBody.Builder(boundary).setType(MultipartBody.FORM);

        Headers headers =
                new Headers.Builder()
                        .add("Content-Disposition", "form-data; name=\"body\"")
                        .build();

        if (body.size() > 0) {
            String json = new Gson().toJson(body);
            mpBuilder.addPart(headers,
                    RequestBody.create(MediaType.parse("application/json"), json)
            );
        }

        for (int i = 0; i < attachments.size(); i++) {
            PSOutgoingChatMessageAttachment attachment = attachments.get(i);
            RequestBody fileRequestBody =
                    RequestBody.create(MediaType.parse(attachment.getContentType()), attachment.getFile());
            mpBuilder.addFormDataPart("files[" + i + "]", attachment.getFile().getName(), fileRequestBody);
        }

        return mpBuilder.build();
    }

    public LiveData<BaseModel<Void>> setThreadViewed(final long threadId, final boolean isViewed, IUserDataModel userDataModel) {
        Call<Void> call;
        if(isViewed){
            call = elnoRelApi.setChatThreadViewed(
                    getBearerToken(),
                    getUserAgent(),
                    getXDeviceId(),
                    getXDeviceToken(),
                    threadId
            );
        } else {
            call = elnoRelApi.setChatThreadNotViewed(
                    getBearerToken(),
                    getUserAgent(),
                    getXDeviceId(),
                    getXDeviceToken(),
                    threadId
            );
        }

        MutableLiveData<BaseModel<Void>> data = new MutableLiveData<>();
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                Log.i(TAG, "response: " + response.code() + "     " + response.message());
                BaseModel<Void> model = new BaseModel<>();
                if (response.code() / 100 == 2) {
                    userDataModel.updateChatThreadViewedState(threadId, isViewed);
                    model.setResponseCode(ResponseCode.SUCCESS);
                } else {
                    if(response.code() == 401){
                        model.setResponseCode(ResponseCode.AUTH_TIMEOUT);
                    }
                    else {
                        Log.e(TAG, "Unable to set chat thread viewed state");
                        model.setResponseCode(ResponseCode.ERROR);
                    }
                }
                data.setValue(model);
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                BaseModel<Void> model = new BaseModel<>();
                model.setResponseCode(ResponseCode.FAIL);
                data.setValue(model);
            }
        });

        return data;
    }

    public LiveData<BaseModel<List<PSSearchUsersResultItem>>> searchUser(
            long instituteId,
            String query
    ) {
        MutableLiveData<BaseModel<List<PSSearchUsersResultItem>>> data = new MutableLiveData<>();
        elnoRelApi.searchUsers(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                instituteId,
                query
        ).enqueue(new Callback<PSSearchUsersResponse>() {
            @Override
            public void onResponse(@NonNull Call<PSSearchUsersResponse> call, @NonNull Response<PSSearchUsersResponse> response) {
                Log.i(TAG, "response: " + response.code() + "     " + response.message());
                BaseModel<List<PSSearchUsersResultItem>> model = new BaseModel<>();
                if (response.code() / 100 == 2) {
                    PSSearchUsersResponse body = response.body();
                    model.setResponseCode(ResponseCode.SUCCESS);
                    model.setData(body.getResultItems());
                } else {
                    if (response.code() == 401) {
                        model.setResponseCode(ResponseCode.AUTH_TIMEOUT);
                    } else {
                        Log.e(TAG, "Unable to retrieve search results");
                        model.setResponseCode(ResponseCode.ERROR);
                    }
                }
                data.setValue(model);
            }

            @Override
            public void onFailure(@NonNull Call<PSSearchUsersResponse> call, @NonNull Throwable t) {
                BaseModel<List<PSSearchUsersResultItem>> model = new BaseModel<>();
                model.setResponseCode(ResponseCode.FAIL);
                data.setValue(model);
            }
        });

        return data;
    }

    public LiveData<BaseModel<Void>> deleteChatThread(long threadId) {

        MutableLiveData<BaseModel<Void>> data = new MutableLiveData<>();
        Call<Void> call = elnoRelApi.deleteChatThread(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                threadId
        );

        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                Log.i(TAG, "response: " + response.code() + "     " + response.message());
                BaseModel<Void> model = new BaseModel<>();
                if (response.code() / 100 == 2) {
                    model.setResponseCode(ResponseCode.SUCCESS);
                    data.setValue(model);
                } else {
                    if (response.code() == 401) {
                        model.setResponseCode(ResponseCode.AUTH_TIMEOUT);
                        data.setValue(model);
                    } else {
                        Log.e(TAG, "Unable to add sign up");
                        model.setResponseCode(ResponseCode.ERROR);
                        data.setValue(model);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                BaseModel<Void> model = new BaseModel<>();
                model.setResponseCode(ResponseCode.FAIL);
                data.setValue(model);
            }
        });

        return data;
    }

    private void saveUnreadChatCount(List<PSChatThread> chatThreads) {
        HandlerThread handlerThread = new HandlerThread("ChatRepositoryThread");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());

        handler.post(() -> {
            HashMap<Long, Integer> unreadChat = new HashMap<>();

            for (PSChatThread chatThread : chatThreads) {
                unreadChat.put(chatThread.getInstituteId(), 0);
            }

            for (PSChatThread chatThread : chatThreads) {
                if (!chatThread.isViewed()) {
                    unreadChat.put(chatThread.getInstituteId(), unreadChat.get(chatThread.getInstituteId()) + 1);
                }
            }

            for (Long instituteId : unreadChat.keySet()) {
                UnreadEntity unreadEntity = psDao.getUnreadForInstitute(instituteId);
                if (unreadEntity == null) {
                    unreadEntity = new UnreadEntity();
                    unreadEntity.setInstituteId(instituteId);
                }
                unreadEntity.setUnreadChatCount(unreadChat.get(instituteId));
                saveUnreadEntity(unreadEntity);
            }
            handlerThread.quit();
        });
    }

    private void saveUnreadEntity(UnreadEntity unreadEntity) {
        HandlerThread handlerThread = new HandlerThread("ChatRepositoryThread");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(() -> {
            psDao.insertUnreadEntity(unreadEntity);
            handlerThread.quit();
        });
    }
}
