/* Stand-in for the Meta Audience Network SDK, which is not served here: only the members this app calls. */
package com.facebook.ads;

/** What the interstitial and the rewarded video share: load, loaded state and show. */
abstract class FullScreenAd<L extends AdListener> implements Ad {
    L listener;
    private boolean loaded;

    public LoadAdConfig<L> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        listener = config.listener;
        // Set at once, so isAdLoaded() is true before onAdLoaded runs, unlike in the real SDK.
        loaded = AudienceNetworkAds.fill;
        AudienceNetworkAds.deliver(this, listener);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        AudienceNetworkAds.shows++;
        AudienceNetworkAds.post(this::showing);
    }

    /** Reports the show to the listener, in the SDK's order. */
    abstract void showing();
}
