/* Stand-in for the AppLovin MAX SDK, which is not served here: only the members this app calls. */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {

    /** No fill unless a test sets it. */
    public static boolean fill = false;
    public static boolean initialized = false;
    /** Full-screen ads shown so far. */
    public static int shows = 0;
    private static AppLovinSdk instance;
    public String mediationProvider;

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public static void initializeSdk(Context context) {
        // Only sets the flag, while the real call starts the SDK's setup in the background.
        initialized = true;
    }

    /** Runs an SDK answer later on the main thread, as the SDK does. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
