/*
 * Routes every ad request to one network adapter, chosen by comparing the network name stored in
 * AdSettings against four fixed keys. The constructor reads the settings and builds only the
 * matching adapter. Each later method walks the same admob, applovin, facebook, unity chain
 * through isNetwork and calls that adapter, passing the unit id read from the settings. initAds
 * wires the adapter's own callbacks to the single AdEventListener field. setListener can come
 * before or after initAds, because the relays read the field only when an event fires. The
 * activity forwards its lifecycle through onPause, onResume and onDestroy.
 */
package app.ads;

import adapters.AdmobAdapter;
import adapters.ApplovinAdapter;
import adapters.FacebookAdapter;
import adapters.UnityAdapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.share.AdSettings;

import events.AdEventListener;
import admob.AdmobListener;
import applovin.ApplovinListener;
import facebook.FacebookListener;
import unity.UnityListener;

import com.sybelia.us.mod.AdManager.NativeTemplates.TemplateView;

public class AdController {

    public final Activity activity;
    /**
     * Receives events relayed from whichever adapter initAds wired up; while it is null, every
     * relay drops the event instead of calling it.
     */
    public AdEventListener listener = null;
    /**
     * These lower-case names are matched case-insensitively against AdSettings.getAdNetwork(), so
     * a stored value such as "AdMob" selects the admob branch.
     */
    public final String admobKey = "admob";
    public final String applovinKey = "applovin";
    public final String facebookKey = "facebook";
    public final String unityKey = "unity";
    public final AdSettings adConfig;
    /**
     * Only the adapter matching the network at the time createAdAdapter runs is assigned; the
     * other three stay null unless it runs again under a different setting.
     */
    public AdmobAdapter admobAdapter;
    public FacebookAdapter facebookAdapter;
    public ApplovinAdapter applovinAdapter;
    public UnityAdapter unityAdapter;

    public AdController(Activity activity) {
        this.activity = activity;
        this.adConfig = new AdSettings(activity.getApplicationContext());
        createAdAdapter();
    }

    /**
     * Builds at most one adapter, because the first key in the chain that matches wins. A stored
     * name matching none of the four leaves every adapter null, and every dispatch method below
     * then falls through all branches and does nothing.
     */
    public final void createAdAdapter(){
        if (isNetwork(admobKey)){
            admobAdapter = new AdmobAdapter(activity);
        }else if(isNetwork(applovinKey)){
            applovinAdapter = new ApplovinAdapter(activity);
        } else if (isNetwork(facebookKey)) {
            facebookAdapter = new FacebookAdapter(activity);
        }else if(isNetwork(unityKey)){
            // Unity alone needs its game id at construction; the other adapters take only the
            // activity.
            unityAdapter = new UnityAdapter(activity,adConfig.getUnityGameId());
        }

    }

    /**
     * No loaded-ad state is kept here: the call goes straight to the adapter built in the
     * constructor, and for unity it carries adConfig.getUnityInitId() as its only argument.
     */
    public void showInterstitialAd() {
        if (isNetwork(admobKey)) {
            admobAdapter.showInterstitialAd();
        } else if (isNetwork(applovinKey)) {
            applovinAdapter.showInterstitialAd();
        } else if (isNetwork(facebookKey)) {
            facebookAdapter.showInterstitialAd();
        }else if (isNetwork(unityKey)) {
            unityAdapter.showInterstitialAd(adConfig.getUnityInitId());
        }
    }



    /**
     * Each network gets its own interstitial unit id from AdSettings. Nothing is returned, so
     * callers learn of results only through callbacks such as the relays wired in initAds.
     */
    public void loadInterstitial() {
        if (isNetwork(admobKey)) {
            admobAdapter.loadInterstitial(adConfig.getAdmobInterstitialId());
        } else if (isNetwork(applovinKey)) {
            applovinAdapter.loadInterstitial(adConfig.getApplovinInterstitialId());
        } else if (isNetwork(facebookKey)) {
            facebookAdapter.loadInterstitial(adConfig.getFacebookInterstitialId());
        }else if (isNetwork(unityKey)) {
            unityAdapter.loadInterstitial(adConfig.getUnityInterstitialId());
        }
    }


    /**
     * Only admob, applovin and facebook are dispatched here, so with unity configured this does
     * nothing; each call is handed that network's native unit id from AdSettings.
     */
    public void loadRewarded() {
        if (isNetwork(admobKey)) {
            admobAdapter.loadRewarded(adConfig.getAdmobNativeId());
        } else if (isNetwork(applovinKey)) {
            applovinAdapter.loadRewarded(adConfig.getApplovinNativeId());
        } else if (isNetwork(facebookKey)) {
            facebookAdapter.loadRewarded(adConfig.getFacebookNativeId());
        }
    }



    /**
     * Callers pass all three views because the branch is chosen here: admob receives templateView,
     * applovin and facebook receive facebookAdView, and every branch gets bannerContainer. Unity
     * has no branch, so nothing happens for it.
     */
    public void showNativeAd(TemplateView templateView, FrameLayout facebookAdView, RelativeLayout bannerContainer) {
        if (isNetwork(admobKey)) {
            admobAdapter.showNativeAd(adConfig.getAdmobNativeId(), templateView, bannerContainer);
        } else if (isNetwork(applovinKey)) {
            applovinAdapter.showNativeAd(adConfig.getApplovinNativeId(), facebookAdView, bannerContainer);
        } else if (isNetwork(facebookKey)) {
            facebookAdapter.showNativeAd(adConfig.getFacebookNativeId(), facebookAdView, bannerContainer);
        }
    }



