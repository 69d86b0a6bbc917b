/* Stand-in for the Meta Audience Network SDK, which is not served here: only the members this app calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        TextView view = new TextView(context);
        view.setText("Audience Network native " + nativeAd.placementId);
        return view;
    }
}
