/*
 * Application.onCreate runs before any activity, service or receiver of the process is created, so
 * the shared services are ready before anything can use them.
 */
package com.syvevia.superlaunchpad;

import android.app.Application;

import com.syvevia.superlaunchpad.database.AppInitializer;

/**
 * Sets up the app-wide services (config, theme, paths, database, server client, skins, billing,
 * audio engine) before any screen starts.
 */
public class LaunchpadApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.INSTANCE.initialize(this);
    }
}
