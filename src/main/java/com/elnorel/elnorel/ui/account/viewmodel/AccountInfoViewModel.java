/*
 * Backs the account screen by issuing server calls and holding a little screen state. Most request
 * methods set the inherited isLoading flag to true and return the repository's LiveData for the
 * caller to observe. Photo upload and delete work differently: they push State values into their
 * own LiveData through ApiHandler callbacks, moving from LOADING to LOADED, ERROR or FAILED.
 * Contact-card changes (verify, correct, add, remove) all go to pureSyncRepository.verifyContact
 * with a parameter map whose "status" value (verified, typo, rejected) selects the operation.
 * photoToUpload, deleteProfilePhoto and selectedInstitute are plain fields that the screen sets
 * and reads back.
 */
package com.elnorel.elnorel.ui.account.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.elnorel.elnorel.base.BaseViewModel;
import com.elnorel.elnorel.callback.ApiHandler;
import com.elnorel.elnorel.enums.State;
import com.elnorel.elnorel.models.BaseModel;
import com.elnorel.elnorel.network.data.PSAccountInfo;
import com.elnorel.elnorel.network.data.PSChangePasswordError;
import com.elnorel.elnorel.network.data.PSInstitute;
import com.elnorel.elnorel.network.data.PSPerson;
import com.elnorel.elnorel.network.data.jsonapi.PSContactCardResource;
import com.elnorel.elnorel.repository.AuthenticationRepository;
import com.elnorel.elnorel.repository.PureSyncRepository;
import com.elnorel.elnorel.repository.UserRepository;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class AccountInfoViewModel extends BaseViewModel {

    private UserRepository userRepository;
    private AuthenticationRepository authenticationRepository;
    private PureSyncRepository pureSyncRepository;

    /**
     * Both photo states start at INIT. getUploadPhotoState exposes its state as read-only
     * LiveData, while getDeletePhotoState returns the mutable object.
     */
    private MutableLiveData<State> uploadPhotoState = new MutableLiveData<>(State.INIT);
    private MutableLiveData<State> deletePhotoState = new MutableLiveData<>(State.INIT);
    /**
     * This field is only stored here; uploadProfilePhoto takes its file as an argument and does
     * not read it.
     */
    private File photoToUpload = null;
    private boolean deleteProfilePhoto = false;
    private PSInstitute selectedInstitute;

    @Inject
    public AccountInfoViewModel(UserRepository userRepository, AuthenticationRepository authenticationRepository, PureSyncRepository pureSyncRepository) {
        this.userRepository = userRepository;
        this.authenticationRepository = authenticationRepository;
        this.pureSyncRepository = pureSyncRepository;
    }

    /**
     * MutableLiveData.setValue must run on the main thread, so this and every other method here
     * that touches isLoading or a photo state must be called there.
     */
    public LiveData<BaseModel<PSAccountInfo>> getAccountInfo() {
        isLoading.setValue(true);
        return userRepository.getAccountInfo();
    }

    public LiveData<BaseModel<PSChangePasswordError>> requestChangePasswordCode(String userName) {
        isLoading.setValue(true);
        return authenticationRepository.requestChangePassword(userName);
    }


    public LiveData<BaseModel<Void>> unregisterDeviceToken(final String deviceToken, String appIdentifier) {
        isLoading.setValue(true);
        return authenticationRepository.unregisterDeviceToken(deviceToken, appIdentifier);
    }

    public LiveData<BaseModel<Void>> updateAccountInfo(PSPerson psPerson) {
        isLoading.setValue(true);
        return userRepository.updateMyAccountInfo(psPerson);
    }

    public void uploadProfilePhoto(File file) {
        // LOADING is set before the request starts, so observers see it before any result arrives.
        uploadPhotoState.setValue(State.LOADING);
        userRepository.uploadProfilePhoto(file, new ApiHandler<Void>() {
            @Override
            public void onSuccess(Void data) {
                // These callbacks also use setValue, so the repository has to deliver them on the
                // main thread.
                uploadPhotoState.setValue(State.LOADED);
            }

            @Override
            public void onError() {
                uploadPhotoState.setValue(State.ERROR);
            }

            @Override
            public void onFail(Throwable t) {
                uploadPhotoState.setValue(State.FAILED);
            }

            // An auth timeout maps to FAILED, the same as a transport failure, so observers cannot
            // tell the two apart; only onError yields ERROR.
            @Override
            public void onAuthTimeout() {
                uploadPhotoState.setValue(State.FAILED);
            }
        });
    }

    /**
     * This mirrors uploadProfilePhoto, with its own state LiveData, so an upload and a delete can
     * be tracked independently.
     */
    public void deleteProfilePhoto() {
        deletePhotoState.setValue(State.LOADING);
        userRepository.deleteProfilePhoto(new ApiHandler<Void>() {
            @Override
            public void onSuccess(Void data) {
                deletePhotoState.setValue(State.LOADED);
            }

            @Override
            public void onError() {
                deletePhotoState.setValue(State.ERROR);
            }

            @Override
            public void onFail(Throwable t) {
                deletePhotoState.setValue(State.FAILED);
            }

            @Override
            public void onAuthTimeout() {
                deletePhotoState.setValue(State.FAILED);
            }
        });
    }

    public MutableLiveData<BaseModel<Void>> requestCode(long studentId, String contactCardId, String newValue, String contactType) {
        isLoading.setValue(true);
        Log.d("JJJ", "requestCode ---- userId: " + studentId + " cardId: " + contactCardId + " dataValue: " + newValue + " dataType: " + contactType);
        final HashMap<String, Object> params = new HashMap<>();

        params.put("data_type", contactType);
        // data_value is optional; with a null newValue the map holds only data_type.
        if (newValue != null) {
            params.put("data_value", newValue);
        }
        Log.d("JJJ", "requestCode: " + params);

        return pureSyncRepository.requestCode(studentId, contactCardId, params);
    }

    public MutableLiveData<BaseModel<Void>> removeInvalidEmail(long studentId, String email) {
        isLoading.setValue(true);
        return pureSyncRepository.removeEmailFromInvalidList(studentId, email);
    }

    /**
     * A verification sends the current value with status "verified" and the received code.
     */
    public MutableLiveData<BaseModel<Void>> verifyEmailPhone(long studentId, String contactCardId, String newValue, String contactType, String code){
        isLoading.setValue(true);
        final HashMap<String, Object> params = new HashMap<>();

        params.put("data_type", contactType);
        params.put("data_value", newValue);
        params.put("status", "verified");
        params.put("code", code);
        Log.d("JJJ", "verifyEmailPhone: " + params.keySet());

        return pureSyncRepository.verifyContact(studentId, contactCardId, params);
    }

    /**
     * A correction keeps the old value in data_value and puts the new one in "correction" under
     * status "typo". For example, oldValue "a@x" and newValue "b@x" yields data_value=a@x and
     * correction=b@x.
     */
    public MutableLiveData<BaseModel<Void>> correctEmailPhone(long studentId, String contactCardId, String oldValue, String contactType, String newValue, String code){
        isLoading.setValue(true);
        final HashMap<String, Object> editPut = new HashMap<>();

        editPut.put("data_value", oldValue);
        editPut.put("data_type", contactType);
        editPut.put("status", "typo");
        editPut.put("correction", newValue);
        editPut.put("code", code);
        Log.d("JJJ", "correctEmailPhone: " + editPut.keySet());

        return pureSyncRepository.verifyContact(studentId, contactCardId, editPut);
    }

    /**
     * Adding a contact also goes through verifyContact, sending the institute id and type,
     * correction "Added" and status "verified".
     */
    public MutableLiveData<BaseModel<Void>> addEmailPhone(long studentId, String contactCardId, long instituteId, String instituteType, String newValue, String contactType, String code, boolean isStaffContact) {
        isLoading.setValue(true);
        final HashMap<String, Object> params = new HashMap<>();

        params.put("institute_id", instituteId);
        params.put("institute_type", instituteType);
        params.put("data_value", newValue);
        params.put("data_type", contactType);
        params.put("code", code);
        params.put("correction", "Added");
        params.put("status", "verified");
        // "type" is sent as "staff" only for staff contacts; otherwise the key is omitted
        // entirely.
        if (isStaffContact) {
            params.put("type", "staff");
        }
        Log.d("JJJ", "addEmailPhone: " + params.keySet());

        return pureSyncRepository.verifyContact(studentId, contactCardId, params);
    }

    /**
     * A removal sends status "rejected" with the old value and no code.
     */
    public MutableLiveData<BaseModel<Void>> removeEmailPhone(long studentId, String contactCardId, String oldValue, String contactType) {
        isLoading.setValue(true);
        final HashMap<String, Object> params = new HashMap<>();

        params.put("data_value", oldValue);
        params.put("data_type", contactType);
        params.put("status", "rejected");

        return pureSyncRepository.verifyContact(studentId, contactCardId, params);
    }

    /**
     * Unlike the other request methods, this does not set isLoading.
     */
    public LiveData<BaseModel<JSONAPIDocument<List<PSContactCardResource>>>> getContactCards(long studentId) {
        return pureSyncRepository.getContactCards(studentId);
    }

    public LiveData<BaseModel<Void>> requestAdditionCode(String username) {
        isLoading.setValue(true);
        return authenticationRepository.requestAccountVerificationCode(username);
    }

    public LiveData<State> getUploadPhotoState() {
        return uploadPhotoState;
    }

    /**
     * This lets callers overwrite the observed upload state directly, which notifies observers
     * like any other setValue.
     */
    public void setUploadPhotoState(State uploadPhotoState) {
        this.uploadPhotoState.setValue(uploadPhotoState);
    }

    public File getPhotoToUpload() {
        return photoToUpload;
    }

    public void setPhotoToUpload(File photoToUpload) {
        this.photoToUpload = photoToUpload;
    }

    public MutableLiveData<State> getDeletePhotoState() {
        return deletePhotoState;
    }

    /**
     * This is the same as setUploadPhotoState, but for the delete flow's state.
     */
    public void setDeletePhotoState(State deletePhotoState) {
        this.deletePhotoState.setValue(deletePhotoState);
    }

    public boolean isDeleteProfilePhoto() {
        return deleteProfilePhoto;
    }

    public void setDeleteProfilePhoto(boolean deleteProfilePhoto) {
        this.deleteProfilePhoto = deleteProfilePhoto;
    }

    public PSInstitute getSelectedInstitute() {
        return selectedInstitute;
    }

    public void setSelectedInstitute(PSInstitute selectedInstitute) {
        this.selectedInstitute = selectedInstitute;
    }
}
