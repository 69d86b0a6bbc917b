/* Stand-in for the Unity Ads SDK, which is not served here: only the members this app calls. */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {

    /** No fill unless a test sets it. */
    public static boolean fill = false;
    public static String gameId;
    /** Full-screen ads shown so far. */
    public static int shows = 0;
    private static final Set<String> loaded = new HashSet<>();

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { NO_FILL }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    /**
     * Unlike Unity Ads, this never calls the listener or uses the context and testMode; it only
     * stores gameId.
     */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        UnityAds.gameId = gameId;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        post(() -> {
            if (fill) {
                loaded.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            } else {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill");
            }
        });
    }

    /** A loaded placement: start, then completed; any other: a show failure. */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        // Unlike Unity Ads, this opens no ad activity, and a loaded placement always ends
        // COMPLETED, never SKIPPED.
        boolean ready = loaded.remove(placementId);
        post(() -> {
            if (ready) {
                shows++;
                listener.onUnityAdsShowStart(placementId);
                listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            } else {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement not ready");
            }
        });
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
