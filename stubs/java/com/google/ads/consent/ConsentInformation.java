// Stand-in for the consent SDK's ConsentInformation (com.google.ads.consent): fails on a malformed
// publisher id, else answers with the status the last consent form stored, kept in this
// stand-in's own preferences file.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class ConsentInformation {

    /** The EU's 27 countries plus Iceland, Liechtenstein and Norway. */
    private static final List<String> EEA = Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO");

    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    /**
     * Answers on the main thread: onFailedToUpdateConsentInfo when a publisher id is not of the form
     * pub-<digits>, else onConsentInfoUpdated with the stored status, UNKNOWN before any form
     * stored one.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Nothing is fetched: the status comes from local preferences, not from the consent
        // server.
        ConsentStatus status = stored(context);
        Handler main = new Handler(Looper.getMainLooper());
        for (String id : publisherIds) {
            if (id == null || !id.matches("pub-\\d+")) {
                main.post(() -> listener.onFailedToUpdateConsentInfo("Invalid publisher id: " + id));
                return;
            }
        }
        main.post(() -> listener.onConsentInfoUpdated(status));
    }

    /** True when the device locale's country is in the EEA. */
    public boolean isRequestLocationInEeaOrUnknown() {
        // Here the locale's country decides; the consent SDK uses the location from its info
        // update and answers true while that location is unknown.
        String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        return EEA.contains(country);
    }

    static ConsentStatus stored(Context context) {
        return ConsentStatus.valueOf(prefs(context).getString("status", ConsentStatus.UNKNOWN.name()));
    }

    static void store(Context context, ConsentStatus status) {
        prefs(context).edit().putString("status", status.name()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
    }
}
