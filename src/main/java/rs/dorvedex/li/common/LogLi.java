/*
 * Passes an error message and its throwable straight to Android's Log.e under the given tag.
 */
package rs.dorvedex.li.common;

import android.util.Log;

public class LogLi {

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
