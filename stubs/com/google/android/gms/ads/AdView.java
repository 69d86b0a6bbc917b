/* Stand-in for the Google Mobile Ads SDK (AdMob), which is not served here: only the members this app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner: shows a label once filled. */
public class AdView extends FrameLayout {
    public String adUnitId;
    public boolean paused;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is ignored, while the real loadAd throws unless size and unit id are set.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        if (MobileAds.fill) {
            TextView label = new TextView(getContext());
            label.setText("AdMob banner " + adUnitId);
            addView(label);
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
