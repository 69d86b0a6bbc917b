/* Stand-in for the OneSignal push SDK, which is not served here: only the members this app calls. */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum LOG_LEVEL { NONE, VERBOSE }

    public static Context appContext;

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context context) {
        // Only keeps the context, while the real call initializes the SDK.
        appContext = context;
    }

    public static void C1(String value) {
    }

    public static void S1(boolean value) {
    }

    public static void f1(boolean value) {
    }

    public static void F1(boolean value) {
    }
}
