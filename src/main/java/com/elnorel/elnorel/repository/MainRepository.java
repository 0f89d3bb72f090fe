/*
 * Home screen requests against two APIs: most go through elnoRelApi, while smart alert statuses
 * use smartAlertApi. Methods that return MutableLiveData hand back a fresh LiveData with the body
 * wrapped in BaseModel. The overloads that take an ApiHandler pass the body unchanged, through an
 * identity map, straight to the handler. The dashboard configuration request exists in both forms,
 * so callers can use either style.
 */
package com.elnorel.elnorel.repository;

import androidx.lifecycle.MutableLiveData;

import com.elnorel.elnorel.base.BaseRepository;
import com.elnorel.elnorel.callback.ApiHandler;
import com.elnorel.elnorel.models.BaseModel;
import com.elnorel.elnorel.network.IElnoRelApi;
import com.elnorel.elnorel.network.ISmartAlertApi;
import com.elnorel.elnorel.network.data.PSClientKeys;
import com.elnorel.elnorel.network.data.PSDashboardConfiguration;
import com.elnorel.elnorel.network.data.PSInstitute;
import com.elnorel.elnorel.network.data.PSInstituteType;
import com.elnorel.elnorel.network.data.PSParentDashboardAttendanceSummary;
import com.elnorel.elnorel.network.data.PSParentDashboardGpa;
import com.elnorel.elnorel.network.data.PSPostPermissions;
import com.elnorel.elnorel.network.data.PSSmartAlertStatus;
import com.elnorel.elnorel.pref.StringPreference;
import com.elnorel.elnorel.util.ClientDetails;

import java.util.List;

import javax.inject.Inject;

/**
 * Requests of the home screen and its tabs, the student dashboard and the new item chooser.
 */
public class MainRepository extends BaseRepository {

    /**
     * Used only by the smart alert status calls and set once in the constructor.
     */
    private ISmartAlertApi smartAlertApi;

    @Inject
    public MainRepository(IElnoRelApi elnoRelApi, ISmartAlertApi smartAlertApi, StringPreference authTokenPreference, ClientDetails clientDetails) {
        super(elnoRelApi, authTokenPreference, clientDetails);
        this.smartAlertApi = smartAlertApi;
    }

    /**
     * Post permissions of the given institute, or of all the user's institutes when it is null.
     */
    public void getPostPermissions(PSInstitute institute, ApiHandler<List<PSPostPermissions>> apiHandler) {
        // For example, a DISTRICT institute with id 12 sends 12 and "district", the enum name in
        // lower case, while a null institute sends null for both. A non-null institute must have a
        // type, since name() is called on it.
        ResponseCallback.enqueue(elnoRelApi.getPostPermissions(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                institute == null ? null : institute.getInstituteId(),
                institute == null ? null : institute.getInstituteType().name().toLowerCase()
        ), body -> body, apiHandler);
    }

    /**
     * Takes no parameters besides the header values. Each call creates a new request and a new
     * LiveData, so repeated calls never share results.
     */
    public MutableLiveData<BaseModel<PSClientKeys>> getClientKeys() {
        return ResponseCallback.enqueue(elnoRelApi.getClientKeys(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken()
        ));
    }

    public MutableLiveData<BaseModel<String>> getLoginToken() {
        return ResponseCallback.enqueue(elnoRelApi.getLoginToken(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken()
        ));
    }

    public MutableLiveData<BaseModel<List<PSSmartAlertStatus>>> getSmartAlertStatuses(PSInstitute institute) {
        // Only DISTRICT picks the district endpoint; every other type, null included, falls
        // through to the school endpoint. The institute itself must not be null.
        if (institute.getInstituteType() == PSInstituteType.DISTRICT) {
            return ResponseCallback.enqueue(smartAlertApi.getDistrictSmartAlertStatus(
                    getBearerToken(),
                    getUserAgent(),
                    getXDeviceId(),
                    getXDeviceToken(),
                    institute.getInstituteId()
            ));
        }
        return ResponseCallback.enqueue(smartAlertApi.getSchoolSmartAlertStatus(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                institute.getInstituteId()
        ));
    }

    /**
     * LiveData form of the dashboard configuration request; the result stays wrapped in BaseModel
     * with its response code.
     */
    public MutableLiveData<BaseModel<PSDashboardConfiguration>> getStudentDashboardConfig(long studentId) {
        return ResponseCallback.enqueue(elnoRelApi.getStudentDashboardConfiguration(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                studentId
        ));
    }

    /**
     * Sends the same request as above, but the body reaches apiHandler.onSuccess unchanged, and
     * non-2xx, 401 or network outcomes go to the handler's other methods.
     */
    public void getStudentDashboardConfig(long studentId, ApiHandler<PSDashboardConfiguration> apiHandler) {
        ResponseCallback.enqueue(elnoRelApi.getStudentDashboardConfiguration(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                studentId
        ), body -> body, apiHandler);
    }

    /**
     * Like getStudentAttendanceSummary below, it identifies the student only by id and reports
     * through the handler.
     */
    public void getStudentGpa(long studentId, ApiHandler<PSParentDashboardGpa> apiHandler) {
        ResponseCallback.enqueue(elnoRelApi.getStudentGpa(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                studentId
        ), body -> body, apiHandler);
    }

    public void getStudentAttendanceSummary(long studentId, ApiHandler<PSParentDashboardAttendanceSummary> apiHandler) {
        ResponseCallback.enqueue(elnoRelApi.getStudentAttendanceSummary(
                getBearerToken(),
                getUserAgent(),
                getXDeviceId(),
                getXDeviceToken(),
                studentId
        ), body -> body, apiHandler);
    }
}
