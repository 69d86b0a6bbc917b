/* Stand-in for the Meta Audience Network SDK, which is not served here: only the members this app calls. */
package com.facebook.ads;

/** The load config that each ad's buildLoadAdConfig() builds: its listener. */
public class LoadAdConfig<L extends AdListener> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
