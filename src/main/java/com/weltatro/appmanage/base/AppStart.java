/*
 * Publishes the application as a static instance and sets AppConfig's base path at startup.
 */
package com.weltatro.appmanage.base;

import android.app.Application;

import com.weltatro.appmanage.util.AppConfig;

public class AppStart extends Application {

    public static AppStart instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, because AppConfig's static settings read files through this instance.
        instance = this;
        AppConfig.config.basePath = getExternalFilesDir(null).getPath();
    }
}
