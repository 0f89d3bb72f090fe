package com.elnorel.elnorel;

import android.app.Application;
import android.content.Context;

public class ElnoRelApp extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
