/*
 * Stand-in for the ad kit's preferences helper (com.hk.smartads), which no registry here serves.
 * It stores in SharedPreferences, with the context that AdsConfig.Builder.build() hands it.
 */
package com.hk.smartads.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    static Context context;

    private static SharedPreferences preferences() {
        return context.getSharedPreferences("smartads_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
