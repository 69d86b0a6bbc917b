/* Stand-in for the SafeDK ads-monitoring Logger, which is not served here: logs the line. */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
