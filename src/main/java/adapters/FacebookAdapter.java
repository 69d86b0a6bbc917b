/*
 * Wraps Meta Audience Network behind AdNetworkAdapter. The interstitial and rewarded objects are
 * created anew on each load and hold their own loaded state, read through isAdLoaded. The
 * interstitial listener acts only on dismissal: it starts the pending intent and creates a fresh
 * interstitial with the same id. Rewarded load results go to rewardedLoaded and rewardedFailed,
 * completion goes to completed and closing goes to closed. The banner depends on the host calling
 * onDestroy.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Meta Audience Network.
 */
public class FacebookAdapter extends AdNetworkAdapter {

    public AdView adView;
    public InterstitialAd interstitialAd;
    public RewardedVideoAd rewardedAd;

    public FacebookAdapter(Activity activity) {
        super(activity);
    }

    public void loadBanner(String id) {
        // Uses a fixed banner height of 50, and the view is placed before loading, as in the other
        // adapters.
        adView = new AdView(activity, id, AdSize.BANNER_HEIGHT_50);
        showBanner(adView);
        adView.loadAd();
    }

    public void loadInterstitial(String id) {
        interstitialAd = new InterstitialAd(activity, id);
        // The load, error and display callbacks are empty. Readiness is read from isAdLoaded at
        // show time, and a failure is not reported.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                startPendingIntent();
                // A new object replaces the field instead of reloading the old one, so the
                // dismissed ad object is dropped.
                loadInterstitial(id);
            }
        }).build());
    }

    @Override
    public boolean showLoadedInterstitial() {
        // The field is null before the first loadInterstitial. isAdLoaded is false while a load
        // runs or after a failure.
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            return false;
        }
        interstitialAd.show();
        return true;
    }

    @Override
    public void loadRewarded(String id) {
        // Each call replaces the field, so isRewardedReady reflects only the latest load.
        rewardedAd = new RewardedVideoAd(activity, id);
        rewardedAd.loadAd(rewardedAd.buildLoadAdConfig().withAdListener(new RewardedVideoAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                rewardedLoaded();
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // The SDK's error text becomes the listener's failure message, but only while
                // initAds is waiting.
                rewardedFailed(error.getErrorMessage());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {
                completed();
            }

            @Override
            public void onRewardedVideoClosed() {
                closed();
            }
        }).build());
    }

    @Override
    public boolean isRewardedReady() {
        return rewardedAd != null && rewardedAd.isAdLoaded();
    }

    @Override
    public void showRewardedAd() {
        // Reached from rewardedLoaded after a load answer, so rewardedAd is set.
        rewardedAd.show();
    }

    public void showNativeAd(String id, FrameLayout nativeAdLayout, RelativeLayout bannerContainer) {
        // NativeAdView.render builds a default layout from the loaded ad and replaces
        // nativeAdLayout's contents. The placeholder container is hidden whichever way the load
        // ends.
        NativeAd nativeAd = new NativeAd(activity, id);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(NativeAdView.render(activity, nativeAd));
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                bannerContainer.setVisibility(View.GONE);
            }
        }).build());
    }

    public void onDestroy() {
        if (adView != null) adView.destroy();
    }

    /** Audience Network banners have no pause: nothing to forward. */
    public void onPause() {
    }

    /** Audience Network banners have no resume: nothing to forward. */
    public void onResume() {
    }
}
