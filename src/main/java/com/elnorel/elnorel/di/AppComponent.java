package com.elnorel.elnorel.di;

import com.elnorel.elnorel.ui.account.activity.MyAccountActivity;
import com.elnorel.elnorel.ui.events.activity.CalendarEventDetailActivity;
import com.elnorel.elnorel.ui.post.activity.EnterPriceActivity;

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
}
