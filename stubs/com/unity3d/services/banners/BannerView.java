/* Stand-in for the Unity Ads SDK, which is not served here: only the members this app calls. */
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

/** A banner: shows a label once filled. */
public class BannerView extends FrameLayout {
    public final String placementId;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    /**
     * Unlike Unity Ads, this adds only a text label, ignores the size and notifies nothing.
     */
    public void load() {
        if (UnityAds.fill) {
            TextView label = new TextView(getContext());
            label.setText("Unity banner " + placementId);
            addView(label);
        }
    }
}
