// Stand-in for Google Mobile Ads' interstitial ad (com.google.android.gms.ads, obfuscated name l):
// a loaded ad that is shown opens and closes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class l {

    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private boolean loading;
    private boolean loaded;

    public l(Context context) {
    }

    // Sets the ad unit id.
    public void g(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Sets the listener.
    public void e(AdListener listener) {
        this.listener = listener;
    }

    // Loads an ad; c() is true until the result is delivered.
    public void d(AdRequest adRequest) {
        loading = true;
        final boolean fills = AdRequest.fills(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            loaded = fills;
            if (fills) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    // Is an ad loaded.
    public boolean b() {
        return loaded;
    }

    // Is a load in flight.
    public boolean c() {
        return loading;
    }

    // Shows the loaded ad, which is used up and closes at once.
    public void j() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdClosed());
    }
}
