/*
 * Tests the main screen after a config load: tabs in step with the pager and a banner AdView in
 * reserved_ad, the policy web page, the rate dialog from its button and from back, sharing, the
 * Apps tab's promoted apps, and the Guide tab. page is shared with AdNetworkTest. It selects a
 * page, finds that page's fragment and lays it out at a fixed size so RecyclerView creates every
 * row. Intents to other apps are read through TestHost.nextAppIntent, and TestHost.appFor
 * registers an app so that a given intent can be taken.
 */
package com.sybelia.us.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.sybelia.us.mod.Activities.ActivityPrivacyWeb;
import com.sybelia.us.mod.Activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fragments.AppsFragment;
import fragments.GuideFragment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * This is the store address that both rate paths must open for this package.
     */
    static final String MARKET = "market://details?id=com.sybelia.us.mod";

    MainActivity main;

    @Before
    public void setUp() {
        // Loads the config first, as the app does before main opens.
        TestHost.loadConfig();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The view of the pager's page, laid out on a tall screen so that every row is there. */
    static View page(MainActivity main, int position, Class<? extends Fragment> type) {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(position);
        // Lets the pager create the page's fragment before the fragment list is searched.
        TestHost.idleFor(100);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                View view = fragment.getView();
                // Without an explicit measure and layout the view has no size in a test, and
                // RecyclerView would lay out no rows. A height of 4000 leaves room for every row.
                view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, 480, 4000);
                return view;
            }
        }
        // Fails when no attached fragment has the requested type.
        throw new AssertionError(type + " is not in the pager");
    }

    @Test
    public void tabsAndPagerKeepInStepAndBannerIsAskedFor() {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Guide", tabs.getTabAt(2).getText());
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        // Moving the pager updates the selected tab only after the looper runs.
        pager.setCurrentItem(1);
        TestHost.idleFor(100);
        assertEquals(1, tabs.getSelectedTabPosition());
        // Only the banner's type is checked, not whether an ad loaded.
        assertTrue(((ViewGroup) main.findViewById(R.id.reserved_ad)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void policyButtonOpensPolicyPageWhoseBackCloses() throws Exception {
        main.findViewById(R.id.policy).performClick();
        ActivityPrivacyWeb web = TestHost.launchNext(main);
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals("https://policy.example/PrivacyPolicy.html", shadowOf(webView).getLastLoadedUrl());
        // Progress is driven by hand through the chrome client: below 100 the bar shows, and at
        // 100 it hides.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, web.findViewById(R.id.progressBar).getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, web.findViewById(R.id.progressBar).getVisibility());
        web.findViewById(R.id.back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void rateDialogOpensStoreOnRateAndOnFourStarsNotThree() {
        main.findViewById(R.id.rate).performClick();
        Dialog dialog = TestHost.dialogWith(R.id.rate_ok);
        dialog.findViewById(R.id.rate_ok).performClick();
        // Rate opens the store and closes the dialog.
        assertEquals(MARKET, TestHost.nextAppIntent().getDataString());
        assertFalse(dialog.isShowing());

        main.findViewById(R.id.rate).performClick();
        RatingBar stars = TestHost.dialogWith(R.id.ratingBar).findViewById(R.id.ratingBar);
        // Three stars open nothing and four open the store, so the store threshold is above 3 and
        // at most 4.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 3, true);
        assertNull(TestHost.nextAppIntent());
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4, true);
        assertEquals(MARKET, TestHost.nextAppIntent().getDataString());
    }

    @Test
    public void backOpensRateDialogWhoseExitFinishesMain() {
        main.findViewById(R.id.rate).performClick();
        TextView cancel = TestHost.dialogWith(R.id.rate_cancel).findViewById(R.id.rate_cancel);
        // Opened from the rate button, cancel reads Later and only closes the dialog.
        assertEquals("Later", cancel.getText().toString());
        cancel.performClick();
        assertFalse(main.isFinishing());

        // Opened by back, the same dialog's cancel shows the exit text and finishes main.
        main.onBackPressed();
        cancel = TestHost.dialogWith(R.id.rate_cancel).findViewById(R.id.rate_cancel);
        assertEquals(main.getString(R.string.rate_exit_2), cancel.getText().toString());
        cancel.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareSendsStoreLinkOrToasts() {
        main.findViewById(R.id.share).performClick();
        // With no app able to take the share, the app shows a toast instead of starting one.
        assertEquals("There is no app available", ShadowToast.getTextOfLatestToast());
        TestHost.appFor(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        main.findViewById(R.id.share).performClick();
        assertTrue(TestHost.nextAppIntent().getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.sybelia.us.mod"));
    }

    @Test
    public void appsTabListsPromotedAppsWhoseButtonOpensTheirAddress() {
        RecyclerView list = page(main, 1, AppsFragment.class).findViewById(R.id.recyclerview);
        // Both promoted apps in the config get views thanks to page's tall layout.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Block Maps", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        assertEquals("500K+", ((TextView) row.findViewById(R.id.app_download)).getText().toString());
        // The rating is compared with a tolerance, since the bar's steps may round it.
        assertEquals(4.1f, ((RatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0.05f);
        String address = TestHost.URL + "apps/block-maps";
        // The address must resolve to an app before the install button can start it.
        TestHost.appFor(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
        row.findViewById(R.id.install).performClick();
        assertEquals(address, TestHost.nextAppIntent().getDataString());
    }

    @Test
    public void guideTabShowsTheGuide() {
        View guide = page(main, 2, GuideFragment.class);
        assertTrue(guide.isShown());
        // The guide's first child holds the guide string.
        assertEquals(main.getString(R.string.guide), ((TextView) ((ViewGroup) guide).getChildAt(0)).getText().toString());
    }
}
