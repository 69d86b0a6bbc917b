/*
 * Checks that Robolectric builds the manifest's Application and that its startup gives OneSignal
 * the application context, initializes the ad SDKs, and sets the AppLovin mediation provider to
 * max.
 */
package com.sybelia.us.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;
import com.sybelia.us.mod.MyApplication.ApplicationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void hostCreatesApplicationThatRunsPerformOnCreate() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationHelper);
        // assertSame requires the application object itself, not some other context.
        assertSame(RuntimeEnvironment.getApplication(), OneSignal.appContext);
        assertTrue(MobileAds.initialized);
        assertTrue(AudienceNetworkAds.initialized);
        assertTrue(AppLovinSdk.initialized);
        assertEquals("max", AppLovinSdk.getInstance(RuntimeEnvironment.getApplication()).mediationProvider);
    }
}
