// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads): a loaded ad that is
// shown opens and closes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Loads an ad; isLoading() is true until the result is delivered.
    public void loadAd(AdRequest adRequest) {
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

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    // Shows the loaded ad, which is used up and closes at once.
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // No onAdOpened call is made here, unlike the SDK, which calls it before onAdClosed.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdClosed());
    }
}
