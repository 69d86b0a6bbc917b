/*
 * A FrameLayout that shows a native ad by swapping its children for a single TextView with the
 * ad's headline.
 */
package com.sybelia.us.mod.AdManager.NativeTemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The native ad view of the layouts: shows the AdMob native ad that AdmobAdapter hands it.
 */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        TextView headline = new TextView(getContext());
        headline.setText(nativeAd.getHeadline());
        // Clearing first means repeated calls never stack headlines, so the view always holds
        // exactly one child.
        removeAllViews();
        addView(headline);
    }
}
