package com.melvozo.nahidebabashlisarkilari;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Song state shared by the screens, and the stored settings. Settings live in the default
 * SharedPreferences, so AppSetting and PlayerActivity read and write the same values.
 */
public class AppConstant {

    public static final String REPLAY_CHECKBOX = "replay";
    public static final String AUTOPLAYNEXT_CHECKBOX = "autoplayNext";
    public static final int not_id = 1;

    public static String play_title;
    public static String play_url;
    // Parallel lists: the same index pairs a file name with its title.
    public static final List<String> mediaName = new ArrayList<String>();
    public static final List<String> mediaTitle = new ArrayList<String>();
    public static boolean areAdsRemoved;

    public static boolean getPref(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void putPref(String key, boolean value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanValue(String key, Context context) {
        return getPref(key, context);
    }

    // "yeni" stands for nothing stored.
    public static String getPrefText(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "yeni");
    }

    public static void putPrefText(String key, String value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    // The song files are read from the device's Music folder.
    public static void verifyStoragePermissions(Activity activity) {
        if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }
}
