/*
 * Keeps one shared AdMob interstitial loaded ahead of time and shows it on demand. init must run
 * first: it reads the ad unit id from AdPreferences, attaches the listener and starts the first
 * load. showAd either displays the ready ad, keeping the caller's callback for the listener to
 * fire on close, or fires it at once. Each close starts a reload, and a failed load is retried
 * once until the next show resets the flag.
 */
package com.quamelio.bhabhivideocall;

import android.content.Context;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialManager {

    // Instance
    private static AdMobInterstitialManager instance;
    // AdMob Interstitial Ad
    private InterstitialAd interstitialAd;
    AdPreferences preferences;
    // Ad close callback
    private AdClosedCallback callback;
    //store first time load
    private boolean adLoadRetried = false;

    public static AdMobInterstitialManager getInstance() {

        // Created on first call; later calls return the same object, so the ad, callback and retry
        // flag are shared by every caller.
        if (instance == null) {
            instance = new AdMobInterstitialManager();
        }
        return instance;
    }

    public boolean isLoaded() {
        // The null check lets callers ask before init has run; the answer is then false.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public void init(Context c) {
        preferences=new AdPreferences(c);
        interstitialAd = new InterstitialAd(c);
        interstitialAd.setAdUnitId(preferences.getString(AdPreferences.admobInterId));
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("interstitialAd", "is onAdClosed");
                if (callback != null) {
                    callback.onAdClosed();
                }
                // Reloads right after closing so the next showAd can find an ad ready.
                loadAd();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e("interstitialAd", "is onAdFailedToLoad");
                // Only one retry per show cycle: after the first failure the flag stays true until
                // showAd resets it.
                if (!adLoadRetried) {
                    adLoadRetried = true;
                    //loading the ad one more time
                    loadAd();
                    Log.e("interstitialAd", "false one time load");
                } else {
                    Log.e("interstitialAd", "true no more load");
                }
            }

            @Override
            public void onAdLoaded() {
                Log.e("interstitialAd", "is onAdLoaded");
                super.onAdLoaded();
            }
        });
        loadAd();
    }

    public void loadAd() {
        // Skips the request while one is in flight or an ad is already waiting, so repeated calls
        // never overlap; before init the ad is null and nothing happens.
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            if (preferences.getConsent()) {
                com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                Log.e("interstitialAd", "is loding = Personalized ads");
            } else {
                com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
                // With consent false, the npa extras from AdPreferences are attached for the AdMob
                // adapter to ask for non-personalized ads.
                builder.addNetworkExtrasBundle(AdMobAdapter.class, preferences.createNonPersonalizedBundle());
                com.google.android.gms.ads.AdRequest adRequest = builder.build();
                interstitialAd.loadAd(adRequest);
                Log.e("interstitialAd", "is loding = Non-Personalized ads");
            }
        }
    }


    public void showAd(AdClosedCallback callback) {
        if (isLoaded()) {
            adLoadRetried = false;
            this.callback = callback;
            interstitialAd.show();
            preferences.incrementInterstitialAdCount(2);
        } else {
            // Nothing to show, so the caller continues immediately; the callback is not stored.
            callback.onAdClosed();
        }
    }



    /**
     * Interstitial ads callback interface
     */
    public interface AdClosedCallback {
        void onAdClosed();
    }
}
