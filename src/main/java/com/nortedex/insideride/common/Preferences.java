/*
 * Static helpers that read and write typed values in the app's default SharedPreferences, keyed by
 * the constants declared here or by any caller-supplied name. Each setter opens an editor, stores
 * one value and calls apply, which updates the in-memory store at once and writes to disk in the
 * background, so a getter called right after sees the new value. Getters return the supplied
 * default when the key is absent.
 */
package com.nortedex.insideride.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {
    /**
     * A key read with a getter of a different type than it was stored with makes SharedPreferences
     * throw ClassCastException.
     */
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String IS_DISCOVER = "IS_DISCOVER";
    public static final String IS_SUBSCRIBE = "IS_SUBSCRIBE";
    public static final String USERNAME_FOR_TOKEN = "USERNAME_FOR_TOKEN";
    public static final String PASSWORD_FOR_TOKEN = "PASSWORD_FOR_TOKEN";

    public static final String PROFILE_SHARE_STATUS = "PROFILE_SHARE_STATUS";
    public static final String PROFILE_BIRTH_DATE = "PROFILE_BIRTH_DATE";
    public static final String PROFILE_WEIGHT = "PROFILE_WEIGHT";
    public static final String PROFILE_GENDER = "PROFILE_GENDER";

    public static void setPreferenceString(Context ctx, String prefName, String prefValue) {
        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor myEditor = myPrefs.edit();
        myEditor.putString(prefName, prefValue);
        myEditor.apply();
    }

    public static void setPreferenceInt(Context ctx, String prefName, int prefValue) {
        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor myEditor = myPrefs.edit();
        myEditor.putInt(prefName, prefValue);
        myEditor.apply();
    }

    /**
     * prefValue is unboxed for putLong, so it must not be null.
     */
    public static void setPreferenceLong(Context ctx, String prefName, Long prefValue) {
        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor myEditor = myPrefs.edit();
        myEditor.putLong(prefName, prefValue);
        myEditor.apply();
    }

    public static void setPreferenceBoolean(Context ctx, String prefName, Boolean prefValue) {
        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor myEditor = myPrefs.edit();
        myEditor.putBoolean(prefName, prefValue);
        myEditor.apply();
    }

    /**
     * Removes the named key whatever its stored type, so later getters return their default.
     */
    public static void clearPreferenceUid(Context ctx, String prefName) {
        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor myEditor = myPrefs.edit();
        myEditor.remove(prefName);
        myEditor.apply();
    }

    /**
     * defaultValue is unboxed, so it must not be null; a missing key with default false returns
     * false.
     */
    public static boolean getPreferenceBoolean(Context context, String prefName, Boolean defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(prefName, defaultValue);
    }

    public static int getPreferenceInt(Context context, String prefName, int defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(prefName, defaultValue);

    }

    /**
     * The stored long is boxed on return, and defaultValue must not be null because getLong takes
     * a primitive.
     */
    public static Long getPreferenceLong(Context context, String prefName, Long defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getLong(prefName, defaultValue);

    }

    public static String getPreferenceString(Context context, String prefName, String defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null when the key is missing and the default passed is null.
        return preferences.getString(prefName, defaultValue);
    }
}
