/*
 * Stand-in for the ad kit's activity launcher (com.hk.smartads), which no registry here serves.
 * There is no ad to show first, whatever the flag: it starts the activity.
 */
package com.hk.smartads.utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {
    public static void launch(Activity activity, Class<?> target, boolean showAd) {
        activity.startActivity(new Intent(activity, target));
    }
}
