/* Stand-in for the AppLovin MAX SDK, which is not served here: only the members this app calls. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd implements MaxAd {
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AppLovinSdk.post(() -> {
            ready = AppLovinSdk.fill;
            if (ready) {
                listener.onAdLoaded(this);
            } else {
                // Passes an empty ad unit id, where the real SDK passes the ad's own.
                listener.onAdLoadFailed("", MaxError.NO_FILL);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Displayed, the reward (rewarded ads), then hidden. */
    public void showAd() {
        ready = false;
        AppLovinSdk.shows++;
        AppLovinSdk.post(() -> {
            listener.onAdDisplayed(this);
            if (listener instanceof MaxRewardedAdListener) {
                ((MaxRewardedAdListener) listener).onUserRewarded(this, new MaxReward() {
                });
            }
            listener.onAdHidden(this);
        });
    }
}
