/*
 * Stores and reads string values in a private SharedPreferences file named "profile", reached
 * through the application context.
 */
package com.dravitro.library.storge;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** The app's own string settings, kept in a SharedPreferences file. */
public final class LattePreference {

    private static final String APP_PREFERENCES_KEY = "profile";

    private static SharedPreferences getAppPreference() {
        return Utils.getApp().getSharedPreferences(APP_PREFERENCES_KEY, Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory values at once and writes them to disk in the background.
     */
    public static void addCustomAppProfile(String key, String val) {
        getAppPreference().edit().putString(key, val).apply();
    }

    public static String getCustomAppProfile(String key) {
        // A key that was never stored reads as an empty string, not null.
        return getAppPreference().getString(key, "");
    }
}
