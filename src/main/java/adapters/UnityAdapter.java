/*
 * Wraps Unity Ads behind AdNetworkAdapter. The SDK keeps loaded placements itself, so this class
 * tracks readiness in plain fields: load callbacks set interstitialLoaded and rewardedReady, and
 * showing clears them. loadInterstitial, or the showAdFromIntent that takes an id, stores the
 * interstitial placement id. The show listener starts the pending intent when the ad ends or fails
 * and reloads after a completed show. The constructor initialises the SDK, so an instance must
 * exist before any load.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

/**
 * Unity Ads. The SDK is initialised with the game id; every ad is a placement that is loaded,
 * then shown.
 */
public class UnityAdapter extends AdNetworkAdapter {

    public final String gameId;
    public BannerView bannerView;
    public String interstitialId;
    public boolean interstitialLoaded;
    public String rewardedId;
    public boolean rewardedReady;

    public UnityAdapter(Activity activity, String gameId) {
        super(activity);
        this.gameId = gameId;
        // The false argument turns test mode off, and the null listener means initialisation
        // results are not observed.
        UnityAds.initialize(activity.getApplicationContext(), gameId, false, null);
    }

    public void loadBanner(String id) {
        // 320 by 50 matches the banner size used by the other adapters.
        bannerView = new BannerView(activity, id, new UnityBannerSize(320, 50));
        showBanner(bannerView);
        bannerView.load();
    }

    public void loadInterstitial(String id) {
        interstitialId = id;
        UnityAds.load(id, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // Only the flag is kept here, since the placement id was stored before the load.
                interstitialLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                interstitialLoaded = false;
            }
        });
    }

    /** Shows the placement; when it ends or can't be shown, the waiting intent starts. */
    public void showInterstitialAd(String id) {
        UnityAds.show(activity, id, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                // A failed show still runs the waiting intent, so the screen change goes ahead
                // without the ad.
                startPendingIntent();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                startPendingIntent();
                // Reloads the placement that just ended, which sets interstitialLoaded again once
                // it arrives.
                loadInterstitial(placementId);
            }
        });
    }

    @Override
    public boolean showLoadedInterstitial() {
        if (!interstitialLoaded) {
            return false;
        }
        // The flag is cleared before the show, so a second call during the ad returns false.
        interstitialLoaded = false;
        showInterstitialAd(interstitialId);
        return true;
    }

    public void showAdFromIntent(String id, Intent intent, boolean fallBack) {
        // Storing the id first makes showLoadedInterstitial show this placement.
        interstitialId = id;
        showAdFromIntent(intent, fallBack);
    }

    @Override
    public void loadRewarded(String id) {
        UnityAds.load(id, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // The load call does not keep the id, so it is stored here for showRewardedAd.
                rewardedId = placementId;
                rewardedReady = true;
                rewardedLoaded();
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                rewardedFailed(message);
            }
        });
    }

    @Override
    public boolean isRewardedReady() {
        return rewardedReady;
    }

    /** A completed view is the reward. */
    @Override
    public void showRewardedAd() {
        // The flag is cleared before showing, so isRewardedReady is false until the next load.
        rewardedReady = false;
        UnityAds.show(activity, rewardedId, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                // A failed show reports through failed directly, not rewardedFailed, because the
                // initAds wait has already ended.
                failed(message);
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                // Only the COMPLETED state earns the reward; a skipped view still gets closed.
                if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    completed();
                }
                closed();
            }
        });
    }

    /** Unity banners have no pause: nothing to forward. */
    public void onPause() {
    }

    /** Unity banners have no resume: nothing to forward. */
    public void onResume() {
    }
}
