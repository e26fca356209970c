// Stand-in for the push SDK's PreferenceHelper (no registry serves the SDK): values kept in the SDK's own
// SharedPreferences file.
package org.brarotro.mobile.messaging.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("org.brarotro.mobile.messaging", Context.MODE_PRIVATE);
    }

    public static String findString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void saveString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static int findInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static void saveInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }
}
