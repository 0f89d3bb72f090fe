/*
 * Shows the home screen as a tab pager whose pages are a Post tab, a Dashboard tab when the
 * student state is selected, and an Alert tab when the institute has smart alerts. It also shows a
 * health screening box that opens a web form when clicked. configureTabs fills two matching lists,
 * tags and item ids, that the inner adapter reads for its count, pages, titles and ids. Changes to
 * the selected institute, or permission updates in the READY state, run resetTabs and then
 * configureTabs. resetTabs drops the old pages and shifts every item id before the lists are
 * rebuilt.
 */
package com.elnorel.elnorel.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.flurry.android.FlurryAgent;
import com.google.android.material.tabs.TabLayout;
import com.elnorel.elnorel.ElnoRelApp;
import com.elnorel.elnorel.R;
import com.elnorel.elnorel.base.BaseFragment;
import com.elnorel.elnorel.databinding.FragmentHomeBinding;
import com.elnorel.elnorel.di.factory.ViewModelFactory;
import com.elnorel.elnorel.enums.State;
import com.elnorel.elnorel.network.data.PSInstitute;
import com.elnorel.elnorel.network.data.PSPostPermissions;
import com.elnorel.elnorel.ui.alerts.fragment.AlertsFragment;
import com.elnorel.elnorel.ui.main.viewmodel.MainViewModel;
import com.elnorel.elnorel.ui.post.fragment.PostsFragment;
import com.elnorel.elnorel.ui.studentDashboard.fragment.DashboardFragment;
import com.elnorel.elnorel.util.CommonUtils;
import com.elnorel.elnorel.util.PSLogger;
import com.elnorel.elnorel.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeFragment extends BaseFragment {
    private static final String TAG = "HomeFragment";
    private Context context;
    private MyPagerAdapter fragmentPagerAdapter;

    /**
     * Tab order and page order both follow this list, and getCount, getItem and getPageTitle all
     * index into it.
     */
    private List<String> fragmentTags = new ArrayList<>();
    /**
     * Matches fragmentTags index for index, so both lists must be cleared and filled together.
     */
    private List<Long> itemIds = new ArrayList<>();
    /**
     * Offset added to each item id; it only grows, by MAX_TABS per reset.
     */
    private long baseItemId = 0;
    /**
     * Holds a tab kind rather than a tab index: 0 for Post, 1 for Dashboard, 2 for any other tag.
     * configureTabs passes it straight to setCurrentItem after the first load.
     */
    private int position = 0;
    /**
     * A step of 5 is wider than the id spread of 123 to 125, so one reset moves the ids to 128,
     * 129 and 130, clear of all earlier ids.
     */
    private static final int MAX_TABS = 5;

    @Override
    public void onAttach(@NonNull Context context) {
        // Kept for the pager adapter and titleForTag, which returns "" while this is null.
        this.context = context;
        super.onAttach(context);
    }

    /**
     * False until configureTabs first runs after creation or after a reset. It decides whether the
     * default tab is chosen or the last position is restored.
     */
    private boolean isLoaded;
    private PostsFragment postsFragment;
    private AlertsFragment alertsFragment;
    private DashboardFragment dashboardFragment;

    FragmentHomeBinding binding;
    @Inject
    ViewModelFactory mViewModelFactory;
    MainViewModel mainViewModel;


    public HomeFragment() {
        // Required empty public constructor
    }


    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        // The arguments bundle is empty, so the fragment reads no arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // The view model is scoped to the activity, so this fragment shares its live data with
        // other fragments of the same activity.
        mainViewModel = ViewModelProviders.of(getActivity(), mViewModelFactory).get(MainViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews has to run before the observers are added, because their callbacks call
        // resetTabs and configureTabs, and those use the adapter and bindings it creates.
        initViews();
        observePermissionChange();
        observeInstituteChange();
        checkHealthScreening();
        setHealthScreeningClickBehavior();
    }

    private void checkHealthScreening() {
        // Only logs the enabled flag. Visibility below depends on the separate active flag.
        if (userDataModel.getSelectedInstitute().getValue() != null) {
            Log.d("JJJ", "health screening enabled: " + userDataModel.getSelectedInstitute().getValue().isHealthScreeningEnabled());
        }
        // The box is shown only when an institute is selected and its screening is active. A
        // missing institute hides it.
        if (userDataModel.getSelectedInstitute().getValue() != null && userDataModel.getSelectedInstitute().getValue().isHealthScreeningActive()) {
            Log.d("JJJ", "Health Screening Active");
            binding.healthScreeningBox.healthScreeningBox.setVisibility(View.VISIBLE);
        } else {
            binding.healthScreeningBox.healthScreeningBox.setVisibility(View.GONE);
            Log.d("JJJ", "Health screening not activte");
        }
    }

    private void setHealthScreeningClickBehavior() {
        binding.healthScreeningBox.healthScreeningBox.setOnClickListener(v -> {
            // The URL is built only once a login token arrives; if no ElnoRel URL can be made
            // from it, an error toast is shown instead of opening a browser.
            mainViewModel.getLoginToken().observe(getViewLifecycleOwner(), ssoResource -> {
                // The form address is built from the selected institute and the signed-in person's
                // ID. It is then combined with the token data to make the final URL.
                String healthScreeningUrl = CommonUtils.getHealthScreeningUrl(userDataModel.getSelectedInstitute().getValue(), userDataModel.getMyAccountInfo().getMe().getPersonID());
                String psUrl = CommonUtils.getElnoRelUrl(ssoResource.getData(), healthScreeningUrl);
                if (psUrl != null) {
                    FlurryAgent.logEvent("view_health_screening_form");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(psUrl));
                    startActivity(intent);
                } else {
                    ToastUtils.showErrorToast(getActivity(), getString(R.string.unable_to_open));
                }
            });
        });
    }

    private void observeInstituteChange() {
        mainViewModel.getSelectedInstitute().observe(this, new Observer<PSInstitute>() {
            @Override
            public void onChanged(PSInstitute psInstitute) {
                // A new institute can change which tabs exist, so the whole tab set is rebuilt,
                // and the health box is checked again.
                resetTabs();
                configureTabs();
                checkHealthScreening();
            }
        });
    }

    private void observePermissionChange() {
        mainViewModel.getPostPermissions().observe(this, new Observer<List<PSPostPermissions>>() {
            @Override
            public void onChanged(List<PSPostPermissions> psPostPermissions) {
                // Tabs are rebuilt only in the READY state. Setting LOADED afterwards makes later
                // emissions do nothing until the state returns to READY.
                if (mainViewModel.permissionState.getValue() == State.READY) {
                    resetTabs();
                    configureTabs();
                    mainViewModel.permissionState.setValue(State.LOADED);
                }
            }
        });
    }

    @Override
    protected void inject() {
        ((ElnoRelApp) getActivity().getApplication()).getAppComponent().inject(this);
    }

    private void initViews() {

        fragmentPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), context);

        // Set up the ViewPager with the sections adapter.
        binding.idViewpager.setAdapter(fragmentPagerAdapter);
        // Tabs are made from the adapter's pages and titles, so tab i always matches fragmentTags
        // index i.
        binding.idTablayout.setupWithViewPager(binding.idViewpager);

        binding.idTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Looks up the tab's tag by its position, which works because the tab and tag
                // lists line up.
                String tag = fragmentTags.get(tab.getPosition());
                if ("Post".equalsIgnoreCase(tag)) {
                    position = 0;
                } else if ("Dashboard".equalsIgnoreCase(tag)) {
                    position = 1;
                } else {
                    position = 2;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        configureTabs();
    }

    /**
     * Builds the tag list in a fixed order: Post, then Dashboard, then Alert. For example, with
     * the dashboard shown, alerts off and baseItemId 0, it gives tags [Post, Dashboard] and ids
     * [123, 124]. Any exception is caught and logged, which can leave the tabs partly built.
     */
    private void configureTabs() {
        try {
            fragmentTags.clear();
            itemIds.clear();

            // Always add Post tab
            fragmentTags.add("Post");
            // Each tag keeps an item id (Post 123, Dashboard 124, Alert 125, plus baseItemId, which
            // resetTabs raises); FragmentPagerAdapter uses the id to look up an existing fragment
            // before calling getItem, so pages from before a reset are not reused.
            itemIds.add(baseItemId + 123L);

            boolean hasAlerts = false;
            if (userDataModel.getSelectedInstitute() != null && userDataModel.getSelectedInstitute().getValue() != null) {
                PSInstitute institute = userDataModel.getSelectedInstitute().getValue();
                hasAlerts = institute.hasSmartAlerts();
                // The tab indicator color is set only when an institute is available.
                binding.idTablayout.setSelectedTabIndicatorColor(getThemeColor());
            } else {
                // Without an institute, the Alert tab is left out and the stored id and type are
                // logged.
                PSLogger.getInstance().logErrorMessage(getActivity(), "Ins Null -> Id->" + userDataModel.getSelectedInstituteID() + " Type ->" + userDataModel.getSelectedInstituteType());
            }

            boolean showDashboard = userDataModel.getStudentSelectedState();
            if (showDashboard) {
                fragmentTags.add("Dashboard");
                itemIds.add(baseItemId + 124L);
            }
            if (hasAlerts) {
                fragmentTags.add("Alert");
                itemIds.add(baseItemId + 125L);
            }

            // Makes the pager and tabs pick up the new lists. The tabs are recreated from the page
            // titles, so custom views can only be set after this call.
            fragmentPagerAdapter.notifyDataSetChanged();

            for (int i = 0; i < binding.idTablayout.getTabCount(); i++) {
                // Replaces each tab's default look with the badged_tab layout, which has the same
                // title.
                binding.idTablayout.getTabAt(i).setCustomView(fragmentPagerAdapter.getTabView(i));
            }
            if (!isLoaded) {
                // Posted so the selection runs after the pager has handled the new pages. It picks
                // index 1, the Dashboard tab, when that tab exists, and otherwise index 0.
                binding.idViewpager.post(() -> {
                    if (showDashboard) {
                        binding.idViewpager.setCurrentItem(1);
                    } else {
                        binding.idViewpager.setCurrentItem(0);
                    }
                });
                isLoaded = true;
            } else {
                binding.idViewpager.setCurrentItem(position);
            }
        } catch (Exception e) {
            PSLogger.getInstance().logErrorMessage(getActivity(), "Error in configTabs" + e.getMessage());
        }
    }

    /**
     * Gives the localized title for a known tag. It returns "" for an unknown tag, a missing
     * context or any exception.
     */
    private String titleForTag(String tag) {
        try {
            if (context == null) return "";

            if (tag.equals("Post")) {
                return context.getString(R.string.title_fragment_posts);
            } else if (tag.equals("Dashboard")) {
                return context.getString(R.string.title_fragment_dashboard);
            } else if (tag.equals("Alert")) {
                return context.getString(R.string.title_fragment_alerts);
            }
        } catch (Exception e) {
            Log.e(TAG, "Title fo tag is null");
        }
        return "";
    }

    /**
     * Only "Post", "Alert" and "Dashboard" give a fragment; any other tag gives null, which
     * getItem must never pass on. The page made for a tag is kept until resetTabs drops it.
     */
    private BaseFragment fragmentForTag(String tag) {
        switch (tag) {
            case "Post":
                if (postsFragment == null) postsFragment = PostsFragment.newInstance();
                return postsFragment;
            case "Alert":
                if (alertsFragment == null) alertsFragment = AlertsFragment.newInstance();
                return alertsFragment;
            case "Dashboard":
                if (dashboardFragment == null) dashboardFragment = DashboardFragment.newInstance();
                return dashboardFragment;
        }
        return null;
    }

    /**
     * Must run before configureTabs on a rebuild. It destroys the current pages, clears the tabs,
     * drops cached fragments so new ones are made, and moves the id base.
     */
    private void resetTabs() {
        isLoaded = false;


        for (int i = 0; i < fragmentTags.size(); i++) {
            BaseFragment fragment = fragmentForTag(fragmentTags.get(i));
            if (fragment != null)
                fragmentPagerAdapter.destroyItem(binding.idViewpager, i, fragment);
        }
        binding.idTablayout.removeAllTabs();
        postsFragment = null;
        alertsFragment = null;
        dashboardFragment = null;
        baseItemId += MAX_TABS;
        fragmentTags.clear();
        itemIds.clear();
        // The lists are empty here, so the pager briefly sees zero pages until configureTabs fills
        // them again.
        fragmentPagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void handleLoading() {

    }

    /**
     * Reads the outer fragment's tag and id lists directly, so it always reflects their current
     * contents. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
     * state.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private Context context;

        public MyPagerAdapter(FragmentManager supportFragmentManager, Context context) {
            super(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.context = context;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {

            // Called by the base adapter only when no fragment is stored under this position's
            // item id, so fresh ids after a reset lead here for new pages.
            return fragmentForTag(fragmentTags.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleForTag(fragmentTags.get(position));

        }

        @Override
        public long getItemId(int position) {
            return itemIds.get(position);
        }

        public View getTabView(int tab_pos) {
            // Inflated with no parent, because the view is given to a tab as its custom view.
            View view = LayoutInflater.from(context).inflate(R.layout.badged_tab, null);
            TextView textView = view.findViewById(R.id.textview_tab_title);
            textView.setText(getPageTitle(tab_pos));
            return view;
        }

        @Override
        public int getCount() {
            return fragmentTags.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged treat all current pages as
            // removed, so the pager sets up each page again from the lists.
            return POSITION_NONE;
        }
    }
}
