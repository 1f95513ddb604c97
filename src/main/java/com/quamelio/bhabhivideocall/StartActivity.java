/*
 * Builds the start screen from the settings SplashScreen stored in AdPreferences. onCreate reads
 * the stored ad type once: "0" loads an AdMob adaptive banner and an AdMob native ad into
 * templateView, and any other value loads a Facebook banner and a Facebook native ad into
 * nativeAdContainer. The native host nativeLayout is made visible only from a loaded callback, and
 * the stored consent flag decides whether AdMob requests carry non-personalized extras. The two
 * image buttons advance one stored click count and open DetailActivity or GirlsActivity, waiting
 * for an interstitial to close when the count reaches a multiple of the stored click interval.
 */
package com.quamelio.bhabhivideocall;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import king.master.hindigril.R;

public class StartActivity extends AppCompatActivity  {
    /**
     * Reads the values saved by SplashScreen; it is created in onCreate before any ad loader runs.
     */
    AdPreferences adConfig;
    ImageView startImage,shareImage;
    RelativeLayout bannerContainer;
    LinearLayout starLayout;
    NativeAdLayout nativeAdContainer;


    /**
     * templateView shows AdMob native ads and nativeAdContainer shows Facebook ones; nativeLayout
     * wraps both and is made visible by whichever loaded callback fires.
     */
    TemplateView templateView;
    RelativeLayout nativeLayout;

    String logTag = "MainActivity_Native";


