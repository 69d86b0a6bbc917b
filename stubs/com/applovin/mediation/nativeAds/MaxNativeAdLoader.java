/* Stand-in for the AppLovin MAX SDK, which is not served here: only the members this app calls. */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

/**
 * Fill is set by the AppLovinSdk.fill flag rather than a network request, and a fill hands the
 * listener a blank MaxNativeAdView.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AppLovinSdk.post(() -> {
            if (AppLovinSdk.fill) {
                listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd() {
                });
            } else {
                listener.onNativeAdLoadFailed(adUnitId, MaxError.NO_FILL);
            }
        });
    }
}
