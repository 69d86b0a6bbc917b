package com.sybelia.us.mod;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.sybelia.us.mod.Activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import fi.iki.elonen.SimpleWebServer;
import models.AppListItem;

/** The local config host (stubs/host on port 18642) and the waits that the app's threads need. */
public final class TestHost {
    public static final String URL = "http://127.0.0.1:18642/";

    /**
     * Null until up(). Each Robolectric sandbox has its own copy of this field, which is why the
     * bind error is caught below.
     */
    static SimpleWebServer server;

    /** Starts the host where it isn't up, and points the config address setting at it. */
    public static void up() {
        try {
            if (server == null || !server.isAlive()) {
                server = new SimpleWebServer("127.0.0.1", 18642, new File("stubs/host"), true);
                server.start();
            }
        } catch (BindException upInAnotherSandbox) {
            // started by a test class that ran in another Robolectric sandbox
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Set even after a bind error, since the other sandbox's server answers on the same
        // address.
        System.setProperty("mod.config.url", URL + "config.json");
    }

    public static void down() {
        server.stop();
    }

    /** Runs the main looper until done holds (background threads answer through it). */
    public static void waitUntil(BooleanSupplier done) {
        // At most 1000 rounds with a 10 ms sleep each, so about 10 s of real time pass before the
        // assert fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Checked once more so that a timeout fails the test instead of returning quietly.
        assertTrue("timed out", done.getAsBoolean());
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Loads the config the way the app does: the launcher activity until its config arrives. */
    public static SplashActivity loadConfig() {
        up();
        // Compared by reference, so a list left by an earlier test doesn't end the wait at once.
        List<AppListItem> before = SplashActivity.configItems;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> SplashActivity.configItems != before);
        return splash;
    }

    /** Launches the activity that from started, with its intent, as the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launchNext(Activity from) throws ClassNotFoundException {
        // Takes the intent off the queue. With none started it is null, and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The caller's T must match the class the intent names, or the cast fails where the result
        // is used.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The showing dialog that holds the view id, the newest first; null where none does. */
    public static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // Dismissed dialogs stay in the shown list, hence the isShowing check.
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Installs an app that takes the intent, as a browser or a share target would. */
    public static void appFor(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    public static Intent nextAppIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
