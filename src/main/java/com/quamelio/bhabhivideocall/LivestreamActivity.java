/*
 * Shows a full-screen page whose heading and body text depend on KeywordConstants.check, then
 * requests one native ad from AdMob or from Facebook Audience Network. onCreate sets the layout
 * and fills the text, then creates AdPreferences and looks up the three ad views. It then branches
 * on the stored ad type. Both loaders read their ad unit id from prefs and work asynchronously:
 * their callbacks later set the wrapper and the ad view to VISIBLE only when an ad actually
 * arrives. For that reason prefs and the view fields must be assigned before either loader is
 * called.
 */
package com.quamelio.bhabhivideocall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import king.master.hindigril.R;

public class LivestreamActivity extends AppCompatActivity {

    /**
     * Tag shared by every log line in the Facebook listener, so all of them can be filtered
     * together.
     */
    String logTag = "MainActivity_Native";
    /**
     * Receives the view rendered from the Facebook native ad in onAdLoaded; it is only filled on
     * the Facebook path.
     */
    com.facebook.ads.NativeAdLayout nativeAdContainer;
    /**
     * Displays the AdMob unified native ad; it is only filled on the AdMob path.
     */
    TemplateView templateView;
    /**
     * Wrapper around both ad views; whichever network delivers an ad makes it visible.
     */
    RelativeLayout nativeLayout;
    /**
     * Source of ad unit ids, ad type and consent flag; it is created in onCreate after the text is
     * set but before any loader runs, which both loaders rely on.
     */
    AdPreferences prefs;
    /**
     * Both are looked up inside setDescriptionText rather than in onCreate, so they are only valid
     * after that method has run.
     */
    TextView smsDetailText, detailText;


    /**
     * Creates a Facebook NativeAd for the id stored in prefs, attaches a listener that renders it
     * on success, and starts the load; the method returns at once and the result comes later
     * through the listener.
     */
    private void loadFbNativeAd() {
        // Kept as a local that the anonymous listener captures, so onAdLoaded can render this same
        // instance.
        NativeAd nativeAd = new NativeAd(this, prefs.getString(AdPreferences.fbNativeId));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                // Native ad finished downloading all assets
                Log.e(logTag, "Native ad finished downloading all assets.");
            }

