/*
 * Wraps the Google Mobile Ads SDK behind AdNetworkAdapter. Each full-screen ad is held in a field
 * from its load callback until it is shown. The interstitial field is cleared on dismissal and a
 * new interstitial is loaded with the same id, so showLoadedInterstitial returns false between a
 * close and the next load. The rewarded field is cleared when the ad is shown, so isRewardedReady
 * stays false until another loadRewarded. Banner pause and resume reach the SDK only when the host
 * calls onPause and onResume.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.sybelia.us.mod.AdManager.NativeTemplates.TemplateView;

/**
 * AdMob (Google Mobile Ads SDK).
 */
public class AdmobAdapter extends AdNetworkAdapter {

    /**
     * adView is kept for onPause and onResume. interstitialAd and rewardedAd are non-null only
     * while a loaded ad waits to be shown.
     */
    public AdView adView;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;

    public AdmobAdapter(Activity activity) {
        super(activity);
    }

    public void loadBanner(String id) {
        // The banner view goes into the container before the request, so it is in place while the
        // ad loads; each call replaces the earlier view in adView.
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(id);
        showBanner(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadInterstitial(final String id) {
        InterstitialAd.load(activity, id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // The dismissal callback is attached to each ad, since every load returns a new
                // InterstitialAd object.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The field is cleared before the intent starts, so a show during the next
                        // load reports no interstitial. The reload keeps one ready for the next
                        // showAdFromIntent.
                        interstitialAd = null;
                        startPendingIntent();
                        loadInterstitial(id);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The field is cleared and no new load is started from here; the next
                // loadInterstitial call starts one.
                interstitialAd = null;
            }
        });
    }

    @Override
    public boolean showLoadedInterstitial() {
        if (interstitialAd == null) {
            return false;
        }
        interstitialAd.show(activity);
        return true;
    }

    @Override
    public void loadRewarded(String id) {
        RewardedAd.load(activity, id, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                rewardedLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                rewardedAd = null;
                rewardedFailed(error.getMessage());
            }
        });
    }

    @Override
    public boolean isRewardedReady() {
        return rewardedAd != null;
    }

    @Override
    public void showRewardedAd() {
        // The field is cleared before the show, so isRewardedReady reports false while the ad is
        // up and this ad object is not handed out again.
        RewardedAd ad = rewardedAd;
        rewardedAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                closed();
            }
        });
        // completed runs only when the SDK grants the reward, while closed runs on every
        // dismissal, rewarded or not.
        ad.show(activity, reward -> completed());
    }

    public void showNativeAd(String id, TemplateView templateView, RelativeLayout bannerContainer) {
        // The native ad is drawn into the template, and the caller's bannerContainer placeholder
        // is hidden whichever way the load ends.
        new AdLoader.Builder(activity, id)
                .forNativeAd(nativeAd -> {
                    templateView.setNativeAd(nativeAd);
                    bannerContainer.setVisibility(View.GONE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        bannerContainer.setVisibility(View.GONE);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void onPause() {
        if (adView != null) adView.pause();
    }

    public void onResume() {
        if (adView != null) adView.resume();
    }
}
