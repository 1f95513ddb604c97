/*
 * Keeps one shared Facebook ads SDK interstitial loaded ahead of time and shows it on demand. init
 * must run first: it builds the ad with the placement id from AdPreferences and hands the listener
 * over in the config of the first load. Later reloads call loadAd() without a config. The listener
 * fires the stored callback on dismiss and reloads, and it retries a failed load once until the
 * next successful show resets the flag.
 */
package com.quamelio.bhabhivideocall;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FbInterstitialManager {

    // Instance
    private static FbInterstitialManager instance;
    // Facebook Interstitial Ad
    private InterstitialAd interstitialAd;
    // Ad close callback
    private InterstitialCallback callback;
    //store first time load
    private boolean adLoadRetried = false;
    String tag="FbInterAds";
    AdPreferences preferences;

    public static FbInterstitialManager getInstance() {

        // Created on first call; every caller then shares the same ad, callback and retry flag.
        if (instance == null) {
            instance = new FbInterstitialManager();
        }
        return instance;
    }

    public void init(Context context) {
        preferences=new AdPreferences(context);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
        // The placement id is read from the fbInterId key, so before saveAdConfig has run the
        // getString fallback is used.
        interstitialAd = new InterstitialAd(context,  preferences.getString(AdPreferences.fbInterId));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (callback != null) {
                    // callback is only set by showAd, so it is null for a dismissal before any
                    // show.
                    callback.onFinished();
                }
                // Reload after dismissal so an ad is ready for the next showAd.
                loadAd();
                Log.e(tag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                if (!adLoadRetried) {
                    // Only one retry until showAd resets the flag after a successful show.
                    adLoadRetried = true;
                    //loading the ad one more time
                    loadAd();
                    Log.e(tag, "false one time load");
                } else {
                    Log.e(tag, "true no more load");
                }
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e(tag, "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }
        };

        // The listener is supplied only here, through the load config of this first request.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    public void loadAd() {
        // Must follow init; interstitialAd is null until then.
        interstitialAd.loadAd();
    }

    /**
     * Whenever nothing is shown, the callback fires at once so the caller always continues. An
     * invalidated ad is replaced by a new load.
     */
    public void showAd(InterstitialCallback callback) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if(interstitialAd.isAdInvalidated()){
                callback.onFinished();
                loadAd();
            }else {
                // A shown ad re-arms the single retry for the following load.
                adLoadRetried = false;
                this.callback = callback;
                // Show the ad
                interstitialAd.show();
                // Counts the shown ad; with no stored count the first call saves 3.
                preferences.incrementInterstitialAdCount(2);
            }
        } else {
            callback.onFinished();
        }
    }



    /**
     * Interstitial ads callback interface
     */
    public interface InterstitialCallback {
        void onFinished();
    }
}
