/*
 * Shows a student dashboard: a list of up to four tiles (overview, classes, assessments,
 * assignments) plus grade and attendance panels, driven by the selected student's dashboard
 * configuration. onCreateView inflates the binding, takes the activity-scoped MainViewModel and
 * seeds two named tiles. onViewCreated requests the configuration, and onResume rebuilds the tile
 * models and adapter. When the configuration arrives, its data types decide which panels appear,
 * which GPA and attendance fetches run, and which tile labels replace the defaults before the list
 * is rebuilt. dashboardList and icons are read in parallel by index, and the tile position picks
 * the navigation target in onSelected.
 */
package com.elnorel.elnorel.ui.studentDashboard.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.elnorel.elnorel.ElnoRelApp;
import com.elnorel.elnorel.R;
import com.elnorel.elnorel.base.BaseFragment;
import com.elnorel.elnorel.databinding.FragmentDashboardBinding;
import com.elnorel.elnorel.di.factory.ViewModelFactory;
import com.elnorel.elnorel.enums.ResponseCode;
import com.elnorel.elnorel.enums.State;
import com.elnorel.elnorel.models.DashboardModel;
import com.elnorel.elnorel.network.data.PSDashboardConfiguration;
import com.elnorel.elnorel.network.data.PSParentDashboardAttendanceSummary;
import com.elnorel.elnorel.network.data.PSParentDashboardGpa;
import com.elnorel.elnorel.ui.main.viewmodel.MainViewModel;
import com.elnorel.elnorel.ui.studentDashboard.adapter.DashboardAdapter;
import com.elnorel.elnorel.ui.studentDashboard.assessments.AssessmentActivity;
import com.elnorel.elnorel.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * It shows data of  dashboard views ie grades, no of absents.
 *
 */
public class DashboardFragment extends BaseFragment implements DashboardAdapter.DashboardFragmentInteractionListener
{
    /**
     * Filled by inject() through the application component, and needed before onCreateView asks it
     * for the view model.
     */
    @Inject
    ViewModelFactory mViewModelFactory;

    /**
     * Created in onCreateView; every panel, text and list update goes through this binding.
     */
    private FragmentDashboardBinding fragmentDashboardBinding;

    /**
     * Taken from the host activity's scope, so other fragments of that activity using the same
     * factory get this instance and its state values.
     */
    MainViewModel mainViewModel;

    private Gson gson;
    /**
     * Tile labels held in four fixed slots: 0 overview, 1 classes, 2 assessments, 3 assignments. A
     * slot is null when the configuration did not list that feature, and the null is passed on as
     * the tile name.
     */
    private String[] dashboardList;
    /**
     * Rebuilt from dashboardList each time prepareDataForDashboard runs, then handed to a new
     * adapter by initViews.
     */
    private List<DashboardModel> dashboardModelList;
    /**
     * Read with the same index as dashboardList, so it needs at least as many entries as there are
     * labels.
     */
    private int[] icons;
    /**
     * Theme colour read in initViews and applied to the grade and attendance percentage text.
     */
    private int feedLevelColor;

