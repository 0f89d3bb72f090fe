package com.elnorel.elnorel.ui.post.activity;

import com.elnorel.elnorel.ElnoRelApp;
import com.elnorel.elnorel.base.BaseActivity;
import com.elnorel.elnorel.network.data.PSInstitute;
import com.elnorel.elnorel.network.data.PSInstituteType;

public class EnterPriceActivity extends BaseActivity {

    @Override
    public void inject() {
        ((ElnoRelApp) getApplication()).getAppComponent().enterPriceActivityInjector().injectMembers(this);
    }

    @Override
    protected void handleLoading() {
    }

    @Override
    protected void onSelectedInstituteChanged(PSInstitute psInstitute) {
    }

    @Override
    protected void setSelectedInstitute(long instituteId, PSInstituteType instituteType, boolean fromPush) {
    }

    @Override
    public void startActivity(Class target) {
    }
}
