/*
 * Stores and reads class names, strings, ints and booleans in one private SharedPreferences file,
 * named by the key of CommonPropertyLI.PRIVATE_PREFERENCES_SHARED. Every save goes through apply,
 * so it returns before the value reaches disk, while reads see it at once.
 */
package rs.dorvedex.li.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import rs.dorvedex.li.common.CommonPropertyLI;

/**
 * Helper for shared preferences.
 */
public class PreferencesHelper {

    /**
     * Every helper opens the file through here, so all keys share one namespace and one key must
     * not be reused for values of different types.
     */
    private static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(CommonPropertyLI.PRIVATE_PREFERENCES_SHARED.getKey(), Context.MODE_PRIVATE);
    }

    public static void saveClass(Context context, String key, Class<? extends Object> value) {
        // Only the name from getName is kept, so a nested class is stored as Outer$Inner, the form
        // that Class.forName in findClass can load back.
        getDefaultSharedPreferences(context).edit().putString(key, value.getName()).apply();
    }

    public static Class<? extends Object> findClass(Context context, String key, Class<? extends Object> defaultValue) {
        String className = getDefaultSharedPreferences(context).getString(key, null);

        Class<? extends Object> classToReturn;

        // An empty stored string counts as absent, so defaultValue is returned.
        if (className == null || className.isEmpty()) {
            classToReturn = defaultValue;
        } else {
            try {
                classToReturn = Class.forName(className);
            } catch (ClassNotFoundException e) {
                // A stored name that no longer loads yields null rather than defaultValue, so
                // callers must handle null even when they pass a default.
                classToReturn = null;
            }
        }

        return classToReturn;
    }

    public static void saveString(Context context, String key, String value) {
        getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String findString(Context context, String key, String defaultValue) {
        return getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void saveInt(Context context, String key, int value) {
        getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static Integer findInt(Context context, String key, Integer defaultValue) {
        // defaultValue is unboxed to int for getInt, so passing null throws a
        // NullPointerException.
        return getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static Boolean findBoolean(Context context, String key, Boolean defaultValue) {
        return getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