    /**
     * All four networks have a banner branch, each reading its own banner unit id from AdSettings.
     */
    public void loadBanner() {
        if (isNetwork(admobKey)) {
            admobAdapter.loadBanner(adConfig.getAdmobBannerId());
        } else if (isNetwork(applovinKey)) {
            applovinAdapter.loadBanner(adConfig.getApplovinBannerId());
        } else if (isNetwork(facebookKey)) {
            facebookAdapter.loadBanner(adConfig.getFacebookBannerId());
        } else if (isNetwork(unityKey)) {
            unityAdapter.loadBanner(adConfig.getUnityBannerId());
        }
    }




    /**
     * Initialises the chosen network with its init id, then registers a relay that forwards the
     * loaded, failed, closed and completed events to the listener field. Replacing the listener
     * later redirects events without initialising again.
     */
    public void initAds() {
        if (isNetwork(admobKey)) {
            admobAdapter.initAds(adConfig.getAdmobInitId());
            // The anonymous relay holds a reference to this controller, so each event reaches
            // whatever listener is current at that moment.
            admobAdapter.setListener(new AdmobListener() {
                @Override
                public void onAdCompleted() {
                    if (listener != null) {
                        listener.onAdCompleted();
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    if (listener != null) {
                        listener.onAdFailed(message);
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }
            });

        } else if (isNetwork(applovinKey)) {
            applovinAdapter.initAds(adConfig.getApplovinInitId());
            applovinAdapter.setListener(new ApplovinListener() {
                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    if (listener != null) {
                        listener.onAdFailed(message);
                    }
                }

                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }

                @Override
                public void onAdCompleted() {
                    if (listener != null) {
                        listener.onAdCompleted();
                    }
                }
            });
        } else if (isNetwork(facebookKey)) {
            facebookAdapter.initAds(adConfig.getFacebookInitId());
            facebookAdapter.setListener(new FacebookListener() {
                @Override
                public void onAdCompleted() {
                    if (listener != null) {
                        listener.onAdCompleted();
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    if (listener != null) {
                        listener.onAdFailed(message);
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }
            });
        } else  if (isNetwork(unityKey)){
            // Unity uses the same relay pattern as the other networks: all four events go to the
            // listener field behind a null guard.
            unityAdapter.initAds(adConfig.getUnityInitId());
                unityAdapter.setListener(new UnityListener() {
                    @Override
                    public void onAdCompleted() {
                        if (listener != null)
                            listener.onAdCompleted();
                    }

                    @Override
                    public void onAdClosed() {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailed(String message) {
                        if (listener != null) {
                            listener.onAdFailed(message);
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    }
                });
        }
    }



    /**
     * Unlike the load and show methods, the lifecycle methods check the adapter for null before
     * calling it. Unity has no branch here, so nothing is released for it.
     */
    public void onDestroy() {
        if (isNetwork(admobKey)) {
            if (admobAdapter != null) {
                admobAdapter.onPause();
            }
        } else if (isNetwork(applovinKey)) {
            if (applovinAdapter != null) {
                applovinAdapter.onDestroy();
            }
        } else if (isNetwork(facebookKey)) {
            if (facebookAdapter != null) {
                facebookAdapter.onDestroy();
            }
        }
    }


    /**
     * Pause is forwarded for admob, facebook and unity; with applovin configured this does
     * nothing.
     */
    public void onPause() {
        if (isNetwork(admobKey)) {
            if (admobAdapter != null) {
                admobAdapter.onPause();
            }
        } else if (isNetwork(facebookKey)) {
            if (facebookAdapter != null) {
                facebookAdapter.onPause();
            }
        }else if (isNetwork(unityKey)){
            if (unityAdapter != null){
                unityAdapter.onPause();
            }
        }
    }


    /**
     * Resume reaches all four networks, each guarded against a null adapter.
     */
    public void onResume() {
        if (isNetwork(admobKey)) {
            if (admobAdapter != null) {
                admobAdapter.onResume();
            }
        } else if (isNetwork(applovinKey)) {
            if (applovinAdapter != null) {
                applovinAdapter.onResume();
            }
        } else if (isNetwork(facebookKey)) {
            if (facebookAdapter != null) {
                facebookAdapter.onResume();
            }
        }else if(isNetwork(unityKey)){
            if (unityAdapter != null) {
                unityAdapter.onResume();
            }
        }
    }



    /**
     * Reads the network name from AdSettings on every call rather than caching it, and compares
     * ignoring case, e.g. "Facebook" matches facebookKey.
     */
    public final boolean isNetwork(String key) {
        return adConfig.getAdNetwork().equalsIgnoreCase(key);
    }

    /**
     * Replaces any previous listener; passing null silences all relayed events.
     */
    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Hands the intent and the fallBack flag to the adapter; unity also receives its interstitial
     * unit id as the first argument.
     */
    public void showAdFromIntent(Intent intent, boolean fallBack) {
        if (isNetwork(admobKey)) {
            admobAdapter.showAdFromIntent(intent, fallBack);
        } else if (isNetwork(applovinKey)) {
            applovinAdapter.showAdFromIntent(intent, fallBack);
        } else if (isNetwork(facebookKey)) {
            facebookAdapter.showAdFromIntent(intent, fallBack);
        }else if (isNetwork(unityKey)){
            unityAdapter.showAdFromIntent(adConfig.getUnityInterstitialId(),intent,fallBack);
        }
    }
}
