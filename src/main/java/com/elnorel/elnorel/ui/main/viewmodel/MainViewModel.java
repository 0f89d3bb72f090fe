package com.elnorel.elnorel.ui.main.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elnorel.elnorel.base.BaseViewModel;
import com.elnorel.elnorel.callback.ApiHandler;
import com.elnorel.elnorel.enums.State;
import com.elnorel.elnorel.models.BaseModel;
import com.elnorel.elnorel.models.IUserDataModel;
import com.elnorel.elnorel.network.data.PSDashboardConfiguration;
import com.elnorel.elnorel.network.data.PSInstitute;
import com.elnorel.elnorel.network.data.PSParentDashboardAttendanceSummary;
import com.elnorel.elnorel.network.data.PSParentDashboardGpa;
import com.elnorel.elnorel.network.data.PSPostPermissions;
import com.elnorel.elnorel.network.data.PSSmartAlertStatus;
import com.elnorel.elnorel.repository.MainRepository;

import java.util.List;

import javax.inject.Inject;

/**
 * Shared by the main screen and its home, dashboard and alert tabs. Each fetch sets its state to LOADING,
 * then READY before the data arrives, or FAILED with null data.
 */
public class MainViewModel extends BaseViewModel {

    private MainRepository mainRepository;
    private IUserDataModel userDataModel;

    public MutableLiveData<State> permissionState = new MutableLiveData<>(State.INIT);
    public MutableLiveData<State> dashboardConfigurationState = new MutableLiveData<>(State.INIT);
    public MutableLiveData<State> dashBoardGpaState = new MutableLiveData<>(State.INIT);
    public MutableLiveData<State> dashBoardAttendanceState = new MutableLiveData<>(State.INIT);

    private MutableLiveData<List<PSPostPermissions>> postPermissions = new MutableLiveData<>();
    private MutableLiveData<PSDashboardConfiguration> dashBoardConfiguration = new MutableLiveData<>();
    private MutableLiveData<PSParentDashboardGpa> dashBoardGPA = new MutableLiveData<>();
    private MutableLiveData<PSParentDashboardAttendanceSummary> dashBoardAttendance = new MutableLiveData<>();
    private MutableLiveData<List<Object>> assessments = new MutableLiveData<>();

    @Inject
    public MainViewModel(MainRepository mainRepository, IUserDataModel userDataModel) {
        this.mainRepository = mainRepository;
        this.userDataModel = userDataModel;
    }

    public LiveData<PSInstitute> getSelectedInstitute() {
        return userDataModel.getSelectedInstitute();
    }

    public LiveData<List<PSPostPermissions>> getPostPermissions() {
        return postPermissions;
    }

    public void fetchPostPermissions() {
        mainRepository.getPostPermissions(null, handler(permissionState, postPermissions));
    }

    public LiveData<BaseModel<String>> getLoginToken() {
        return mainRepository.getLoginToken();
    }

    public LiveData<BaseModel<List<PSSmartAlertStatus>>> getSmartAlertStatuses(PSInstitute institute) {
        return mainRepository.getSmartAlertStatuses(institute);
    }

    public LiveData<BaseModel<PSDashboardConfiguration>> getStudentDashboardConfig(long studentId) {
        return mainRepository.getStudentDashboardConfig(studentId);
    }

    public LiveData<PSDashboardConfiguration> getDashBoardConfiguration() {
        return dashBoardConfiguration;
    }

    public void fetchDashBoardData() {
        mainRepository.getStudentDashboardConfig(userDataModel.getSelectedStudentID(), handler(dashboardConfigurationState, dashBoardConfiguration));
    }

    public LiveData<PSParentDashboardGpa> getDashBoardGPA() {
        return dashBoardGPA;
    }

    public void fetchGPAData() {
        mainRepository.getStudentGpa(userDataModel.getSelectedStudentID(), handler(dashBoardGpaState, dashBoardGPA));
    }

    public LiveData<PSParentDashboardAttendanceSummary> getDashBoardAttendance() {
        return dashBoardAttendance;
    }

    public void fetchAttendanceData() {
        mainRepository.getStudentAttendanceSummary(userDataModel.getSelectedStudentID(), handler(dashBoardAttendanceState, dashBoardAttendance));
    }

    public void setAssessments(List<Object> assessments) {
        this.assessments.setValue(assessments);
    }

    private <T> ApiHandler<T> handler(MutableLiveData<State> state, MutableLiveData<T> data) {
        state.setValue(State.LOADING);
        return new ApiHandler<T>() {
            @Override
            public void onSuccess(T result) {
                state.setValue(State.READY);
                data.setValue(result);
            }

            @Override
            public void onError() {
                onFail(null);
            }

            @Override
            public void onFail(Throwable t) {
                state.setValue(State.FAILED);
                data.setValue(null);
            }

            @Override
            public void onAuthTimeout() {
                onFail(null);
            }
        };
    }
}
