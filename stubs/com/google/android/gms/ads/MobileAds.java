/* Stand-in for the Google Mobile Ads SDK (AdMob), which is not served here: only the members this app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {

    /** No fill unless a test sets it. */
    public static boolean fill = false;
    public static boolean initialized = false;
    /** Full-screen ads shown so far. */
    public static int shows = 0;

    public static void initialize(Context context) {
        initialized = true;
    }

    /** Answers a load as the SDK does, later on the main thread: the ad, or "no fill". */
    public static <T> void deliver(final AdLoadCallback<T> callback, final T ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError("No fill."));
            }
        });
    }

    /** A full-screen show: shown, the reward (when there is one), then dismissed. */
    public static void show(final FullScreenContentCallback callback, final Runnable reward) {
        shows++;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Runs all in one main-thread turn, while the real ad is dismissed only when the user
            // closes it.
            callback.onAdShowedFullScreenContent();
            if (reward != null) reward.run();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
