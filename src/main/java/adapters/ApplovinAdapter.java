/*
 * Wraps AppLovin MAX behind AdNetworkAdapter. The SDK objects hold their own loaded state, so
 * showLoadedInterstitial and isRewardedReady ask isReady instead of tracking a field. The
 * interstitial listener reacts only to hiding: it starts the pending intent and reloads the same
 * object. The rewarded listener passes load results to rewardedLoaded and rewardedFailed, and show
 * events to completed and closed. The banner depends on the host calling onDestroy and onResume.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * AppLovin MAX.
 */
public class ApplovinAdapter extends AdNetworkAdapter {

    public MaxAdView adView;
    public MaxInterstitialAd interstitialAd;
    public MaxRewardedAd rewardedAd;

    public ApplovinAdapter(Activity activity) {
        super(activity);
    }

    public void loadBanner(String id) {
        // The container gets the view before loadAd, in the same order as the other adapters'
        // banners.
        adView = new MaxAdView(id, activity);
        showBanner(adView);
        adView.loadAd();
    }

    public void loadInterstitial(String id) {
        interstitialAd = new MaxInterstitialAd(id, activity);
        // The load and display callbacks are empty. Readiness is read from isReady when showing,
        // and a failed load is not reported.
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // The waiting intent starts first, then the same object reloads so the next
                // showLoadedInterstitial finds it ready.
                startPendingIntent();
                interstitialAd.loadAd();
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public boolean showLoadedInterstitial() {
        // A null field means loadInterstitial was never called. isReady being false covers a load
        // that is still running or has failed.
        if (interstitialAd == null || !interstitialAd.isReady()) {
            return false;
        }
        interstitialAd.showAd();
        return true;
    }

    @Override
    public void loadRewarded(String id) {
        // setListener runs on every call, so the listener from the latest call handles the events.
        rewardedAd = MaxRewardedAd.getInstance(id, activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                rewardedLoaded();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                rewardedFailed(error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                // completed comes only from the reward event; closed comes from hiding, whether or
                // not the reward was given.
                completed();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                closed();
            }
        });
        rewardedAd.loadAd();
    }

    @Override
    public boolean isRewardedReady() {
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    public void showRewardedAd() {
        // Only rewardedLoaded calls this, after a load answer, so rewardedAd is set by then.
        rewardedAd.showAd();
    }

    public void showNativeAd(String id, FrameLayout nativeAdLayout, RelativeLayout bannerContainer) {
        // Each call makes a new loader. The loaded view replaces whatever nativeAdLayout held, and
        // the placeholder container is hidden on success or failure.
        MaxNativeAdLoader loader = new MaxNativeAdLoader(id, activity);
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(nativeAdView);
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                bannerContainer.setVisibility(View.GONE);
            }
        });
        loader.loadAd();
    }

    public void onDestroy() {
        if (adView != null) adView.destroy();
    }

    public void onResume() {
        // Restarts the banner's refresh cycle; onDestroy releases the view when the activity ends.
        if (adView != null) adView.startAutoRefresh();
    }
}
