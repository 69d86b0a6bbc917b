/* Stand-in for the Meta Audience Network SDK, which is not served here: only the members this app calls. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner: shows a label once filled. */
public class AdView extends FrameLayout implements Ad {
    public final String placementId;
    public boolean destroyed;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    /**
     * Fills synchronously and calls no listener, while the real SDK loads asynchronously.
     */
    public void loadAd() {
        if (AudienceNetworkAds.fill) {
            TextView label = new TextView(getContext());
            label.setText("Audience Network banner " + placementId);
            addView(label);
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
