/* Stand-in for the Meta Audience Network SDK, which is not served here: only the members this app calls. */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public LoadAdConfig<RewardedVideoAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<RewardedVideoAdListener> config) {
        listener = config.listener;
        loaded = AudienceNetworkAds.fill;
        AudienceNetworkAds.deliver(this, listener);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shown (the impression), the reward, then closed. */
    public void show() {
        loaded = false;
        AudienceNetworkAds.shows++;
        AudienceNetworkAds.post(() -> {
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
    }
}
