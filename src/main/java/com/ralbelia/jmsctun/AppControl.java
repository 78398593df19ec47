/*
 * Configures the ad library when the application process starts: the builder gets this application
 * as context, mode 0, the package name and the enabled flag, and build applies them.
 */
package com.ralbelia.jmsctun;

import android.app.Application;

import com.hk.smartads.utils.AdsConfig;

public class AppControl extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AdsConfig.Builder builder = new AdsConfig.Builder();
        builder.setContext(this);
        builder.setMode(0);
        builder.setPackageName(getPackageName());
        builder.setEnabled(true);
        builder.build();
    }
}
