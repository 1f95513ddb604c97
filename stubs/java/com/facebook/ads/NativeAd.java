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

    // The config's listener hears this load and the loads after it.
    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    // The result goes to the listener of the last config loaded; with none, nobody hears it.
    public void loadAd() {
        final AdError error = AdError.forPlacement(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onError(this, error);
                return;
            }
            // Fixed texts built from the placement id replace the served creative, and no images
            // or media are fetched.
            headline = "Native ad " + placementId;
            body = "Native ad served for placement " + placementId;
            callToAction = "Open";
            listener.onMediaDownloaded(this);
            listener.onAdLoaded(this);
        });
    }

    public class NativeAdLoadConfigBuilder {

        private NativeAdListener adListener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(adListener);
        }
    }

    public class NativeLoadAdConfig {
        private final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
