package com.ralsatra.user_guide.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference helpers of the guide module; they use the app's package-named preferences file, as
 * the app's own Utils does.
 */
public class Utils {

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean containsKey(Context context, String key) {
        return getSharedPreferences(context).contains(key);
    }

    public static void putKeyBoolean(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns false for an absent key.
     */
    public static boolean getKeyBoolean(Context context, String key) {
        return getSharedPreferences(context).getBoolean(key, false);
    }
}
