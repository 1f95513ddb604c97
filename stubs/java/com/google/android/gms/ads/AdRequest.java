// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads): an ad request, and the
// check of the unit id that decides whether a load fills.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    // Error code of a request that cannot be served, here a malformed unit id.
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    // The adapter's extras; "npa" "1" asks for non-personalized ads.
    final Bundle networkExtras;

    private AdRequest(Bundle networkExtras) {
        this.networkExtras = networkExtras;
    }

    // A load fills only for a unit id of the form AdMob gives out: ca-app-pub-<digits>/<digits>.
    static boolean fills(String adUnitId) {
        return adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+");
    }

    boolean nonPersonalized() {
        return "1".equals(networkExtras.getString("npa"));
    }

    public static class Builder {

        private Bundle networkExtras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            // The adapter class is ignored and each call replaces the extras; Google Mobile Ads
            // keeps one bundle per adapter class.
            this.networkExtras = networkExtras;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(networkExtras);
        }
    }
}
