/*
 * Builds the Dagger component once when the process starts, from an AppModule given this
 * Application. It also keeps the Application in a static field so code without a Context can reach
 * it.
 */
package com.elnorel.elnorel;

import android.app.Application;
import android.content.Context;

import com.elnorel.elnorel.di.AppComponent;
import com.elnorel.elnorel.di.AppModule;
import com.elnorel.elnorel.di.DaggerAppComponent;

public class ElnoRelApp extends Application {

    /**
     * Null until onCreate has run; it is set before the component is built.
     */
    private static Context appContext;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
