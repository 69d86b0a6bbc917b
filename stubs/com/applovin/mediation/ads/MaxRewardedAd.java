/* Stand-in for the AppLovin MAX SDK, which is not served here: only the members this app calls. */
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxRewardedAd extends MaxInterstitialAd {

    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        // Makes a new ad on each call, while the real SDK reuses one per ad unit.
        return new MaxRewardedAd(adUnitId, activity);
    }
}
