/*
 * Runs the whole app in one test: it walks from the splash through every activity started in turn
 * and prints each screen. The loop ends at the first screen that starts nothing.
 */
package com.sybelia.us.mod;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): the app as its host starts it here. The local config host is up
 * and the config address setting points at it; Robolectric creates the Application from the
 * manifest; the launcher activity runs until the config arrives, then each activity the app
 * starts is launched in turn, and every screen is printed with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = TestHost.loadConfig();
        print(screen);
        // The splash starts its next activity only after this delay.
        TestHost.idleFor(2000);
        // Peeking leaves the intent queued for launchNext to take.
        while (Shadows.shadowOf(screen).peekNextStartedActivity() != null) {
            screen = TestHost.launchNext(screen);
            print(screen);
        }
    }

    static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " " + texts);
    }

    static void collect(View view, List<String> texts) {
        // Buttons are TextViews too, so their labels print, while texts inside hidden groups fail
        // isShown and are skipped.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
