/*
 * Tests the splash screen and ConfigLoader against the local config host. A good load fills
 * SplashActivity's static lists and ad settings, then after a delay opens terms on first run, or
 * main once terms are accepted. An unreachable or cleared address shows the no-network dialog,
 * whose retry loads again and whose exit closes the splash. The loader reports failure both for a
 * missing file and for a body that isn't config.
 */
package com.sybelia.us.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.sybelia.us.mod.Activities.MainActivity;
import com.sybelia.us.mod.Activities.SplashActivity;
import com.sybelia.us.mod.Activities.TermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.share.AdSettings;
import app.share.ConfigLoader;
import listeners.ConfigListener;
import models.AppListItem;
import models.ConfigGroup;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void loadsConfigThenOpensTermsOnFirstRunAndMainOnceAccepted() {
        SplashActivity splash = TestHost.loadConfig();
        // There are three mods, and Village at index 1 has three comma-separated image addresses.
        assertEquals(3, SplashActivity.configItems.size());
        assertEquals("Village", SplashActivity.configItems.get(1).title);
        assertEquals(3, SplashActivity.configImageUrls.get(1).split(",").length);
        assertEquals("Block Maps", SplashActivity.configGroups.get(1).name);
        assertEquals("admob", new AdSettings(splash).getAdNetwork());
        // Nothing starts until the looper has run for 2000 ms.
        assertNull(shadowOf(splash).getNextStartedActivity());
        TestHost.idleFor(2000);
        assertEquals(TermsActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // With the flag saved, a second splash goes to main instead of terms.
        new AdSettings(splash).setTermsAccepted(true);
        splash = TestHost.loadConfig();
        TestHost.idleFor(2000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableConfigShowsNoNetworkDialogWhoseRetryLoadsAgain() {
        TestHost.up();
        // With the host down, the load fails and the no-network dialog appears.
        TestHost.down();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestHost.waitUntil(() -> TestHost.dialogWith(R.id.btn_yes) != null);
        Dialog dialog = TestHost.dialogWith(R.id.btn_yes);

        TestHost.up();
        // Keeping the old list lets the test spot when a reload assigns a new one.
        List<AppListItem> before = SplashActivity.configItems;
        dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(dialog.isShowing());
        // A completed retry replaces the static list object, so comparing references detects the
        // reload.
        TestHost.waitUntil(() -> SplashActivity.configItems != before);
        TestHost.idleFor(2000);
        assertEquals(TermsActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNetworkDialogExitClosesSplash() {
        // With the address property cleared, the load fails without reaching the host.
        System.clearProperty("mod.config.url");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestHost.waitUntil(() -> TestHost.dialogWith(R.id.exit) != null);
        TestHost.dialogWith(R.id.exit).findViewById(R.id.exit).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loaderFailsOnMissingAddressAndOnBadBody() {
        TestHost.up();
        List<String> errors = new ArrayList<>();
        ConfigListener listener = new ConfigListener() {
            @Override
            public void onSuccess(List<AppListItem> items, List<String> imageUrls, List<ConfigGroup> groupConfig) {
                // null marks a success, so the assertNotNull checks below fail if either load
                // succeeded.
                errors.add(null);
            }

            @Override
            public void onFailure(String error) {
                errors.add(error);
            }
        };
        new ConfigLoader(RuntimeEnvironment.getApplication(), TestHost.URL + "missing.json").load(listener);
        // An image body cannot be read as config, so this load must fail too.
        new ConfigLoader(RuntimeEnvironment.getApplication(), TestHost.URL + "stone.png").load(listener);
        // Answers arrive asynchronously, so the test waits until both are in.
        TestHost.waitUntil(() -> errors.size() == 2);
        assertNotNull(errors.get(0));
        assertNotNull(errors.get(1));
    }
}
