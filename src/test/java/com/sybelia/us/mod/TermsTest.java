/*
 * Tests the terms screen. Accepting saves the flag, sets personalized ad consent and opens main;
 * back does nothing while exit closes; and the privacy link opens the policy or shows a toast when
 * no app can take it.
 */
package com.sybelia.us.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.sybelia.us.mod.Activities.MainActivity;
import com.sybelia.us.mod.Activities.TermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.share.AdSettings;

@RunWith(RobolectricTestRunner.class)
public class TermsTest {
    static final String POLICY = "https://app-policy.example/PrivacyPolicy.html";

    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly resumed
     * activity.
     */
    TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();

    @Test
    public void acceptSavesFlagSetsConsentAndOpensMain() {
        terms.findViewById(R.id.accept).performClick();
        assertTrue(new AdSettings(terms).isTermsAccepted());
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(terms).getConsentStatus());
        assertEquals(MainActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(terms.isFinishing());
    }

    @Test
    public void backIsIgnoredAndExitCloses() {
        // Back is ignored, so leaving takes either accept or exit.
        terms.onBackPressed();
        assertFalse(terms.isFinishing());
        terms.findViewById(R.id.exit).performClick();
        assertTrue(terms.isFinishing());
    }

    @Test
    public void privacyLinkOpensPolicyOrToastsWhereNoAppTakesIt() {
        terms.findViewById(R.id.privacy).performClick();
        // No app takes the view intent yet, so nothing goes out and a toast appears.
        assertNull(TestHost.nextAppIntent());
        assertEquals("There is no app available", ShadowToast.getTextOfLatestToast());

        // Registering a handler for the exact policy address lets the next click start it.
        TestHost.appFor(new Intent(Intent.ACTION_VIEW, Uri.parse(POLICY)));
        terms.findViewById(R.id.privacy).performClick();
        assertEquals(POLICY, TestHost.nextAppIntent().getDataString());
    }
}
