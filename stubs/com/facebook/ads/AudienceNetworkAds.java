/* Stand-in for the Meta Audience Network SDK, which is not served here: only the members this app calls. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {

    /** No fill unless a test sets it. */
    public static boolean fill = false;
    public static boolean initialized = false;
    /** Full-screen ads shown so far. */
    public static int shows = 0;

    public static void initialize(Context context) {
        // Only sets the flag, while the real call initializes the SDK asynchronously.
        initialized = true;
    }

    /** Answers a load later on the main thread, as the SDK does: loaded, or the no-fill error. */
    static void deliver(Ad ad, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
