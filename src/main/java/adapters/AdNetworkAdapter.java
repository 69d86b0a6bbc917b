/*
 * Holds the ad flow that all four network adapters share, and each subclass supplies only the
 * calls into its own SDK. A rewarded ad goes from initAds through the subclass's load callback
 * into rewardedLoaded or rewardedFailed, which report to the listener and show the ad. The
 * showRewardedOnLoad flag lets only the first answer after initAds act. An interstitial goes
 * through showAdFromIntent, which stores the intent so the subclass's close callback can start it
 * via startPendingIntent. Listener calls do nothing until setListener has given a listener.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.sybelia.us.mod.R;

import app.ads.AdLoadingDialog;
import events.AdEventListener;

/**
 * What the four network adapters share: the activity, the listener that AdController registers,
 * the banner container and showAdFromIntent's order (loading dialog, interstitial, then intent).
 */
public abstract class AdNetworkAdapter {

    /**
     * Subclasses use it to build SDK views and show ads; it also starts pendingIntent and finds
     * the banner container.
     */
    public final Activity activity;
    public AdEventListener listener;
    /**
     * The intent waiting for an interstitial to close. startPendingIntent starts it once and
     * clears it, so a second close callback starts nothing.
     */
    public Intent pendingIntent;
    /** Set by initAds: the rewarded ad is shown as soon as it loads. */
    public boolean showRewardedOnLoad;

    public AdNetworkAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the loaded interstitial and returns true, or returns false where none is loaded. When
     * a shown interstitial closes, the adapter calls startPendingIntent.
     */
    public abstract boolean showLoadedInterstitial();

    /** Loads a rewarded ad; its load answers rewardedLoaded or rewardedFailed. */
    public abstract void loadRewarded(String id);

    /**
     * True where a rewarded ad is loaded and not yet shown; initAds uses it to skip a new load.
     */
    public abstract boolean isRewardedReady();

    /** Shows the loaded rewarded ad: completed on the reward, closed at its end. */
    public abstract void showRewardedAd();

    /** The reward dialog's Watch: shows the preloaded rewarded ad, or loads one and shows it. */
    public void initAds(String id) {
        showRewardedOnLoad = true;
        // A preloaded ad goes through rewardedLoaded just as a load answer would, so the flag is
        // cleared and the ad is shown right away.
        if (isRewardedReady()) {
            rewardedLoaded();
        } else {
            loadRewarded(id);
        }
    }

    public final void rewardedLoaded() {
        // A load answer with no pending initAds, such as a preload, is ignored here and the ad
        // waits for isRewardedReady. Clearing the flag before showing keeps a second answer from
        // showing a second ad.
        if (showRewardedOnLoad) {
            showRewardedOnLoad = false;
            loaded();
            showRewardedAd();
        }
    }

    public final void rewardedFailed(String message) {
        // Only a failure that arrives while the Watch request is pending reaches the listener; a
        // failed preload stays silent.
        if (showRewardedOnLoad) {
            showRewardedOnLoad = false;
            failed(message);
        }
    }

    /**
     * With no interstitial loaded nothing happens, and the returned boolean is dropped.
     */
    public void showInterstitialAd() {
        showLoadedInterstitial();
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * The intent (none for a plain interstitial) starts once the interstitial closes, or straight
     * after the loading dialog where none is loaded.
     */
    public void showAdFromIntent(Intent intent, boolean fallBack) {
        AdLoadingDialog dialog = new AdLoadingDialog(activity);
        // The listener runs when the dialog ends. Storing the intent before the show lets the
        // close callback find it.
        dialog.setListener(() -> {
            pendingIntent = intent;
            if (!showLoadedInterstitial()) {
                startPendingIntent();
            }
        });
        dialog.showDialog();
    }

    public final void startPendingIntent() {
        if (pendingIntent != null) {
            activity.startActivity(pendingIntent);
            pendingIntent = null;
        }
    }

    /** Puts the banner into the activity's reserved_ad container, in place of an earlier one. */
    public final void showBanner(View banner) {
        // The activity's current layout must hold a reserved_ad ViewGroup before any loadBanner
        // call. Removing the old views first keeps one banner at a time when loadBanner runs
        // again.
        ViewGroup container = activity.findViewById(R.id.reserved_ad);
        container.removeAllViews();
        container.addView(banner);
    }

    public final void loaded() {
        if (listener != null) listener.onAdLoaded();
    }

    public final void failed(String message) {
        if (listener != null) listener.onAdFailed(message);
    }

    public final void closed() {
        if (listener != null) listener.onAdClosed();
    }

    public final void completed() {
        if (listener != null) listener.onAdCompleted();
    }
}
