/* Stand-in for the Google ad consent SDK, which is not served here: only the members this app calls. */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the status the app sets; the update request can't reach its server and reports that. */
public class ConsentInformation {
    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString("status", status.name()).apply();
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString("status", ConsentStatus.UNKNOWN.name()));
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Fails at once on the calling thread, while the real request goes to the network and
        // answers later.
        listener.onFailedToUpdateConsentInfo("The consent server can't be reached here.");
    }
}
