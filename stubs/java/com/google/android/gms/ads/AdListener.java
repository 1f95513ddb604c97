// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): callbacks of a load or
// of a shown interstitial, empty unless overridden.
package com.google.android.gms.ads;

/**
 * Fewer callbacks than Google Mobile Ads' AdListener, which also has onAdOpened and onAdClicked.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
