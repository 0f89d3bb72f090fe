package com.elnorel.elnorel.di;

import com.elnorel.elnorel.ui.account.activity.MyAccountActivity;
import com.elnorel.elnorel.ui.alerts.fragment.AlertsFragment;
import com.elnorel.elnorel.ui.events.activity.CalendarEventDetailActivity_MembersInjector;
import com.elnorel.elnorel.ui.main.activity.MainActivity;
import com.elnorel.elnorel.ui.main.fragment.HomeFragment;
import com.elnorel.elnorel.ui.post.activity.EnterPriceActivity_MembersInjector;
import com.elnorel.elnorel.ui.post.activity.NewItemActivity;
import com.elnorel.elnorel.ui.post.fragment.PostsFragment;
import com.elnorel.elnorel.ui.studentDashboard.fragment.DashboardFragment;

import javax.inject.Singleton;

import dagger.Component;

/**
 * One inject method per screen whose inject() calls getAppComponent().inject(this).
 * CalendarEventDetailActivity and EnterPriceActivity get no inject method: their inject() calls
 * injectMembers(this) on their checked-in injector, which the component hands out.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    CalendarEventDetailActivity_MembersInjector calendarEventDetailActivityInjector();

    EnterPriceActivity_MembersInjector enterPriceActivityInjector();

    void inject(MyAccountActivity activity);

    void inject(MainActivity activity);

    void inject(NewItemActivity activity);

    void inject(HomeFragment fragment);

    void inject(PostsFragment fragment);

    void inject(AlertsFragment fragment);

    void inject(DashboardFragment fragment);
}