    /**
     * Kept from onAttach for toasts, the layout manager and the adapter.
     */
    private Context context;

    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        // Stored before the base class runs its own attach work.
        this.context = context;
        super.onAttach(context);
    }
    public DashboardFragment() {
    }

    /**
     * Attaches an empty argument Bundle, so getArguments() is not null on this fragment.
     */
    public static DashboardFragment newInstance() {
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentDashboardBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_dashboard,
                container,
                false);
        // Scoped to the activity, not the fragment, so configuration, GPA and attendance data live
        // as long as the host activity.
        mainViewModel = ViewModelProviders.of(getActivity(), mViewModelFactory).get(MainViewModel.class);

        // Defaults used until a configuration arrives: only overview and classes are named, and
        // the assessments and assignments slots stay null.
        dashboardList = new String[]{
                getString(R.string.overview),
                getString(R.string.classes),
                null,
                null};

        // Icon order follows the label slots: list, calendar, ordered list, check.
        icons = new int[]{
                R.drawable.ic_list_ul_light,
                R.drawable.ic_calendar_alt_dark,
                R.drawable.ic_list_ol_light,
                R.drawable.ic_check};

        // Without this the framework does not call onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true);

        return fragmentDashboardBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started once the view exists, because the observer is bound to getViewLifecycleOwner()
        // and updates binding views.
        getStudentDashboardConfiguration();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The model list has to be built first, since initViews hands it straight to the new
        // adapter.
        prepareDataForDashboard();
        initViews();
    }

    private void initViews() {
        Log.d("JJJ","themecolor: "+getThemeColor());
        // Set on every resume, so the grade and attendance text colours follow the current theme
        // colour.
        feedLevelColor = getThemeColor();
        fragmentDashboardBinding.rvDashboardData.setLayoutManager(new LinearLayoutManager(context));
        // A fresh adapter is built on each call with this fragment as listener, so tile clicks
        // come back to onSelected.
        DashboardAdapter dashboardAdapter = new DashboardAdapter(context, dashboardModelList, userDataModel, this);
        fragmentDashboardBinding.rvDashboardData.setAdapter(dashboardAdapter);
        dashboardAdapter.notifyDataSetChanged();
    }

    /*
     * prepare data for dashboard list
     * */
    private void prepareDataForDashboard() {
        // A new list on each call keeps repeated runs from piling up entries; four labels always
        // give exactly four models.
        dashboardModelList = new ArrayList<>();
        for (int i = 0; i < dashboardList.length; i++) {
            Log.d("JJJ","preparing dashboard: "+dashboardList[i]);
            DashboardModel dashboardModel = new DashboardModel();
            // Null labels are copied as they are, so hidden slots still take a list position and
            // the positions onSelected expects stay fixed.
            dashboardModel.setName(dashboardList[i]);
            dashboardModel.setIcon(icons[i]);
            dashboardModelList.add(dashboardModel);
        }
    }

    @Override
    protected void handleLoading() {

    }

    @Override
    protected void inject() {
        // Requires the fragment to be attached, since it casts the host application to
        // ElnoRelApp.
        ElnoRelApp elnoRelApp = (ElnoRelApp) getActivity().getApplication();
        // Fills the @Inject fields of this fragment, including the view model factory.
        elnoRelApp.getAppComponent().inject(this);
    }

    private void observeState() {
        mainViewModel.dashboardConfigurationState.observe(this, state -> {
            if (state == State.FAILED) {
                ToastUtils.showErrorToast(context,getString(R.string.error_unexpected));
            }
        });

        mainViewModel.dashBoardAttendanceState.observe(this, state -> {
            if (state == State.FAILED) {
                ToastUtils.showErrorToast(context,getString(R.string.error_unexpected));
            }
        });
        mainViewModel.dashBoardGpaState.observe(this, state -> {
            if (state == State.FAILED) {
                ToastUtils.showErrorToast(context,getString(R.string.error_unexpected));
            }
        });
    }

    @Override
    public void onSelected(View view, int position) {
        // The position is the slot index in dashboardList; values outside 0 to 3 do nothing.
        switch (position) {
            case 0:
                    Navigation.findNavController(view).navigate(R.id.dashboard_to_overview);
                break;
            case 1:
                    Navigation.findNavController(view).navigate(R.id.dashboard_to_classes);
                break;
            case 2:
                Log.d("JJJ","assessments clicked");
                mainViewModel.setAssessments(null);
                startActivity(new Intent(getActivity(),
                        AssessmentActivity.class));
                // Called right after startActivity so the slide animation applies to the opening
                // of the assessments screen.
                requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 3:
                Log.d("JJJ","assignments clicked");
                Navigation.findNavController(view).navigate(R.id.action_homeFragment_to_assignmentsViewPagerFragment);
                break;
        }
    }

    private void getStudentDashboardConfiguration() {
        // The request is keyed by the student chosen in userDataModel, and the observer stops when
        // the fragment's view is destroyed.
        mainViewModel.getStudentDashboardConfig(userDataModel.getSelectedStudentID()).observe(getViewLifecycleOwner(),model -> {
            if(model.getResponseCode() == ResponseCode.SUCCESS) {
                // A successful response may still carry no inner data; that case hides the
                // configuration section instead of building tiles.
                PSDashboardConfiguration.Data data = model.getData().getData();
                // The flags start false, so a null data block reports no grade and no attendance
                // to userDataModel.
                boolean gradeStatus = false, attendance_summary = false, hasAssignments = false, hasAssessments = false;
                if(data!=null)
                {
                    List<String> dataTypes = model.getData().getData().getDataTypes();
                    Log.d("JJJ","dataType: "+ dataTypes);
                    Log.d("JJJ","student dashboard: "+ dataTypes);
                    // Exact string matches against the listed types; for example ["gpa",
                    // "assignment"] shows the grade panel, starts the GPA fetch and picks labels
                    // overview, classes, null, assignments.
                    gradeStatus = dataTypes.contains("gpa");
                    attendance_summary =  dataTypes.contains("attendance_summary");
                    hasAssignments =  dataTypes.contains("assignment");
                    hasAssessments =  dataTypes.contains("assessment");
                    if(gradeStatus) {
                        fragmentDashboardBinding.llGrades.setVisibility(View.VISIBLE);
                        fragmentDashboardBinding.tvGrades.setTextColor(feedLevelColor);
                        fetchGpa();
                    }
                    if(attendance_summary)
                    {
                        fragmentDashboardBinding.llAttendance.setVisibility(View.VISIBLE);
                        fragmentDashboardBinding.tvPercentage.setTextColor(feedLevelColor);
                        fetchAttendanceSummary();
                    }
                    //update assignments and assessments dashboard conditionally
                    Log.d("JJJ","hasAssignments: "+hasAssignments);
                    // Every branch keeps four slots and nulls out only the missing features, so
                    // tile positions never shift.
                    if (hasAssignments && hasAssessments) {
                        dashboardList = new String[]{
                                getString(R.string.overview),
                                getString(R.string.classes),
                                getString(R.string.assessments),
                                getString(R.string.assignments)};
                    } else if (hasAssignments) {
                        dashboardList = new String[]{
                                getString(R.string.overview),
                                getString(R.string.classes),
                                null,
                                getString(R.string.assignments)};
                    } else if (hasAssessments) {
                        dashboardList = new String[]{
                                getString(R.string.overview),
                                getString(R.string.classes),
                                getString(R.string.assessments),
                                null};
                    } else {
                        dashboardList = new String[]{
                                getString(R.string.overview),
                                getString(R.string.classes),
                                null,
                                null};
                    }
                    // Rebuilds the models and adapter so the new labels show without waiting for
                    // the next resume.
                    prepareDataForDashboard();
                    initViews();

                } else {
                    Log.d("JJJ","student dashboard data null");
                    // Hides both the configuration block and its companion view when the response
                    // has no data.
                    fragmentDashboardBinding.llConfig.setVisibility(View.GONE);
                    fragmentDashboardBinding.viewConfig.setVisibility(View.GONE);
                }
                // Written on both success paths, so a null data block also clears any earlier true
                // values.
                userDataModel.setGradeStatus(gradeStatus);
                userDataModel.setAttendanceStatus(attendance_summary);
            } else {
                // Non-success codes go to the base class handler together with any throwable from
                // the call.
                handleApiError(model.getResponseCode(),model.getThrowable());
            }
        });
    }
    /* Dashboard Configuration */
    private void observeDashBoardConfiguration() {
        showProgressBar();
        mainViewModel.fetchDashBoardData();

        mainViewModel.getDashBoardConfiguration().observe(this, configurationData -> {
            hideProgressBar();
            if (mainViewModel.dashboardConfigurationState.getValue() == State.READY) {
                boolean gradeStatus = false, attendance_summary = false, hasAssignments = false, hasAssessments = false;
                PSDashboardConfiguration.Data data = configurationData.getData();
                if(data == null)
                {
                    Log.d("JJJ","dashboard configuration null");
                    fragmentDashboardBinding.llConfig.setVisibility(View.GONE);
                    fragmentDashboardBinding.viewConfig.setVisibility(View.GONE);
                }
                else
                {
                    List<String> dataTypes = configurationData.getData().getDataTypes();
                    Log.d("JJJ","dashboard: "+ dataTypes);

                    gradeStatus = dataTypes.contains("gpa");
                    attendance_summary =  dataTypes.contains("attendance_summary");
                    hasAssignments =  dataTypes.contains("assignment");
                    hasAssessments =  dataTypes.contains("assessment");
                    if(gradeStatus) {
                        fragmentDashboardBinding.llGrades.setVisibility(View.VISIBLE);
                        fragmentDashboardBinding.tvGrades.setTextColor(feedLevelColor);
                        fetchGpa();
                    }
                    if(attendance_summary)
                    {
                        fragmentDashboardBinding.llAttendance.setVisibility(View.VISIBLE);
                        fragmentDashboardBinding.tvPercentage.setTextColor(feedLevelColor);
                        fetchAttendanceSummary();
                    }
                    //update assignments and assessments dashboard conditionally
                    Log.d("JJJ","hasAssignments: "+hasAssignments);
                    if (hasAssignments && hasAssessments) {
                        dashboardList = new String[]{
                                getString(R.string.overview),
                                getString(R.string.classes),
                                getString(R.string.assessments),
                                getString(R.string.assignments)};
                    } else if (hasAssignments) {
                        dashboardList = new String[]{
                                getString(R.string.overview),
                                getString(R.string.classes),
                                null,
                                getString(R.string.assignments)};
                    } else if (hasAssessments) {
                        dashboardList = new String[]{
                                getString(R.string.overview),
                                getString(R.string.classes),
                                getString(R.string.assessments),
                                null};
                    } else {
                        dashboardList = new String[]{
                                getString(R.string.overview),
                                getString(R.string.classes),
                                null,
                                null};
                    }
                    prepareDataForDashboard();
                    initViews();
                }
                //update grade and attendance_summary status
                userDataModel.setGradeStatus(gradeStatus);
                userDataModel.setAttendanceStatus(attendance_summary);
                mainViewModel.dashboardConfigurationState.setValue(State.LOADED);
            } else if (mainViewModel.dashboardConfigurationState.getValue() == State.FAILED) {
                Log.d("JJJ", "---dashboard configuration error---");
                ToastUtils.showErrorToast(context,getString(R.string.unexpected_error_try_again));
            }
        });
    }

    /**
     * Starts the attendance fetch and then observes its LiveData for this view's lifetime. The
     * progress bar is hidden on every emission, but the panel is filled only while the state is
     * READY. Setting LOADED afterwards means later emissions skip rendering until the state
     * returns to READY.
     */
    private void fetchAttendanceSummary() {
        Log.d("JJJ", "fetchAttendanceSummary");
        showProgressBar();
        mainViewModel.fetchAttendanceData();
        mainViewModel.getDashBoardAttendance().observe(getViewLifecycleOwner(), new Observer<PSParentDashboardAttendanceSummary>() {
            @Override
            public void onChanged(PSParentDashboardAttendanceSummary psParentDashboardAttendanceSummary) {
                hideProgressBar();
                if (mainViewModel.dashBoardAttendanceState.getValue() == State.READY)
                {
                    List<PSParentDashboardAttendanceSummary.Data> dataList = psParentDashboardAttendanceSummary.getData();
                    double absences = 0, percentage = 0;
                    fragmentDashboardBinding.tvPercentage.setTextColor(feedLevelColor);
                    // Only the first summary entry is read; a null or empty list shows "-" in both
                    // fields.
                    if (dataList != null && dataList.size() > 0) {
                        PSParentDashboardAttendanceSummary.Data.Attributes attr = dataList.get(0).getAttributes();

                        // An empty days-absent string shows "-" and leaves absences at 0 for the
                        // percentage below.
                        if(!attr.getDaysAbsent().isEmpty()) {
                            absences = Double.parseDouble(attr.getDaysAbsent());
                            // The %.0f format rounds to a whole number, so "3.0" is shown as "3
                            // ABSENCES".
                            fragmentDashboardBinding.tvAbsence.setText(String.format("%.0f",absences) + " ABSENCES");
                        } else {
                            fragmentDashboardBinding.tvAbsence.setText("-");
                        }
                        double days = 0;
                        if(!attr.getDaysPresent().isEmpty() ) {
                            days = Double.parseDouble(attr.getDaysPresent());
                        }

                        // Attendance is present over present plus absent; for example 5 absent and
                        // 95 present give 95 / 100 * 100 = 95%.
                        double totalDays = absences + days;
                        // With both counts zero or empty the guard shows "-" instead of dividing
                        // by zero, which would give NaN.
                        if (totalDays > 0) {
                            percentage = (days / totalDays) * 100;
                            fragmentDashboardBinding.tvPercentage.setText(String.format("%.0f",percentage) + "%");
                        }
                        else
                        {
                            fragmentDashboardBinding.tvPercentage.setText("-");
                        }
                    } else {
                        fragmentDashboardBinding.tvAbsence.setText("-");
                        fragmentDashboardBinding.tvPercentage.setText("-");
                    }
                    mainViewModel.dashBoardAttendanceState.setValue(State.LOADED);
                } else if (mainViewModel.dashBoardAttendanceState.getValue() == State.FAILED) {
                    Log.d("JJJ", "---attendance summary error---");
                    ToastUtils.showErrorToast(context,getString(R.string.unexpected_error_try_again));
                }
            }
        });
    }

    /**
     * Same fetch-then-observe pattern as the attendance summary. The progress bar is hidden on
     * every emission, the grade text is set only in the READY state, and the state is moved to
     * LOADED after rendering.
     */
    private void fetchGpa() {
        Log.d("JJJ", "fetchGpa");
        showProgressBar();
        mainViewModel.fetchGPAData();
        mainViewModel.getDashBoardGPA().observe(getViewLifecycleOwner(), gpa -> {
            hideProgressBar();
            if (mainViewModel.dashBoardGpaState.getValue() == State.READY) {
                List<PSParentDashboardGpa.Data> dataList = gpa.getData();
                fragmentDashboardBinding.tvGrades.setTextColor(feedLevelColor);
                if (dataList != null && dataList.size() > 0) {
                    PSParentDashboardGpa.Data.Attributes attr = dataList.get(0).getAttributes();
                    // The overall GPA string is shown exactly as returned; only the first entry of
                    // the list is used.
                    fragmentDashboardBinding.tvGrades.setText(attr.getOverallGpa());
                } else {
                    fragmentDashboardBinding.tvGrades.setText("-");
                }
                mainViewModel.dashBoardGpaState.setValue(State.LOADED);
            } else if (mainViewModel.dashBoardGpaState.getValue() == State.FAILED) {
                Log.d("JJJ","---fetchGpa error---");
                ToastUtils.showErrorToast(context,getString(R.string.unexpected_error_try_again));
            }
        });
    }


    /* Shows the search and refresh menu items */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Either item can be missing from the current menu, so each is shown only if found.
        MenuItem search = menu.findItem(R.id.action_search);
        MenuItem refresh = menu.findItem(R.id.action_refresh);
        if (search != null)
            search.setVisible(true);
        if (refresh != null)
            refresh.setVisible(true);
    }
}
