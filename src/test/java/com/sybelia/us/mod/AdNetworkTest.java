/*
 * Runs the mods list's ad paths once for each network value. setUp saves the network over the ad
 * settings of the loaded config, and both setUp and tearDown clear the static fill flags on all
 * four SDK classes. Without fill, the list still has its ad row, an unlocked mod opens detail
 * after a progress dialog, and a locked mod's reward fails and the mod stays locked. With fill,
 * one interstitial comes before detail and a completed reward unlocks the mod by its config index.
 */
package com.sybelia.us.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.sybelia.us.mod.Activities.DetailActivity;
import com.sybelia.us.mod.Activities.MainActivity;
import com.unity3d.ads.UnityAds;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collection;

import adapters.ModsAdapter;
import app.share.AdSettings;
import fragments.ModsFragment;

/** Jobs 9, 10 and 18: the mods list and its ad paths, once for each network the config can name. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AdNetworkTest {

    /**
     * Naming each run after its network string shows which network a failure belongs to.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> networks() {
        return Arrays.asList(new Object[][]{{"AdMob"}, {"applovin"}, {"facebook"}, {"unity"}});
    }

    final String network;
    MainActivity main;
    RecyclerView mods;

    public AdNetworkTest(String network) {
        this.network = network;
    }

    @Before
    public void setUp() throws Exception {
        // Loading the config saves its own ad settings, so the network override is saved
        // afterwards to replace them. The splash activity that loadConfig returns serves as the
        // context.
        new AdSettings(TestHost.loadConfig()).saveAds(new JSONObject().put("network", network));
        fill(false);
    }

    @After
    public void tearDown() {
        // Waits for the progress dialog to close, so its delayed work finishes inside this run and
        // not in the next one.
        TestHost.waitUntil(() -> TestHost.dialogWith(R.id.progress) == null);
        // The flags are static and would otherwise carry over into the next parameterized run.
        fill(false);
    }

    void fill(boolean fill) {
        // The chained assignment sets one value on all four SDK classes, since the network under
        // test may be any of them.
        MobileAds.fill = AppLovinSdk.fill = AudienceNetworkAds.fill = UnityAds.fill = fill;
    }

    /**
     * Summing over every network makes the count work whichever one is selected. Tests compare a
     * count before and after, never an absolute value.
     */
    static int shows() {
        return MobileAds.shows + AppLovinSdk.shows + AudienceNetworkAds.shows + UnityAds.shows;
    }

    void openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // page lays the fragment out tall, so every row of the list gets a view.
        mods = MainTest.page(main, 0, ModsFragment.class).findViewById(R.id.recyclerview);
        TestHost.idleFor(100);
    }

    View scrollTo(int position) {
        mods.scrollToPosition(position);
        TestHost.idleFor(100);
        // This returns null for a row that has not been laid out, which is why the scroll and the
        // idle come first.
        return mods.getLayoutManager().findViewByPosition(position);
    }

    /** Scrolls to the row at the adapter position and taps it, as a user does. */
    View tap(int position) {
        View row = scrollTo(position);
        row.findViewById(R.id.items).performClick();
        return row;
    }

    Intent detailIntent() {
        // Detail starts only after the dialog or interstitial step, so the test polls for it.
        TestHost.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void withoutFillTheAppFallsBack() {
        openMain();
        // Even without fill, the banner slot holds exactly one child.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.reserved_ad)).getChildCount());
        // Three config mods plus one native-ad row at position 2 make four rows, so config index 2
        // sits at adapter position 3.
        assertEquals(4, mods.getAdapter().getItemCount());
        assertEquals(ModsAdapter.TYPE_AD, mods.getAdapter().getItemViewType(2));
        assertEquals(View.GONE, tap(0).findViewById(R.id.locked).getVisibility());
        // An unlocked tap shows the progress dialog before detail opens.
        assertTrue(TestHost.dialogWith(R.id.progress).isShowing());
        Intent detail = detailIntent();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Castle", detail.getStringExtra(DetailActivity.titleExtraKey));
        assertEquals(TestHost.URL + "castle.mcaddon", detail.getStringExtra(DetailActivity.filePackExtraKey));
        assertEquals(0, detail.getIntExtra(DetailActivity.positionExtraKey, -1));

        // Adapter position 3 is config index 2, which is locked, so the tap opens the reward
        // dialog instead of detail.
        tap(3);
        Dialog reward = TestHost.dialogWith(R.id.lnr_watch);
        reward.findViewById(R.id.lnr_watch).performClick();
        assertEquals(View.VISIBLE, reward.findViewById(R.id.lnr_loading).getVisibility());
        // The watch button hides while the ad loads and comes back once the load fails.
        TestHost.waitUntil(() -> reward.findViewById(R.id.lnr_watch).getVisibility() == View.VISIBLE);
        assertEquals("Failed to load reward video, try again !", ShadowToast.getTextOfLatestToast());
        assertFalse(new AdSettings(main).isUnlocked(2));
        reward.findViewById(R.id.close).performClick();
        assertFalse(reward.isShowing());
    }

    @Test
    public void withFillTheInterstitialShowsBeforeDetailAndTheRewardUnlocks() {
        fill(true);
        openMain();
        // The total already includes ads shown while main opened, so only the difference is
        // checked.
        int shown = shows();
        tap(1);
        Intent detail = detailIntent();
        assertEquals(shown + 1, shows());
        // Position 1 comes before the ad row, so its adapter position and config index are both 1.
        assertEquals(1, detail.getIntExtra(DetailActivity.positionExtraKey, -1));

        assertEquals(View.VISIBLE, tap(3).findViewById(R.id.locked).getVisibility());
        Dialog reward = TestHost.dialogWith(R.id.lnr_watch);
        reward.findViewById(R.id.lnr_watch).performClick();
        TestHost.waitUntil(() -> !reward.isShowing());
        // The unlock is stored under config index 2, even though the row sits at adapter position
        // 3.
        assertTrue(new AdSettings(main).isUnlocked(2));
        View row = scrollTo(3);
        assertEquals(View.GONE, row.findViewById(R.id.locked).getVisibility());
        row.findViewById(R.id.items).performClick();
        // Once the mod is unlocked, tapping the row opens no reward dialog.
        assertNull(TestHost.dialogWith(R.id.lnr_watch));
    }
}
