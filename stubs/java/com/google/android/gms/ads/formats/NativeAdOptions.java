// Stand-in for Google Mobile Ads' NativeAdOptions (com.google.android.gms.ads.formats): default
// options only.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    public static class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
