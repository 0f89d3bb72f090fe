package com.elnorel.elnorel.ui.post.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elnorel.elnorel.base.BaseViewModel;
import com.elnorel.elnorel.callback.ApiHandler;
import com.elnorel.elnorel.enums.State;
import com.elnorel.elnorel.models.BaseModel;
import com.elnorel.elnorel.network.data.PSClientKeys;
import com.elnorel.elnorel.network.data.PSInstitute;
import com.elnorel.elnorel.network.data.PSPostPermissions;
import com.elnorel.elnorel.repository.MainRepository;

import java.util.List;

import javax.inject.Inject;

/**
 * Post permissions of one institute (permissionState LOADING, then READY before they arrive, or
 * FAILED with null) and the client keys.
 */
public class NewItemViewModel extends BaseViewModel {

    private MainRepository mainRepository;

    public MutableLiveData<State> permissionState = new MutableLiveData<>(State.INIT);
    private MutableLiveData<PSPostPermissions> postPermissions = new MutableLiveData<>();

    @Inject
    public NewItemViewModel(MainRepository mainRepository) {
        this.mainRepository = mainRepository;
    }

    public LiveData<PSPostPermissions> getPostPermissions() {
        return postPermissions;
    }

    public void fetchPostPermissions(PSInstitute institute) {
        permissionState.setValue(State.LOADING);
        mainRepository.getPostPermissions(institute, new ApiHandler<List<PSPostPermissions>>() {
            @Override
            public void onSuccess(List<PSPostPermissions> data) {
                permissionState.setValue(State.READY);
                postPermissions.setValue(data.isEmpty() ? null : data.get(0));
            }

            @Override
            public void onError() {
                onFail(null);
            }

            @Override
            public void onFail(Throwable t) {
                permissionState.setValue(State.FAILED);
                postPermissions.setValue(null);
            }

            @Override
            public void onAuthTimeout() {
                onFail(null);
            }
        });
    }

    public LiveData<BaseModel<PSClientKeys>> getClientKeys() {
        return mainRepository.getClientKeys();
    }
}
