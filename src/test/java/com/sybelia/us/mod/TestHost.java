package com.sybelia.us.mod;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sybelia.us.mod.Activities.SplashActivity;

import org.robolectric.Robolectric;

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

    /** Starts the host once per JVM and points the config address setting at it. */
    public static void up() {
        try {
            new SimpleWebServer("127.0.0.1", 18642, new File("stubs/host"), true).start();
        } catch (BindException alreadyUp) {
            // started by an earlier test class
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("mod.config.url", URL + "config.json");
    }

    /** Runs the main looper until done holds (background threads answer through it). */
    public static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Loads the config the way the app does: the launcher activity until its config arrives. */
    public static SplashActivity loadConfig() {
        up();
        List<AppListItem> before = SplashActivity.configItems;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> SplashActivity.configItems != before);
        return splash;
    }

    /** Launches the activity that from started, with its intent, as the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launchNext(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