            // Failure is only logged, so the wrapper and container keep whatever visibility the
            // layout gave them.
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(logTag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // The wrapper is revealed before the rendered view is added, so the ad appears as
                // soon as it is attached.
                nativeLayout.setVisibility(View.VISIBLE);
                nativeAdContainer.setVisibility(View.VISIBLE);
                // Native ad is loaded and ready to be displayed
                Log.d(logTag, "Native ad is loaded and ready to be displayed!");
                // Set the height to 300 dp. You may change it to your needs
                View adView = NativeAdView.render(LivestreamActivity.this ,  nativeAd);
                // Converts 300 dp to pixels for the current screen before the rendered view is
                // added at full width; at density 2.0 this gives 600 px, and at 2.625 it gives
                // 787.5, which the int cast truncates to 787.
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300 , getResources().getDisplayMetrics());
                // Add the AdView to the ad container.
                nativeAdContainer.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Native ad clicked
                Log.d(logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Native ad impression
                Log.d(logTag, "Native ad impression logged!");
            }
        };

        // Request an ad
        NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
        // Starts the asynchronous request; one of the callbacks above reports the outcome on a
        // later call.
        nativeAd.loadAd(loadAdConfig);
    }


    /**
     * Compares KeywordConstants.check against each keyword constant in turn, and the first match
     * sets the heading and the body text. If nothing matches, both views keep the text from the
     * layout. Because equals is called on check, a null check throws NullPointerException.
     */
    @SuppressLint("SetTextI18n")
    private void setDescriptionText() {
        // The views come from the layout set in onCreate, so this must run after setContentView.
        smsDetailText = findViewById(R.id.smsdetail);
        detailText = findViewById(R.id.detail);

        // Each branch assigns its own text before use, so the empty start value is never shown.
        String smsBody = "";

        // If two constants held the same value, only the earlier branch could ever run, because
        // the chain stops at the first match.
        if (KeywordConstants.check.equals(KeywordConstants.liveStream)) {
            detailText.setText("Live Stream :");
            smsBody = " Welcome to live chat Voov Video App Advice Video chats with anyone in the grouped community whether they’re on mobile.\n\n" +
                    " Meet hot girl live-streaming apps, Voov is an app so popular app for live chat in google play store.\n\n" +
                    " Live Me is a live stream video app where you can interact with VJs through broadcasting.\n\n" +
                    " You can show your talents through live streaming and grow your fan club.\n\n" +
                    " You can chat with broadcasters near you and send virtual gifts to grab their attention.\n\n" +
                    " All the interaction is real time.\n\n" +
                    " Main Features - chat and Live Anywhere that you want" +
                    " - Free to download and use with smart phone (iPhone or Android) - Easy to get started with no profile creation or photos to take.\n\n" +
                    " Join and chat together - Meet new friends and enjoy with them - Lots of Event for everyone celebrities awaiting you - " +
                    "Earn money, just exchange your gifts - Become a VJ,Dance,Talk,Chat, Earn more income by upgrading star - " +
                    "Special live stream private room You can find out this app on google play store. We Recommend it.";

            // The body is set only inside a matching branch, which is why nothing is overwritten
            // when no keyword matches.
            smsDetailText.setText(smsBody);


        } else if (KeywordConstants.check.equals(KeywordConstants.videoCall)) {
            // Headings follow the literal strings, not the constant names; for example, videoCall
            // shows "Video Call :" here.
            detailText.setText("Video Call :");

            smsBody = " Google Hangouts Google Hangouts is a bit buggy, but an excellent option for individuals who want to organize large, private conference calls, " +
                    "or who want to stream interviews from the video chat function directly to a YouTube channel.\n\n" +
                    " For instance, when I helped host the Blog Well Summit online conference series (geared toward health and wellness bloggers and" +
                    " focusing on blog design, branding, and development), we held our live interview panels through Google Hangouts.\n\n" +
                    " Our viewers could watch and participate by joining in on YouTube, Google Hangouts, or the Blog Well Summit website " +
                    "(Google owns and operates YouTube, enabling Hangout leaders to link their accounts and stream live Hangouts to YouTube). \n\n" +
                    " Hangout leaders can also embed a live stream on any website, as we did with our Blog Well Summit interview panels.\n\n" +
                    " Google Hangouts are currently free.";

            smsDetailText.setText(smsBody);

        } else if (KeywordConstants.check.equals(KeywordConstants.videoChat)) {
            detailText.setText("Video Chat :");

            smsBody = " Memba Live Video Streaming Chat Dating.\n\n" +
                    " We recommend app for live chat today.\n\n" +
                    " This app offers a simple way to meet people online. \n\n" +
                    " Live Join WIth VJ Hot Girl Streaming. Meet new friend.\n\n" +
                    " The best app for joining along with the millions of other daters downloading. \n\n" +
                    " You can contact and receive messages for free.\n\n" +
                    " Join chat with VJ dance girl, Talk, Chat, Share experience life.\n\n" +
                    " Including options such as being notified if someone interest in you.\n\n" +
                    " You can make free video calls, voice calls, and send text messages to anyone and get connected with friends and family.\n\n" +
                    " Looking for a playmate? Its free to join and set up a profile.\n\n" +
                    " You will find the basic information requested on any online dating service, like age preferences, physical attributes, and lifestyle habits.\n\n We Recommend it.";

            smsDetailText.setText(smsBody);

        } else if (KeywordConstants.check.equals(KeywordConstants.lotsOfGirls)) {
            // Headings follow the literal strings, not the constant names; for example,
            // lotsOfGirls shows "Lots of Girls :" here.
            detailText.setText("Lots of Girls :");

            smsBody = "Live video chat app download.Looking for a playmate? If you are lonely and looking for someone chat online live video and talk.\n\n We are recommended the best app for streaming live girl chat for android.\n\n" +
                    " Discover more and more sexy girl live chat with her or meet nice guy to talk." +
                    "\n\n Today Live video chat very popular in Asian ,Europe and USA.\n\n" +
                    " This app will recommended and bring you to the best app for live chat video with single hot girl. \n\n" +
                    " Download free video calls and chat for Android.Chat with new friends around you, Join Chat Room, dating and meeting locals, then find their loves!";

            smsDetailText.setText(smsBody);

        } else if (KeywordConstants.check.equals(KeywordConstants.hottyGirls)) {
            detailText.setText("Hotty Girls :");

            smsBody = "mogo is a new live video chat social network and that I recommend to download and use it. \n\n " +
                    "Super hit live chat app.\n\n Today, Download on google play store.Near by meet new friends. \n\n" +
                    " This app enables you to find visitors to talk to-you can either join a public chat room.\n\n" +
                    " You can send images, videos, animations, voice and video messages to your friends with Video Chat. \n\n" +
                    " Get with friends and family on video together, make group video calls, group stickers and messaging.\n\n" +
                    " Today start saving money, because you can just connect to friends and family by inviting them to become listed on now. \n\n" +
                    " Download Free on google play store.\n\n We Recommend it.";

            smsDetailText.setText(smsBody);

        } else if (KeywordConstants.check.equals(KeywordConstants.sexyVideoCall)) {
            // The heading keeps its leading space exactly as written.
            detailText.setText(" Sexy Video Call :");
            smsBody = "Skype is a mostly free video chat, file sharing, and instant-messenger service owned by Microsoft. \n\n " +
                    "It’s quite possibly the most used, most well-known one of the bunch. \n\n " +
                    "Computer-to-computer calling is free, but if you want to call mobile phones or landlines from your Skype service, you have to pay a fee. \n\n " +
                    "For United States customers, these fees range from $3 to $14 per month. \n\n I use Skype to host video interviews with guests from around the world for a weekly podcast.";

            smsDetailText.setText(smsBody);

        } else if (KeywordConstants.check.equals(KeywordConstants.chatWithGirls)) {
            // chatWithGirls shows the heading "Beautiful Girls : ", with a trailing space, while
            // beautifulGirls further down shows "Beautiful Girls :".
            detailText.setText("Beautiful Girls : ");
            smsBody = " Live video chat app download.\n\n" +
                    " Looking for a playmate? If you are lonely and looking for someone chat online live video and talk.\n\n" +
                    " We are recommended the best app for streaming live girl chat for android.\n\n" +
                    " Discover more and more sexy girl live chat with her or meet nice guy to talk.\n\n" +
                    " Today Live video chat very popular in Asian ,Europe and USA.\n\n" +
                    " This app will recommended and bring you to the best app for live chat video with single hot girl.\n\n" +
                    " Download free video calls and chat for Android.\n\n Chat with new friends around you, Join Chat Room, dating and meeting locals, then find their loves!";

            smsDetailText.setText(smsBody);

        } else if (KeywordConstants.check.equals(KeywordConstants.hotGirl)) {
            // hotGirl shows "Live Girls :", while liveGirls below shows "Chat With Girls :"; each
            // heading is the literal string, not the constant name.
            detailText.setText("Live Girls :");

            smsBody = "Welcome to live chat Voov Video App Advice Video chats with anyone in the grouped community whether they’re on mobile.\n\n" +
                    " Meet hot girl live-streaming apps, Voov is an app so popular app for live chat in google play store.\n\n " +
                    "Live Me is a live stream video app where you can interact with VJs through broadcasting.\n\n" +
                    " You can show your talents through live streaming and grow your fan club. \n\n" +
                    " You can chat with broadcasters near you and send virtual gifts to grab their attention. \n\n" +
                    " All the interaction is real time. \n\n" +
                    " Main Features - chat and Live Anywhere that you want - " +
                    "Free to download and use with smartphone (iPhone or Android) - Easy to get started " +
                    "with no profile creation or photos to take.\n\n" +
                    " Join and chat together - Meet new friends and enjoy with them - Lots of Event for everyone celebrities awaiting you - " +
                    "Earn money, just exchange your gifts - Become a VJ,Dance,Talk,Chat, Earn more income by upgrading star - Special live stream private room " +
                    "You can find out this app on google play store. We Recommend it.";

            smsDetailText.setText(smsBody);

        } else if (KeywordConstants.check.equals(KeywordConstants.liveGirls)) {
            detailText.setText("Chat With Girls :");

            smsBody = "Skype is a mostly free video chat, file sharing, and instant-messenger service owned by Microsoft. \n\n It’s quite possibly the most used, most well-known one of the bunch. " +
                    "Computer-to-computer calling is free, but if you want to call mobile phones or landlines from your Skype service, you have to pay a fee. \n\n For United States customers, " +
                    "these fees range from $3 to $14 per month. " +
                    "I use Skype to host video interviews with guests from around the world for a weekly podcast.";

            smsDetailText.setText(smsBody);

        } else if (KeywordConstants.check.equals(KeywordConstants.hotVideoCall)) {
            detailText.setText("Hot Video Chat :");

            smsBody = "Welcome to live chat Voov Video App Advice Video chats with anyone in the grouped community whether they’re on mobile.\n\n " +
                    "Meet hot girl live-streaming apps, Voov is an app so popular app for live chat in google play store. \n\n Live Me is a live stream video app where you can interact with VJs through broadcasting. " +
                    "\n\n You can show your talents through live streaming and grow your fan club. \n\n " +
                    "You can chat with broadcasters near you and send virtual gifts to grab their attention. " +
                    "\n\n All the interaction is real time. Main Features - chat and Live Anywhere that you want " +
                    "- Free to download and use with smartphone (iPhone or Android) - Easy to get started with no profile creation or photos to take. \n\n " +
                    "Join and chat together - Meet new friends and enjoy with them - Lots of Event for everyone celebrities awaiting you " +
                    "- Earn money, just exchange your gifts - Become a VJ,Dance,Talk,Chat, Earn more income by upgrading star - Special live stream private room " +
                    "You can find out this app on google play store. We Recommend it.";

            smsDetailText.setText(smsBody);

        } else if (KeywordConstants.check.equals(KeywordConstants.hotCoolGirls)) {
            detailText.setText("Cool Girls Chats :");

            smsBody = "Cool girls chats are anyone in the grouped community whether they’re on mobile.\n\n Meet hot girl live-streaming apps.We are chat online live chat.\n\n Meet the cool girls in this app and live streaming this app and visitor, are friendly share with images and text messages are send with friend that's ,so you are connected tio the hot cool girls and live chats." +
                    "\n\n Chat with new friends around you, Join Chat Room, dating and meeting locals, then find their loves! You can download this app and enjoying with hot, cool, sexy girls connecting to this app and enjoy to life.";

            smsDetailText.setText(smsBody);

        } else if (KeywordConstants.check.equals(KeywordConstants.beautifulGirls)) {
            detailText.setText("Beautiful Girls :");

            smsBody = "How to Enhance Video Quality Luckily.\n\n Enhancing your video quality is surprisingly easy.\n\n Use the following tips to wow the person on the other end of the connection-" +
                    "1.\n\n Invest in an HD Webcam Low - quality, built-in webcams leave you with a grainy, low-light look.\n\n A couple of years age my husband and I bought a $99 external HD webcam from Logitech " +
                    "and it vastly improved our video chat clarity.\n\n External webcams may not be ideal if you are chatting on a mobile devices, but they are small enough to clip to a laptop or desktop and they can make a real difference in your back tyo a windows or a bright light.\n\n " +
                    "When light is shining toward your back and into the camera lens, it makes everything in the foreground - that's you - show up dark.\n\n By turning your computer so you are side-lite or front-lit you can vastly improve your picture.\n\n " +
                    "Try to choose a wall or background that offers some contrast without being overly busy-but more importantly, provide space between your body and the background.\n\n While we had to rearrange the location of our router, it was " +
                    "well worth it - after more than 100 interviews, we haven't lost a single video call.";

            smsDetailText.setText(smsBody);


        } else if (KeywordConstants.check.equals(KeywordConstants.coolVideoCall)) {
            // Unlike the other headings, this one has no trailing colon.
            detailText.setText(" Girls Video call");
            smsBody = "You want to stream interviews from the video chat function directly to a YouTube channel.\n\n For instance, when I helped host the Blog Well Summit online conference series (geared toward health and wellness bloggers and focusing on blog design, branding, and development), we held our live interview panels through Google Hangouts." +
                    "\n\n Our viewers could watch and participate by joining in on YouTube, Google Hangouts";
            smsDetailText.setText(smsBody);


        }
    }

    /**
     * Builds an AdMob loader for the native id in prefs. Its success listener puts the ad into
     * templateView, and failures do nothing. The request is then sent with non-personalized extras
     * when consent is missing. The method returns before any ad arrives.
     */
    public void loadAdMobNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(LivestreamActivity.this, prefs.getString(AdPreferences.admobNativeId));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The wrapper and template are made visible only here, after an ad arrives, so
                // nothing shows if loading fails.
                nativeLayout.setVisibility(View.VISIBLE);
                templateView.setVisibility(View.VISIBLE);
                templateView.setNativeAd(unifiedNativeAd);

            }
        });
        // The failure callback is empty, so a failed load leaves both views as the layout had
        // them.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

        });
        // Default options with no settings changed, passed to the builder below.
        NativeAdOptions adOptions =
                new NativeAdOptions.Builder()
                        .build();

        builder.withNativeAdOptions(adOptions);


        // The loader must be built after the listener and options are set, because the builder
        // applies them at build time.
        AdLoader adLoader = builder.build();


        AdRequest.Builder request = new AdRequest.Builder();
        // Without consent, the request carries the non-personalized extras.
        if (!prefs.getConsent()) {
            request.addNetworkExtrasBundle(AdMobAdapter.class, prefs.createNonPersonalizedBundle());
        }
        // Sends the request asynchronously; onUnifiedNativeAdLoaded or onAdFailedToLoad reports
        // the outcome later.
        adLoader.loadAd(request.build());


    }

    @Override
    public void onBackPressed() {
        // Closes only this screen, with no ad and no navigation.
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Removing notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must come before setDescriptionText and the findViewById calls below, which look views
        // up in this layout.
        setContentView(R.layout.activity_livestream);

        // Runs before prefs exists, which is possible because it reads only KeywordConstants.
        setDescriptionText();

        prefs = new AdPreferences(this);


        // The three ad views are looked up before the loader branch because the ad callbacks use
        // them.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        templateView = findViewById(R.id.my_template);
        nativeLayout = findViewById(R.id.relative_native);

        // The value "0" selects AdMob; any other stored value sends the request to Facebook.
        if (prefs.getString(AdPreferences.adType).equals("0")) {
            loadAdMobNativeAd();
        } else {
            loadFbNativeAd();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
