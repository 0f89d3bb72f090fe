package com.elnorel.elnorel.ui.events.activity;

import com.elnorel.elnorel.ElnoRelApp;
import com.elnorel.elnorel.base.BaseActivity;
import com.elnorel.elnorel.network.data.PSInstitute;
import com.elnorel.elnorel.network.data.PSInstituteType;

public class CalendarEventDetailActivity extends BaseActivity {

    @Override
    public void inject() {
        ((ElnoRelApp) getApplication()).getAppComponent().calendarEventDetailActivityInjector().injectMembers(this);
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
