/* Stand-in for the Google Mobile Ads SDK (AdMob), which is not served here: only the members this app calls. */
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
