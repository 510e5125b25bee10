package com.lorlator.runner.utils;

import android.app.Application;

import com.tencent.bugly.Bugly;

/**
 * Starts the app-wide services HorseApplication needs in its main process: Bugly, whose upgrade
 * check (Beta) the web screens call.
 */
public class AppInitializer {
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    private static final AppInitializer INSTANCE = new AppInitializer();

    private Application application;

    /**
     * One shared instance; init stores the application on it.
     */
    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        Bugly.init(application, BUGLY_APP_ID, false);
    }

    /**
     * Only drops the application reference; Bugly stays initialised.
     */
    public void release() {
        application = null;
    }
}
