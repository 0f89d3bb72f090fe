package com.elnorel.elnorel.repository;

import androidx.lifecycle.MutableLiveData;

import com.elnorel.elnorel.base.BaseRepository;
import com.elnorel.elnorel.callback.ApiHandler;
import com.elnorel.elnorel.models.BaseModel;
import com.elnorel.elnorel.network.IElnoRelApi;
import com.elnorel.elnorel.network.data.PSAccountInfo;
import com.elnorel.elnorel.network.data.PSPerson;
import com.elnorel.elnorel.pref.StringPreference;
import com.elnorel.elnorel.util.ClientDetails;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserRepository extends BaseRepository {

    @Inject
    public UserRepository(IElnoRelApi elnoRelApi, StringPreference authTokenPreference, ClientDetails clientDetails) {
        super(elnoRelApi, authTokenPreference, clientDetails);
    }

    public MutableLiveData<BaseModel<PSAccountInfo>> getAccountInfo() {
        return ResponseCallback.enqueue(elnoRelApi.getAccountInfo(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken()
        ));
    }

    public MutableLiveData<BaseModel<Void>> updateMyAccountInfo(PSPerson psPerson) {
        return ResponseCallback.enqueue(elnoRelApi.updateAccountInfo(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                psPerson
        ));
    }

    public void uploadProfilePhoto(File file, ApiHandler<Void> apiHandler) {
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), file);
        ResponseCallback.enqueue(elnoRelApi.uploadProfilePhoto(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                MultipartBody.Part.createFormData("photo", file.getName(), fileRequestBody)
        ), body -> body, apiHandler);
    }

    public void deleteProfilePhoto(ApiHandler<Void> apiHandler) {
        ResponseCallback.enqueue(elnoRelApi.deleteProfilePhoto(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken()
        ), body -> body, apiHandler);
    }
}
