/*
 * Static wrappers read and write single typed values in the app's private preferences file, which
 * is named after the package name. Every method reopens that file from the given Context and
 * stores the handle in the public static fields, so those fields just hold whatever the last call
 * used. Writes go through apply, so they update memory at once and reach disk in the background.
 * Reads return fixed defaults for absent keys.
 */
package com.evvitia.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedHelper {

    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    /**
     * Storing a key as one type and reading it with another getter, for example putKey with a
     * String and then getLongKey, throws ClassCastException from SharedPreferences.
     */
    public static void putKey(Context context, String key, String value) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putKey(Context context, String key, boolean value) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putKey(Context context, String key, long value) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putKey(Context context, String key, float value) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static String getKey(Context context, String key) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Returns null for an absent key, while the other getters fall back to 0, 0f and false, so
        // a stored zero or false can only be told apart from a missing key by calling containsKey.
        return sharedPreferences.getString(key, null);
    }

    public static long getLongKey(Context context, String key) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, 0);
    }

    public static float getFloatKey(Context context, String key) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(key, 0);
    }

    public static boolean getBoolKey(Context context, String key) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }

    public static void removeKey(Context context, String key) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public static boolean containsKey(Context context, String key) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.contains(key);
    }
}
