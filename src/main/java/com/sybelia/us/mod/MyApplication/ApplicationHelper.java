/*
 * Sets up process-wide services at startup. attachBaseContext installs MultiDex first. onCreate
 * then delegates to the static performOnCreate, which calls the framework onCreate through
 * superOnCreate. It then sets up OneSignal push and the Google, Audience Network and AppLovin ad
 * SDKs, and on API 26 and above it sets a StrictMode VM policy.
 */
package com.sybelia.us.mod.MyApplication;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

public class ApplicationHelper extends Application {
    /**
     * Exposes super.onCreate to the static performOnCreate, which cannot call super itself.
     */
    private void superOnCreate() {
        super.onCreate();
    }

    @Override
    public void onCreate() {
        performOnCreate(this);
    }

    /**
     * Runs the framework onCreate first, then push setup, then the ad SDKs, then the VM policy.
     * The overridden onCreate runs it for this application.
     */
    public static void performOnCreate(ApplicationHelper applicationHelper) {
        applicationHelper.superOnCreate();
        applicationHelper.initOneSignal();
        applicationHelper.initAds();
        // Below API 26 the default VM policy is left in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectFileUriExposure();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    public final void initOneSignal() {
        // Any exception during push setup is printed and swallowed, so startup still goes on to
        // initAds.
        try {
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
            OneSignal.initWithContext(this);
            OneSignal.C1("");
            OneSignal.S1(true);
            OneSignal.f1(true);
            OneSignal.F1(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initAds() {
        MobileAds.initialize(getApplicationContext());
        AudienceNetworkAds.initialize(getApplicationContext());
        // The mediation provider is set before initializeSdk runs.
        AppLovinSdk.getInstance(getApplicationContext()).setMediationProvider("max");
        AppLovinSdk.initializeSdk(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, before classes from secondary dex
        // files are needed.
        MultiDex.install(this);
    }
}
