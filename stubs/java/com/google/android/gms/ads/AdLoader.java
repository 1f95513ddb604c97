// Stand-in for Google Mobile Ads' AdLoader (com.google.android.gms.ads): loads one unified native
// ad whose plain texts name its unit, and say so when it is non-personalized.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest adRequest) {
        final String adUnitId = builder.adUnitId;
        // Whether the load fills is decided locally by the form of the unit id, with no request to
        // Google Mobile Ads' servers.
        final boolean fills = AdRequest.fills(adUnitId);
        final String kind = adRequest.nonPersonalized() ? "Non-personalized native ad" : "Native ad";
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!fills) {
                builder.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            // A single ad with fixed texts and no images or media.
            builder.nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd() {
                @Override
                public String getHeadline() {
                    return "Native ad " + adUnitId;
                }

                @Override
                public String getBody() {
                    return kind + " served for unit " + adUnitId;
                }

                @Override
                public String getCallToAction() {
                    return "Open";
                }
            });
        });
    }

    public static class Builder {

        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        // Only default options are ever passed, and they change nothing here.
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
