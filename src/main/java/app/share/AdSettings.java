/*
 * Wraps one private SharedPreferences file, app_settings, which holds a boolean terms flag, string
 * ad settings and a boolean unlock flag per mod index. saveAds copies every key of the ads object
 * as a string, so each getter just reads its key. Writes use apply, which returns before the disk
 * write finishes.
 */
package app.share;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * The app's settings in SharedPreferences: the terms flag, the ad settings that ConfigLoader
 * stores from the config's "ads" object (README: the config format), and the mods unlocked by a
 * reward. A setting the config did not give reads as "".
 */
public class AdSettings {

    public final SharedPreferences preferences;

    public AdSettings(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public boolean isTermsAccepted() {
        return preferences.getBoolean("terms_accepted", false);
    }

    public void setTermsAccepted(boolean accepted) {
        preferences.edit().putBoolean("terms_accepted", accepted).apply();
    }

    /**
     * Every value is stored through optString, so numbers and booleans become their text form (5
     * becomes "5"). Keys absent from this object keep whatever value was stored earlier.
     */
    public void saveAds(JSONObject ads) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Iterator<String> keys = ads.keys(); keys.hasNext(); ) {
            String key = keys.next();
            editor.putString(key, ads.optString(key));
        }
        editor.apply();
    }

    /**
     * The key is built from the mod's config index, so index 3 gives unlocked_3. Nothing in this
     * class clears the key.
     */
    public void unlockItem(int position) {
        preferences.edit().putBoolean("unlocked_" + position, true).apply();
    }

    public boolean isUnlocked(int position) {
        return preferences.getBoolean("unlocked_" + position, false);
    }

    /**
     * SharedPreferences throws ClassCastException where the key holds a non-string value, such as
     * terms_accepted or an unlocked_ key.
     */
    public String get(String key) {
        return preferences.getString(key, "");
    }

    public String getAdNetwork() { return get("network"); }

    public String getPublisherId() { return get("publisher_id"); }

    public String getAdmobInitId() { return get("admob_init"); }

    public String getAdmobBannerId() { return get("admob_banner"); }

    public String getAdmobInterstitialId() { return get("admob_interstitial"); }

    public String getAdmobNativeId() { return get("admob_native"); }

    public String getApplovinInitId() { return get("applovin_init"); }

    public String getApplovinBannerId() { return get("applovin_banner"); }

    public String getApplovinInterstitialId() { return get("applovin_interstitial"); }

    public String getApplovinNativeId() { return get("applovin_native"); }

    public String getFacebookInitId() { return get("facebook_init"); }

    public String getFacebookBannerId() { return get("facebook_banner"); }

    public String getFacebookInterstitialId() { return get("facebook_interstitial"); }

    public String getFacebookNativeId() { return get("facebook_native"); }

    public String getUnityGameId() { return get("unity_game_id"); }

    public String getUnityInitId() { return get("unity_init"); }

    public String getUnityBannerId() { return get("unity_banner"); }

    public String getUnityInterstitialId() { return get("unity_interstitial"); }
}
