/*
 * Shows a menu of tappable tiles that each open LivestreamActivity, and shows one native ad plus,
 * on some taps, an interstitial ad. onCreate inflates the layout, wires every tile to onClick and
 * builds the AdPreferences config. It then uses the adType setting to load either an AdMob or a
 * Facebook native ad into the shared relative_native area. On each tap, onClick advances the
 * interstitial counter. It then either opens the tile at once, or first shows an interstitial from
 * the network picked by the same adType setting and opens the tile from that ad's close callback.
 */
package com.quamelio.bhabhivideocall;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import king.master.hindigril.R;

/**
 * Implementing View.OnClickListener lets bindClickListeners pass this activity to every tile, so a
 * single onClick routes all twelve tiles.
 */
public class GirlsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the ad settings and the interstitial counter. It is created in onCreate and read by
     * both native-ad loaders and by onClick, so none of them may run before it is assigned.
     */
    AdPreferences appConfig;

    RelativeLayout cool_girlsvideo, chatwithgirls, hotgril;
    /**
     * AdMob native-ad template; it is made visible and given an ad only inside the AdMob load
     * callback.
     */
    TemplateView my_template;
    RelativeLayout cv_livestream, cv_videocall, cv_VideoChat, cv_lotsofgirls, cv_hottygirls, cv_hotvideocall, hot_coolgril;
   /**
    * Wrapper around both ad views. Each loader sets it VISIBLE only on a successful load, and a
    * failed load leaves it as the layout declared it.
    */
   RelativeLayout cv_hotvideochat, cv_livegirls, relative_native;
    String TAG = "MainActivity_Native";
    /**
     * Receives the view rendered from a Facebook native ad in onAdLoaded.
     */
    NativeAdLayout native_ad_container;

    /**
     * Requests a Facebook native ad using the placement id from appConfig. All display work
     * happens later in the listener: success reveals the ad area and inserts a rendered view,
     * while failure is only logged. It must be called after relative_native and
     * native_ad_container are looked up, because onAdLoaded dereferences both.
     */
    private void loadFacebookNativeAd() {
        // This local is captured by the anonymous listener, so onAdLoaded can render the same
        // NativeAd object that loaded.
        NativeAd nativeAd = new NativeAd(this, appConfig.getString(AdPreferences.fbNativeId));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                relative_native.setVisibility(View.VISIBLE);
                // Both the outer wrapper and the Facebook container are revealed, because either
                // one staying hidden would keep the ad off screen.
                native_ad_container.setVisibility(View.VISIBLE);
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");

                // The SDK builds a complete ad view from the loaded ad. It is added at full width
                // and a fixed height of 300dp converted to pixels. For example, on a display with
                // density 2.0, applyDimension returns 600.0 and the int cast gives 600 px.
                View adView = NativeAdView.render(GirlsActivity.this, nativeAd);

                // Get the height in pixels (300dp)
                int heightInPixels = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());

                // Set the layout params for the ad view
                native_ad_container.addView(adView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, heightInPixels));
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // Request an ad
        NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener).build();
        // Loading is asynchronous, so this method returns before any callback runs and before
        // anything is shown.
        nativeAd.loadAd(loadAdConfig);

    }


    /**
     * Looks up each of the twelve tiles and registers this activity as its listener. It must run
     * after setContentView; otherwise findViewById returns null and the following
     * setOnClickListener throws NullPointerException.
     */
    private void bindClickListeners() {
        cv_livestream = findViewById(R.id.cv_livestream);
        cv_livestream.setOnClickListener(this);

        cv_videocall = findViewById(R.id.cv_videocall);
        cv_videocall.setOnClickListener(this);

        cv_VideoChat = findViewById(R.id.cv_VideoChat);
        cv_VideoChat.setOnClickListener(this);

        cv_lotsofgirls = findViewById(R.id.cv_lotsofgirls);
        cv_lotsofgirls.setOnClickListener(this);

        cv_hottygirls = findViewById(R.id.cv_hottygirls);
        cv_hottygirls.setOnClickListener(this);

        cv_hotvideocall = findViewById(R.id.cv_hotvideocall);
        cv_hotvideocall.setOnClickListener(this);

        // The field is named chatwithgirls, but its view id is cr_chatwithgirls, which is the id
        // onClick compares against.
        chatwithgirls = findViewById(R.id.cr_chatwithgirls);
        chatwithgirls.setOnClickListener(this);

        // The hotgril field holds the view with id cv_hotgirl, matched by the cv_hotgirl case in
        // onClick.
        hotgril = findViewById(R.id.cv_hotgirl);
        hotgril.setOnClickListener(this);

        cv_hotvideochat = findViewById(R.id.cv_hotvideochat);
        cv_hotvideochat.setOnClickListener(this);

        cv_livegirls = findViewById(R.id.cv_livegirls);
        cv_livegirls.setOnClickListener(this);

        cool_girlsvideo = findViewById(R.id.cool_girlsvideo);
        cool_girlsvideo.setOnClickListener(this);

        hot_coolgril = findViewById(R.id.hot_coolgril);
        hot_coolgril.setOnClickListener(this);
    }

    /**
     * Builds an AdLoader for a unified native ad with the AdMob id from appConfig. When an ad
     * arrives, the callback reveals the wrapper and template and hands the ad to the template for
     * drawing. A failed load reaches an empty onAdFailedToLoad, so the ad area keeps its layout
     * state.
     */
    public void loadAdmobNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, appConfig.getString(AdPreferences.admobNativeId));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Both the wrapper and the template must be made visible for the ad to appear.
                relative_native.setVisibility(View.VISIBLE);
                my_template.setVisibility(View.VISIBLE);
                my_template.setNativeAd(nativeAd);
            }
        });
        // Attached only to receive load failures; it overrides nothing else.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int i2) {
            }
        };
        builder.withAdListener(adListener);
        // Default native-ad options, with no customisation of media or choices placement.
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdRequest.Builder request = new AdRequest.Builder();
        // Without consent, the request carries the non-personalized extras.
        if (!appConfig.getConsent()) {
            // The extras are attached for AdMobAdapter, so they travel with this request only.
            request.addNetworkExtrasBundle(AdMobAdapter.class, appConfig.createNonPersonalizedBundle());
        }
        // The loader is built and its request started in one step; the result arrives later
        // through the listener registered by forUnifiedNativeAd.
        builder.build().loadAd(request.build());
    }

    /**
     * Keeps the default back behaviour, with no interstitial shown when leaving this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Chooses between three paths for a tap: open the tile directly, open it after an AdMob
     * interstitial closes, or open it after a Facebook interstitial finishes. v is final because
     * both ad callbacks capture it and read its id later.
     */
    @Override
    public void onClick(final View v) {
        // The offset depends only on interAdClick. For example, 4 gives 2, 2 gives 0 and 1 gives
        // -1. How the counter uses it is up to incrementInterstitialAdCount.
        int offset = appConfig.getInt(AdPreferences.interAdClick) - 2;
        appConfig.incrementInterstitialAdCount(offset);
        // The counter is read after the increment, so the test reflects this tap. With
        // interAdClick 4, a count of 9 gives 9 % 4 == 1 and the tile opens at once, while a count
        // of 8 gives 0 and an interstitial is shown first. interAdClick must be non-zero, since
        // modulo by zero throws ArithmeticException.
        if (appConfig.getInterstitialAdCount() % appConfig.getInt(AdPreferences.interAdClick) != 0) {
            // Three tiles are matched by this if chain and the other nine by the switch below. An
            // id matching neither does nothing, although the counter was still advanced.
            int id = v.getId();
            if (id == R.id.cool_girlsvideo) {
                // KeywordConstants.check is a static field. Every branch writes it before
                // startActivity, so it holds this tile's value by the time the new activity is
                // created.
                KeywordConstants.check = KeywordConstants.coolVideoCall;
                Intent intent = new Intent(GirlsActivity.this, LivestreamActivity.class);
                // An Intent extra is found only under its exact key, so the key string and the int
                // value 1 are what the receiving activity can look up.
                intent.putExtra("cool_video_call", 1);
                startActivity(intent);

            } else if (id == R.id.cr_chatwithgirls) {
                KeywordConstants.check = KeywordConstants.chatWithGirls;
                Intent intent = new Intent(GirlsActivity.this, LivestreamActivity.class);
                intent.putExtra("Chat_with_Girls", 1);
                startActivity(intent);

            } else if (id == R.id.hot_coolgril) {
                KeywordConstants.check = KeywordConstants.hotCoolGirls;
                Intent intent = new Intent(GirlsActivity.this, LivestreamActivity.class);
                intent.putExtra("Hot_Cool_girls", 1);
                startActivity(intent);
            } else {

                // Switching on R.id values needs them to be compile-time constants. Each case ends
                // in break, so no tile falls through into the next one's navigation.
                switch (v.getId()) {
                    // In this switch, each case pairs a tile id with its KeywordConstants value
                    // and extra key, then starts LivestreamActivity.
                    case R.id.cv_VideoChat:
                        KeywordConstants.check = KeywordConstants.videoChat;
                        Intent intent = new Intent(GirlsActivity.this, LivestreamActivity.class);
                        intent.putExtra("Video_Chat", 1);
                        startActivity(intent);

                        break;

                    case R.id.cv_hotgirl:
                        KeywordConstants.check = KeywordConstants.hotGirl;
                        Intent intent2 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                        intent2.putExtra("Video_Chat", 1);
                        startActivity(intent2);


                        break;

                    case R.id.cv_hottygirls:
                        KeywordConstants.check = KeywordConstants.hottyGirls;
                        Intent intent3 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                        intent3.putExtra("Hotty_Girls", 1);
                        startActivity(intent3);

                        break;

                    case R.id.cv_hotvideocall:
                        KeywordConstants.check = KeywordConstants.sexyVideoCall;
                        Intent intent4 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                        intent4.putExtra("Sexy_Video_Call", 1);
                        startActivity(intent4);

                        break;

                    case R.id.cv_hotvideochat:
                        KeywordConstants.check = KeywordConstants.hotVideoCall;
                        Intent intent5 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                        intent5.putExtra("Hot_Video_call", 1);
                        startActivity(intent5);

                        break;
                    case R.id.cv_livegirls:
                        KeywordConstants.check = KeywordConstants.liveGirls;
                        Intent intent6 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                        intent6.putExtra("Live_Girls", 1);
                        startActivity(intent6);

                        break;
                    // The extra key and check value here follow the same pattern as every other
                    // case: set the static value, attach the key, start the activity.
                    case R.id.cv_livestream:
                        KeywordConstants.check = KeywordConstants.liveStream;
                        Intent intent1 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                        intent1.putExtra("Live_Stream", 1);
                        startActivity(intent1);

                        break;
                    case R.id.cv_lotsofgirls:
                        KeywordConstants.check = KeywordConstants.lotsOfGirls;
                        Intent intent7 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                        intent7.putExtra("Lost_of_Girls", 1);
                        startActivity(intent7);

                        break;
                    case R.id.cv_videocall:
                        KeywordConstants.check = KeywordConstants.videoCall;
                        Intent intent8 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                        intent8.putExtra("Video_Call", 1);
                        startActivity(intent8);

                        break;
                }

            }
        } else if (appConfig.getString(AdPreferences.adType).equals("0")) {
            // This is the AdMob path, taken when adType is "0", the same test onCreate uses for
            // the native ad. Navigation is moved into onAdClosed, so the tile opens only when the
            // manager invokes that callback.
            AdMobInterstitialManager.getInstance().showAd(new AdMobInterstitialManager.AdClosedCallback() {
                @Override
                public void onAdClosed() {
                    // This repeats the id-to-tile mapping of the direct path. A change to any
                    // tile's route must be made in the direct path, this callback and the Facebook
                    // callback to keep all three consistent.
                    int id = v.getId();
                    if (id == R.id.cool_girlsvideo) {
                        KeywordConstants.check = KeywordConstants.coolVideoCall;
                        Intent intent = new Intent(GirlsActivity.this, LivestreamActivity.class);
                        intent.putExtra("cool_video_call", 1);
                        startActivity(intent);

                    } else if (id == R.id.cr_chatwithgirls) {
                        KeywordConstants.check = KeywordConstants.chatWithGirls;
                        Intent intent = new Intent(GirlsActivity.this, LivestreamActivity.class);
                        intent.putExtra("Chat_with_Girls", 1);
                        startActivity(intent);

                    } else  if (id == R.id.hot_coolgril) {
                        KeywordConstants.check = KeywordConstants.hotCoolGirls;
                        Intent intent = new Intent(GirlsActivity.this, LivestreamActivity.class);
                        intent.putExtra("Hot_Cool_girls", 1);
                        startActivity(intent);
                    }
                    else {
                        // Same nine-case switch as the direct path, run after the interstitial has
                        // been closed.
                        switch (v.getId()) {
                            case R.id.cv_VideoChat:
                                KeywordConstants.check = KeywordConstants.videoChat;
                                Intent intent = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent.putExtra("Video_Chat", 1);
                                startActivity(intent);

                                break;

                            case R.id.cv_hotgirl:
                                KeywordConstants.check = KeywordConstants.hotGirl;
                                Intent intent2 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent2.putExtra("Video_Chat", 1);
                                startActivity(intent2);


                                break;

                            case R.id.cv_hottygirls:
                                KeywordConstants.check = KeywordConstants.hottyGirls;
                                Intent intent3 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent3.putExtra("Hotty_Girls", 1);
                                startActivity(intent3);

                                break;

                            case R.id.cv_hotvideocall:
                                KeywordConstants.check = KeywordConstants.sexyVideoCall;
                                Intent intent4 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent4.putExtra("Sexy_Video_Call", 1);
                                startActivity(intent4);

                                break;

                            case R.id.cv_hotvideochat:
                                KeywordConstants.check = KeywordConstants.hotVideoCall;
                                Intent intent5 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent5.putExtra("Hot_Video_call", 1);
                                startActivity(intent5);

                                break;
                            case R.id.cv_livegirls:
                                KeywordConstants.check = KeywordConstants.liveGirls;
                                Intent intent6 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent6.putExtra("Live_Girls", 1);
                                startActivity(intent6);

                                break;
                            case R.id.cv_livestream:
                                KeywordConstants.check = KeywordConstants.liveStream;
                                Intent intent1 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent1.putExtra("Live_Stream", 1);
                                startActivity(intent1);

                                break;
                            case R.id.cv_lotsofgirls:
                                KeywordConstants.check = KeywordConstants.lotsOfGirls;
                                Intent intent7 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent7.putExtra("Lost_of_Girls", 1);
                                startActivity(intent7);

                                break;
                            case R.id.cv_videocall:
                                KeywordConstants.check = KeywordConstants.videoCall;
                                Intent intent8 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent8.putExtra("Video_Call", 1);
                                startActivity(intent8);

                                break;
                        }

                    }
                }
            });
        } else {
            // Any adType other than "0" uses the Facebook interstitial manager. The tile opens
            // only when onFinished is called.
            FbInterstitialManager.getInstance().showAd(new FbInterstitialManager.InterstitialCallback() {
                @Override
                public void onFinished() {
                    // Third copy of the id-to-tile mapping; it must stay in step with the other
                    // two.
                    int id = v.getId();
                    if (id == R.id.cool_girlsvideo) {
                        KeywordConstants.check = KeywordConstants.coolVideoCall;
                        Intent intent = new Intent(GirlsActivity.this, LivestreamActivity.class);
                        intent.putExtra("cool_video_call", 1);
                        startActivity(intent);

                    } else if (id == R.id.cr_chatwithgirls) {
                        KeywordConstants.check = KeywordConstants.chatWithGirls;
                        Intent intent = new Intent(GirlsActivity.this, LivestreamActivity.class);
                        intent.putExtra("Chat_with_Girls", 1);
                        startActivity(intent);

                    } else  if (id == R.id.hot_coolgril) {
                        KeywordConstants.check = KeywordConstants.hotCoolGirls;
                        Intent intent = new Intent(GirlsActivity.this, LivestreamActivity.class);
                        intent.putExtra("Hot_Cool_girls", 1);
                        startActivity(intent);
                    }
                    else {
                        // Same nine-case switch, run once the Facebook interstitial reports that
                        // it has finished.
                        switch (v.getId()) {
                            case R.id.cv_VideoChat:
                                KeywordConstants.check = KeywordConstants.videoChat;
                                Intent intent = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent.putExtra("Video_Chat", 1);
                                startActivity(intent);

                                break;

                            case R.id.cv_hotgirl:
                                KeywordConstants.check = KeywordConstants.hotGirl;
                                Intent intent2 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent2.putExtra("Video_Chat", 1);
                                startActivity(intent2);


                                break;

                            case R.id.cv_hottygirls:
                                KeywordConstants.check = KeywordConstants.hottyGirls;
                                Intent intent3 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent3.putExtra("Hotty_Girls", 1);
                                startActivity(intent3);

                                break;

                            case R.id.cv_hotvideocall:
                                KeywordConstants.check = KeywordConstants.sexyVideoCall;
                                Intent intent4 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent4.putExtra("Sexy_Video_Call", 1);
                                startActivity(intent4);

                                break;

                            case R.id.cv_hotvideochat:
                                KeywordConstants.check = KeywordConstants.hotVideoCall;
                                Intent intent5 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent5.putExtra("Hot_Video_call", 1);
                                startActivity(intent5);

                                break;
                            case R.id.cv_livegirls:
                                KeywordConstants.check = KeywordConstants.liveGirls;
                                Intent intent6 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent6.putExtra("Live_Girls", 1);
                                startActivity(intent6);

                                break;
                            case R.id.cv_livestream:
                                KeywordConstants.check = KeywordConstants.liveStream;
                                Intent intent1 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent1.putExtra("Live_Stream", 1);
                                startActivity(intent1);

                                break;
                            case R.id.cv_lotsofgirls:
                                KeywordConstants.check = KeywordConstants.lotsOfGirls;
                                Intent intent7 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent7.putExtra("Lost_of_Girls", 1);
                                startActivity(intent7);

                                break;
                            case R.id.cv_videocall:
                                KeywordConstants.check = KeywordConstants.videoCall;
                                Intent intent8 = new Intent(GirlsActivity.this, LivestreamActivity.class);
                                intent8.putExtra("Video_Call", 1);
                                startActivity(intent8);

                                break;
                        }

                    }
                }
            });
        }
    }

    /**
     * The setup order matters. The layout must be inflated before any view lookup, and the ad
     * views must be found before a loader starts, because the loaders' callbacks use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN is given as both the value and the mask, so only that bit changes. It is
        // set before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflates the tiles and ad containers; every findViewById below depends on this call.
        setContentView(R.layout.activity_girls);

        // Listeners are attached before appConfig exists. This works because taps are delivered on
        // the main thread only after onCreate returns.
        bindClickListeners();

        // AdPreferences is built with this activity as its context and serves both the native ad
        // and the click counter.
        this.appConfig = new AdPreferences(GirlsActivity.this);

        // Looked up before either loader runs, because the Facebook onAdLoaded adds its view here.
        native_ad_container = findViewById(R.id.native_ad_container);
        my_template = findViewById(R.id.my_template);

        // Needed by both loaders' success callbacks to reveal the ad area.
        relative_native = findViewById(R.id.relative_native);

        // "0" selects AdMob and any other value selects Facebook. onClick applies the same test
        // when choosing an interstitial, so the native and interstitial ads come from the same
        // network.
        if (appConfig.getString(AdPreferences.adType).equals("0")) {
            loadAdmobNativeAd();
        } else {
            loadFacebookNativeAd();
        }

    }
}