    private void loadFbNativeAd() {
        // nativeAd is final so the listener can render this same instance once it has loaded.
        final NativeAd nativeAd = new NativeAd(this, adConfig.getString(AdPreferences.fbNativeId));
        com.facebook.ads.NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(logTag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(logTag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The views become visible only here, so a failed load never reveals the native
                // area.
                nativeLayout.setVisibility(View.VISIBLE);

                nativeAdContainer.setVisibility(View.VISIBLE);

                // Native ad is loaded and ready to be displayed
                Log.d(logTag, "Native ad is loaded and ready to be displayed!");


                    View adView = NativeAdView.render(StartActivity.this, nativeAd);
                    // 320 dp converted to pixels for the current density; at density 2.75 that is
                    // 880 px, and the rendered ad fills the container width.
                    int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, getResources().getDisplayMetrics());

                    nativeAdContainer.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,heightPx));



            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(logTag, "Native ad impression logged!");
            }
        };

        // Request an ad
        NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
        nativeAd.loadAd(loadAdConfig);
    }

    /**
     * Converts the screen width from pixels to dp, as the adaptive size call expects; for example
     * 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public void loadAdMobBanner() {
        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdUnitId(adConfig.getString(AdPreferences.admobBannerId));
        bannerContainer.addView(mAdView);


        com.google.android.gms.ads.AdRequest adRequest;
        // With stored consent a plain request is built; otherwise the non-personalized extras
        // bundle from adConfig is attached.
        if (adConfig.getConsent()) {
            adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                    .build();
        } else {

            adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, adConfig.createNonPersonalizedBundle())
                    .build();
        }
        // The size is set on the view before mAdView.loadAd is called with the request.
        mAdView.setAdSize(getAdSize());
        mAdView.loadAd(adRequest);

    }
    public void loadAdMobNativeAd(){

        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, adConfig.getString(AdPreferences.admobNativeId));

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onUnifiedNativeAdLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                nativeLayout.setVisibility(View.VISIBLE);
                templateView.setVisibility(View.VISIBLE);

                templateView.setNativeAd(unifiedNativeAd);
            }
        };
        builder.forUnifiedNativeAd(onUnifiedNativeAdLoadedListener);

        // A failed load is ignored, so nativeLayout and templateView keep their visibility and no
        // native ad appears.
        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

            }
        }).withNativeAdOptions(new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .build()).build();

        com.google.android.gms.ads.AdRequest.Builder request = new com.google.android.gms.ads.AdRequest.Builder();
        // Without consent, the request carries the non-personalized extras.
        if (!adConfig.getConsent()) {
            request.addNetworkExtrasBundle(AdMobAdapter.class, adConfig.createNonPersonalizedBundle());
        }
        adLoader.loadAd(request.build());


    }
    public void loadFbBanner() {
        // Instantiate an AdView object.
        AdView adView = new AdView(this, adConfig.getString(AdPreferences.fbBannerId), AdSize.BANNER_HEIGHT_50);

        bannerContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        // Set an AdListener for the AdView.
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Fb :", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_start);
        adConfig = new AdPreferences(this);

        nativeAdContainer = findViewById(R.id.native_ad_container);
        templateView = findViewById(R.id.my_template);
        nativeLayout = findViewById(R.id.relative_native);
        bannerContainer = findViewById(R.id.banner_container);

        // The ad network is chosen once per creation from the stored ad type; any value other than
        // "0" uses Facebook.
        if(adConfig.getString(AdPreferences.adType).equals("0")){

            loadAdMobBanner();
            loadAdMobNativeAd();



        }else {
            loadFbBanner();
            loadFbNativeAd();
            

        }


        startImage=findViewById(R.id.iv_start);
        shareImage=findViewById(R.id.iv_share);
        starLayout=findViewById(R.id.linear_star);

        // The star row is hidden when the stored Fb_NativeBanner_ID value is the string "0" and
        // shown otherwise; SplashScreen saves that value in both Ad_Status branches.
        if (adConfig.getString(AdPreferences.fbNativeBannerId).equals("0")) {
            starLayout.setVisibility(LinearLayout.GONE);

        } else {
            starLayout.setVisibility(LinearLayout.VISIBLE);

        }

        startImage.setOnClickListener(v -> {
            // incrementInterstitialAdCount receives the stored interval minus 2, for example 1 for
            // an interval of 3. The stored count is then tested modulo the interval: with interval
            // 3, counts 3, 6 and 9 show an interstitial and other counts open DetailActivity at
            // once. An interval of 0 makes the modulo throw ArithmeticException.
            adConfig.incrementInterstitialAdCount(adConfig.getInt(AdPreferences.interAdClick) - 2);

            if (adConfig.getInterstitialAdCount() % adConfig.getInt(AdPreferences.interAdClick) == 0) {
                // The destination opens from the ad callback, so navigation waits until the
                // interstitial is closed or finished.
                if (adConfig.getString(AdPreferences.adType).equals("0")) {
                    AdMobInterstitialManager.getInstance().showAd(new AdMobInterstitialManager.AdClosedCallback() {                                                                                              @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(StartActivity.this,DetailActivity.class);
                            startActivity(intent);
                        }
                    });

                }else {
                    FbInterstitialManager.getInstance().showAd(new FbInterstitialManager.InterstitialCallback() {
                        @Override
                        public void onFinished() {

                            Intent intent = new Intent(StartActivity.this, DetailActivity.class);
                            startActivity(intent);
                        }
                    });

                }

                } else {
                Intent intent = new Intent(StartActivity.this, DetailActivity.class);
                startActivity(intent);

            }
        });
        shareImage.setOnClickListener(v -> {
            // Uses the same stored count and interval as the start button, so clicks on either
            // button advance one shared count; the destination here is GirlsActivity.
            adConfig.incrementInterstitialAdCount(adConfig.getInt(AdPreferences.interAdClick) - 2);

            if (adConfig.getInterstitialAdCount() % adConfig.getInt(AdPreferences.interAdClick) == 0) {
                if (adConfig.getString(AdPreferences.adType).equals("0")) {
                    AdMobInterstitialManager.getInstance().showAd(new AdMobInterstitialManager.AdClosedCallback() {                                                                                              @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(StartActivity.this,GirlsActivity.class);
                            startActivity(intent);
                        }
                    });

                }else {
                    FbInterstitialManager.getInstance().showAd(new FbInterstitialManager.InterstitialCallback() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(StartActivity.this,GirlsActivity.class);
                            startActivity(intent);
                        }
                    });

                }

            } else {
                Intent intent = new Intent(StartActivity.this, GirlsActivity.class);
                startActivity(intent);

            }
        });

    }
}
