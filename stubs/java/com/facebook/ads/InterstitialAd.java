// Stand-in for Audience Network's InterstitialAd (com.facebook.ads): a loaded ad that is shown is
// displayed and dismissed at once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private long loadedAt;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        loadAd();
    }

    // The result goes to the listener set by the time it arrives.
    public void loadAd() {
        // Here the fill is decided by the form of the placement id alone, with no request to
        // Audience Network's servers.
        final AdError error = AdError.forPlacement(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = error == null;
            loadedAt = SystemClock.elapsedRealtime();
            if (error != null) {
                listener.onError(this, error);
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    // A loaded ad expires an hour after its load.
    public boolean isAdInvalidated() {
        return SystemClock.elapsedRealtime() - loadedAt > 60 * 60 * 1000;
    }

    // Shows the loaded ad, which is used up and dismissed at once.
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // No screen appears: the displayed and dismissed callbacks are posted together, while
        // Audience Network keeps a full-screen ad up until the user closes it.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
    }

    public class InterstitialAdLoadConfigBuilder {

        // Sets this ad's listener at once.
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig();
        }
    }

    public class InterstitialLoadAdConfig {
    }
}
