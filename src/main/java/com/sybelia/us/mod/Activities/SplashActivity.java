/*
 * Shows a splash layout while a remote configuration loads, then opens the main screen or the
 * terms screen. onCreate decodes the configuration address and passes it to loadConfig. Its
 * listener stores the returned lists in static fields that other screens can read. When both the
 * item and image lists arrive, navigation runs two seconds later. On failure, a dialog that cannot
 * be dismissed offers retry, which reloads from the same address, or exit. navigateNext chooses
 * the target from the stored terms-acceptance flag.
 */
package com.sybelia.us.mod.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.sybelia.us.mod.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.share.AdSettings;
import app.share.ConfigLoader;
import app.share.StringDecoder;

import listeners.ConfigListener;

import models.AppListItem;
import models.ConfigGroup;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity{
    public AdSettings adSettings;
    /**
     * These lists are static so other screens can read them after the splash has finished; they
     * start empty and each successful load replaces them rather than merging.
     */
    public static List<AppListItem> configItems = new ArrayList<>();
    public static List<String> configImageUrls = new ArrayList<>();
    public static List<ConfigGroup> configGroups = new ArrayList<>();

    public ConfigLoader configLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adSettings = new AdSettings(getApplicationContext());

        // Any exception from decoding or starting the load is swallowed, which leaves the splash
        // on screen with no dialog and no navigation.
        try {
            final String configUrl = StringDecoder.decode("daf891738794cae32a2b91abdca285492b3df8030f093763d24e3e0d5d01ad011282639958390dcdc299f0bf726890cad384091a8892521a8be7a2663d42cc6ac6f1e5cdde55b1aae9b29903a12f8584");
            loadConfig(configUrl);
        } catch (Exception ignored) {
        }
    }

    public final void loadConfig(final String configUrl) {
        configLoader = new ConfigLoader(this, configUrl);
        configLoader.load(new ConfigListener() {
            @Override
            public void onSuccess(List<AppListItem> items, List<String> imageUrls, List<ConfigGroup> groupConfig) {
                // Groups are stored even when items or images are missing; in that case neither
                // navigation nor the failure dialog happens.
                if (groupConfig != null) configGroups = groupConfig;

                // Navigation only continues once both items and image addresses are present
                if (items != null && imageUrls != null) {
                    configItems = items;
                    configImageUrls = imageUrls;
                    onConfigLoaded();
                }
            }

            @Override
            public void onFailure(String error) {
                onConfigFailed(configUrl);
            }
        });
    }

    private void onConfigLoaded() {
        scheduleNavigation();
    }

    private void onConfigFailed(final String configUrl) {
        showNoNetworkDialog(configUrl);
    }

    public final void showNoNetworkDialog(final String configUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this, R.style.popAlert);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_no_network, null);

        builder.setView(dialogView).setCancelable(false);

        AlertDialog alertDialog = builder.create();
        // The dialog is not shown for a finishing activity. The window background is made
        // transparent after show so that the inflated layout's own shape is what appears.
        if (!isFinishing()) {
            alertDialog.show();
            Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Button listeners are attached even when the dialog was skipped, so they only matter if
        // it was shown.
        dialogView.findViewById(R.id.btn_yes).setOnClickListener(v -> onRetryClicked(configUrl, alertDialog, v));
        dialogView.findViewById(R.id.exit).setOnClickListener(v -> onExitClicked(alertDialog, v));
    }

    public final void scheduleNavigation() {
        // Handler() with no looper argument binds to the looper of the thread calling
        // scheduleNavigation, and navigateNext runs 2000 ms later on that thread.
        new Handler().postDelayed(this::navigateNext, 2000);
    }

    private void navigateNext() {
        // A splash left with Back during the delay opens nothing. Both branches finish the splash
        // so Back does not return to it.
        if (isFinishing()) return;
        if (adSettings.isTermsAccepted()) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), TermsActivity.class));
            finish();
        }
    }

    private void onRetryClicked(String url, AlertDialog alertDialog, View v) {
        // The reload replaces configLoader and the dialog is cancelled at once, so a second
        // failure opens a new dialog instead of reusing this one.
        loadConfig(url);
        if (!isFinishing()) {
            alertDialog.cancel();
        }
    }

    private void onExitClicked(AlertDialog alertDialog, View v) {
        if (!isFinishing()) {
            alertDialog.cancel();
            finish();
        }
    }
}
