/* Stand-in for the AppLovin MAX SDK, which is not served here: only the members this app calls. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;

/** A banner: shows a label once filled. */
public class MaxAdView extends FrameLayout {
    public final String adUnitId;
    public boolean destroyed;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    /**
     * Fills synchronously and calls no listener, while the real SDK loads asynchronously.
     */
    public void loadAd() {
        if (AppLovinSdk.fill) {
            TextView label = new TextView(getContext());
            label.setText("AppLovin banner " + adUnitId);
            addView(label);
        }
    }

    public void startAutoRefresh() {
    }

    public void destroy() {
        destroyed = true;
    }
}
