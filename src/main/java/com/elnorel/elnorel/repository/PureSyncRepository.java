/*
 * Contact verification requests for one user id: loading contact cards, requesting and checking
 * codes, a reject preflight, removing an email from the spam, bounce or invalid list, and reading
 * or saving the contact preference order. LiveData methods keep the JSONAPIDocument wrapper.
 * ApiHandler overloads map it with JSONAPIDocument::get, so the handler gets only the resource
 * list. Request bodies arrive as maps built by the caller and are passed on as given.
 */
package com.elnorel.elnorel.repository;

import androidx.lifecycle.MutableLiveData;

import com.elnorel.elnorel.base.BaseRepository;
import com.elnorel.elnorel.callback.ApiHandler;
import com.elnorel.elnorel.models.BaseModel;
import com.elnorel.elnorel.network.IElnoRelApi;
import com.elnorel.elnorel.network.data.PSPreflight;
import com.elnorel.elnorel.network.data.SetContactPreferenceOrder;
import com.elnorel.elnorel.network.data.jsonapi.PSContactCardResource;
import com.elnorel.elnorel.network.data.jsonapi.PSContactVerification;
import com.elnorel.elnorel.pref.StringPreference;
import com.elnorel.elnorel.util.ClientDetails;
import com.github.jasminb.jsonapi.JSONAPIDocument;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PureSyncRepository extends BaseRepository {

    @Inject
    public PureSyncRepository(IElnoRelApi elnoRelApi, StringPreference authTokenPreference, ClientDetails clientDetails) {
        super(elnoRelApi, authTokenPreference, clientDetails);
    }

    /**
     * Keeps the whole JSONAPIDocument, so a caller can read more from the document than the list
     * of cards.
     */
    public MutableLiveData<BaseModel<JSONAPIDocument<List<PSContactCardResource>>>> getContactCards(long userId) {
        return ResponseCallback.enqueue(elnoRelApi.getContactCards(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                userId
        ));
    }

    /**
     * JSONAPIDocument::get unwraps the cards before onSuccess, so the handler never sees the
     * document wrapper.
     */
    public void getContactCards(long userId, ApiHandler<List<PSContactCardResource>> apiHandler) {
        ResponseCallback.enqueue(elnoRelApi.getContactCards(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                userId
        ), JSONAPIDocument::get, apiHandler);
    }

    /**
     * requestCode and verifyContact both address a card by user id and contactCardId and send the
     * caller's map unchanged; a success carries no data.
     */
    public MutableLiveData<BaseModel<Void>> requestCode(long userId, String contactCardId, Map<String, Object> body) {
        return ResponseCallback.enqueue(elnoRelApi.requestContactCode(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                userId,
                contactCardId,
                body
        ));
    }

    public MutableLiveData<BaseModel<Void>> verifyContact(long userId, String contactCardId, Map<String, Object> body) {
        return ResponseCallback.enqueue(elnoRelApi.verifyContact(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                userId,
                contactCardId,
                body
        ));
    }

    /**
     * Unlike the other contact-card calls, this one yields a PSPreflight body on success, read
     * from the LiveData data.
     */
    public MutableLiveData<BaseModel<PSPreflight>> rejectContactPreflight(long userId, String contactCardId, Map<String, Object> body) {
        return ResponseCallback.enqueue(elnoRelApi.rejectContactPreflight(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                userId,
                contactCardId,
                body
        ));
    }

    /**
     * The three public remove methods differ only in the list name they pass on: "spam", "bounce"
     * or "invalid".
     */
    public MutableLiveData<BaseModel<Void>> removeEmailFromSpam(long userId, String email) {
        return removeEmailFromList(userId, "spam", email);
    }

    public MutableLiveData<BaseModel<Void>> removeEmailFromBounce(long userId, String email) {
        return removeEmailFromList(userId, "bounce", email);
    }

    public MutableLiveData<BaseModel<Void>> removeEmailFromInvalidList(long userId, String email) {
        return removeEmailFromList(userId, "invalid", email);
    }

    /**
     * Private, so only those three list names reach the API.
     */
    private MutableLiveData<BaseModel<Void>> removeEmailFromList(long userId, String list, String email) {
        return ResponseCallback.enqueue(elnoRelApi.removeEmailFromList(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                userId,
                list,
                email
        ));
    }

    /**
     * Sends the same request as the ApiHandler overload below; this form keeps the document
     * wrapper and response code in BaseModel.
     */
    public MutableLiveData<BaseModel<JSONAPIDocument<List<PSContactVerification>>>> getContactPreferenceOrder(long userId) {
        return ResponseCallback.enqueue(elnoRelApi.getContactPreferenceOrder(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                userId
        ));
    }

    public void getContactPreferenceOrder(long userId, ApiHandler<List<PSContactVerification>> apiHandler) {
        ResponseCallback.enqueue(elnoRelApi.getContactPreferenceOrder(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                userId
        ), JSONAPIDocument::get, apiHandler);
    }

    /**
     * Returns the verifications in a document wrapper, in the same shape as the preference order
     * result.
     */
    public MutableLiveData<BaseModel<JSONAPIDocument<List<PSContactVerification>>>> getUnverifiedContactVerifications(long userId) {
        return ResponseCallback.enqueue(elnoRelApi.getUnverifiedContactVerifications(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                userId
        ));
    }

    /**
     * Sends the caller-built SetContactPreferenceOrder body as it is; a success carries no data.
     */
    public MutableLiveData<BaseModel<Void>> setContactPreferenceOrder(long userId, SetContactPreferenceOrder preferenceOrder) {
        return ResponseCallback.enqueue(elnoRelApi.setContactPreferenceOrder(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                userId,
                preferenceOrder
        ));
    }
}
