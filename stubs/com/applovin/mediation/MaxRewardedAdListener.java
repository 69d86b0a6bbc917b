/* Stand-in for the AppLovin MAX SDK, which is not served here: only the members this app calls. */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
