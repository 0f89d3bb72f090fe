package com.elnorel.elnorel.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.elnorel.elnorel.ElnoRelApp;
import com.elnorel.elnorel.R;
import com.elnorel.elnorel.base.BaseActivity;
import com.elnorel.elnorel.databinding.ContentMainBinding;
import com.elnorel.elnorel.di.factory.ViewModelFactory;
import com.elnorel.elnorel.enums.ResponseCode;
import com.elnorel.elnorel.network.data.PSInstitute;
import com.elnorel.elnorel.network.data.PSInstituteType;
import com.elnorel.elnorel.ui.account.activity.MyAccountActivity;
import com.elnorel.elnorel.ui.main.viewmodel.MainViewModel;
import com.elnorel.elnorel.ui.post.activity.NewItemActivity;
import com.elnorel.elnorel.util.ToastUtils;

import javax.inject.Inject;

/**
 * The launcher: hosts the navigation graph (home first) above the bottom bar, loads the account
 * info and selects the saved institute, or else the first one.
 */
public class MainActivity extends BaseActivity {

    @Inject
    ViewModelFactory mViewModelFactory;
    MainViewModel mainViewModel;

    ContentMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.content_main);
        binding.setUserDataModel(userDataModel);
        mainViewModel = ViewModelProviders.of(this, mViewModelFactory).get(MainViewModel.class);

        userDataModel.getSelectedInstitute().observe(this, this::onSelectedInstituteChanged);
        binding.bottomBar.setItemIconTintList(null);
        binding.bottomBar.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_home:
                    Navigation.findNavController(this, R.id.nav_host_fragment).popBackStack(R.id.homeFragment, false);
                    return true;
                case R.id.nav_new_item:
                    startActivity(NewItemActivity.class);
                    break;
                case R.id.nav_account:
                    startActivity(MyAccountActivity.class);
                    break;
            }
            return false;
        });

        userRepository.getAccountInfo().observe(this, baseModel -> {
            if (baseModel.getResponseCode() == ResponseCode.SUCCESS) {
                userDataModel.setMyAccountInfo(baseModel.getData());
                subscribeToMessaging();
                // The saved institute, or the first one when none is saved or this account lacks it.
                if (savedInstituteId.get() != null && userDataModel.getSelectedInstituteByIdAndType(
                        Long.parseLong(savedInstituteId.get()), savedInstituteType.get()) != null) {
                    setSelectedInstitute(Long.parseLong(savedInstituteId.get()), PSInstituteType.valueOf(savedInstituteType.get()), true);
                } else {
                    userDataModel.initializeSelectedInstitute();
                }
                mainViewModel.fetchPostPermissions();
            } else {
                ToastUtils.showErrorToast(this, getString(R.string.error_retrieving_account_info));
            }
        });
    }

    /**
     * Shows the institute's name and keeps it as the saved institute.
     */
    @Override
    protected void onSelectedInstituteChanged(PSInstitute psInstitute) {
        if (psInstitute != null) {
            binding.tvSchoolName.setText(psInstitute.getName());
            savedInstituteId.set(String.valueOf(psInstitute.getInstituteId()));
            savedInstituteType.set(psInstitute.getInstituteType().name());
        }
    }

    @Override
    protected void setSelectedInstitute(long instituteId, PSInstituteType instituteType, boolean fromPush) {
        userDataModel.setSelectedInstitute(instituteId, instituteType, true);
    }

    @Override
    public void startActivity(Class target) {
        startActivity(new Intent(this, target));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void inject() {
        ((ElnoRelApp) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void handleLoading() {

    }
}
