// Stand-in for Audience Network's NativeAd (com.facebook.ads): a filled native ad carries plain
// texts that name its placement.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {

    private final String placementId;
    private NativeAdListener listener;
    String headline;
    String body;
    String callToAction;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    // The result goes to the listener set by the time it arrives.
    public void loadAd() {
        final AdError error = AdError.forPlacement(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onError(this, error);
                return;
            }
            headline = "Native ad " + placementId;
            body = "Native ad served for placement " + placementId;
            callToAction = "Open";
            listener.onMediaDownloaded(this);
            listener.onAdLoaded(this);
        });
    }

    public class NativeAdLoadConfigBuilder {

        // Sets this ad's listener at once.
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig();
        }
    }

    public class NativeLoadAdConfig {
    }
}
