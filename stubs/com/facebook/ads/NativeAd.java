/* Stand-in for the Meta Audience Network SDK, which is not served here: only the members this app calls. */
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    public final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        AudienceNetworkAds.deliver(this, config.listener);
    }
}
