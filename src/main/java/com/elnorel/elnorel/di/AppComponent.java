package com.elnorel.elnorel.di;

import com.elnorel.elnorel.ui.account.activity.MyAccountActivity;
import com.elnorel.elnorel.ui.alerts.fragment.AlertsFragment;
import com.elnorel.elnorel.ui.events.activity.CalendarEventDetailActivity;
import com.elnorel.elnorel.ui.main.activity.MainActivity;
import com.elnorel.elnorel.ui.main.fragment.HomeFragment;
import com.elnorel.elnorel.ui.post.activity.EnterPriceActivity;
import com.elnorel.elnorel.ui.post.activity.NewItemActivity;
import com.elnorel.elnorel.ui.post.fragment.PostsFragment;
import com.elnorel.elnorel.ui.studentDashboard.fragment.DashboardFragment;

import javax.inject.Singleton;

import dagger.Component;

/**
 * One inject method per screen whose inject() calls getAppComponent().inject(this). A screen
 * without @Inject fields of its own gets no generated members injector, so the two checked-in
 * ones stay the only injectors of their activities.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    void inject(CalendarEventDetailActivity activity);

    void inject(EnterPriceActivity activity);

    void inject(MyAccountActivity activity);

    void inject(MainActivity activity);

    void inject(NewItemActivity activity);

    void inject(HomeFragment fragment);

    void inject(PostsFragment fragment);

    void inject(AlertsFragment fragment);

    void inject(DashboardFragment fragment);
}
