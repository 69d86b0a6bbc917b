/*
 * Terms screen the user must accept before reaching the main screen. On creation it asks the
 * consent library to update consent information for the publisher id from the ad settings, then
 * wires the accept, privacy and exit controls. Accepting stores the acceptance flag that the
 * splash screen checks on later launches, marks consent as personalized, opens the main screen and
 * finishes this one.
 */
package com.sybelia.us.mod.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.sybelia.us.mod.R;
import com.safedk.android.utils.Logger;

import app.share.AdSettings;
import app.share.AppLinks;

@SuppressLint("CustomSplashScreen")
public class TermsActivity extends AppCompatActivity {

    public AdSettings adSettings;
    public String[] publisherIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        adSettings = new AdSettings(getApplicationContext());

        requestConsentUpdate();

        CardView accept = findViewById(R.id.accept);
        accept.setOnClickListener(this::onAcceptClicked);

        TextView privacy = findViewById(R.id.privacy);
        privacy.setOnClickListener(this::onPrivacyClicked);

        findViewById(R.id.exit).setOnClickListener(this::onExitClicked);
    }

    /**
     * This empty override makes Back do nothing, so the exit control is the way out without
     * accepting.
     */
    @Override
    public void onBackPressed() {
    }

    private void onPrivacyClicked(View v) {
        AppLinks.openPrivacyPolicy(getApplicationContext());
    }

    private void onExitClicked(View v) {
        finish();
    }

    private void onAcceptClicked(View v) {
        // The flag is saved before the consent call, so a failure there, which is swallowed, stops
        // neither acceptance nor navigation.
        adSettings.setTermsAccepted(true);
        try {
            ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
            consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
        } catch (Exception ignored) {
        }

        startActivityLogged(this, new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    public final void requestConsentUpdate() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        try {
            // If reading the id throws, publisherIds keeps its previous value, which is null on
            // first creation, and that value is still passed to the update request.
            publisherIds = new String[]{adSettings.getPublisherId()};
        } catch (Exception x) {
            x.printStackTrace();
        }

        // Both callbacks are empty, so this screen never uses the result of the update.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
            }

            @Override
            public void onFailedToUpdateConsentInfo(String str) {
            }
        });
    }

    // Logs the call and skips a null intent before starting the activity
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
