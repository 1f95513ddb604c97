/*
 * Shows a home screen that loads a banner ad and a native ad from one of two ad networks, fetches
 * one promoted app from a server and shows it with either an image or a looping video, and handles
 * the Start, Share, Rate and Privacy buttons. onCreate binds the views, picks the network from a
 * stored setting, sets videoFile and calls fetchMoreApps. A successful response fills the promo
 * block and, for a video banner, calls playOrDownloadVideo, which plays the cached file or starts
 * DownloadTask to fetch it first. The promo click handlers and onBackPressed share the visibility
 * of mainAdContainer as a two-state toggle, and onDestroy deletes the cached video.
 */
package com.quamelio.bhabhivideocall;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.bumptech.glide.Glide;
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
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import king.master.hindigril.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    
    ImageView startButton, shareButton, rateButton, privacyButton, bannerImage, iconImage, soundToggle;
    TextView titleText, nameText, descText;
    Button installButton;
    VideoView videoView;
    MediaPlayer mediaPlayer;
    RelativeLayout nativeContainer, mainAdContainer, promoContainer, speakerContainer;
    File videoFile;
    NativeAdLayout nativeAdLayout;
    /**
     * Set to true only by the title text's click handler; while false, onBackPressed toggles
     * panels instead of leaving the activity.
     */
    boolean exiting = false;
    AdPreferences appPreferences;
    RelativeLayout bannerContainer;
    String nativeTag = "MainActivity_Native";
    /**
     * Click total taken from the promo entry's count field and raised locally by each promo click
     * before being posted, so posts go 42, 43 and so on after a fetched count of 41.
     */
    int clickCount;
    TemplateView nativeTemplate;
    /**
     * Guards fetchMoreApps so a failed request starts at most one fresh fetch.
     */
    boolean moreAppsRetried = false;

    /**
     * Shared by both prepared-listener toggles, so mute state persists across a replay of the
     * video.
     */
    boolean soundOn = true;
    /**
     * The default contains no ".mp4", so onBackPressed leaves the speaker icon alone until a video
     * promo has been fetched.
     */
    String bannerUrl = "demo";
    /**
     * Requests a Facebook native ad; the container stays hidden unless onAdLoaded fires, because
     * failure is only logged.
     */
    private void loadFacebookNativeAd() {

        // Instantiate a NativeAd object.
        final NativeAd nativeAd = new NativeAd(this, appPreferences.getString(AdPreferences.fbNativeId));

        NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(nativeTag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load

                Log.e(nativeTag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
               // Both the outer container and the ad layout start hidden and are revealed only
               // once an ad exists.
               nativeContainer.setVisibility(View.VISIBLE);
               nativeAdLayout.setVisibility(View.VISIBLE);
                Log.d(nativeTag, "Native ad is loaded and ready to be displayed!");

                // Inflate Native Ad into Container
                View adView = NativeAdView.render(MainActivity.this,nativeAd);
                // The rendered ad is given a fixed height of 320 dp, converted to pixels for the
                // current screen; at density 2.0 that is 640 px.
                int sizeInDp = 320;
                int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeInDp,
                        getResources().getDisplayMetrics());
                // Match-parent width with the computed pixel height; adding again on a second load
                // would stack another ad view.
                nativeAdLayout.addView(adView,new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, pixels));
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(nativeTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(nativeTag, "Native ad impression logged!");
            }
        }).build();

        // Load ad
        nativeAd.loadAd(loadAdConfig);

    }

    /**
     * Computes the screen width in dp and asks AdMob for an anchored adaptive banner of that width
     * for the current orientation.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density give dp; for example 1080 px at density 2.75 gives 392 dp,
        // truncated by the int cast.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Builds an AdMob banner in bannerContainer, using a non-personalized request when the stored
     * consent flag is false.
     */
    public void loadAdMobBanner(){
        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdUnitId(appPreferences.getString(AdPreferences.admobBannerId));
        // bannerContainer must already be bound by findViewById, which onCreate does before
        // calling this.
        bannerContainer.addView(mAdView);
        AdRequest adRequest ;
        if (appPreferences.getConsent()){
            adRequest  = new AdRequest.Builder().build();
        }else {
            adRequest  = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, appPreferences.createNonPersonalizedBundle()).build();
        }

        // The size is set before loadAd, as AdMob needs both ad unit and size in place before a
        // load.
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        mAdView.setAdSize(adSize);
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
    }
    /**
     * Loads one AdMob unified native ad into the template view; on failure nothing is shown, since
     * onAdFailedToLoad is empty.
     */
    public void loadAdMobNativeAd(){
        AdLoader.Builder builder = new AdLoader.Builder(this, appPreferences.getString(AdPreferences.admobNativeId));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // The shared nativeContainer is revealed here just as in the Facebook path; only
                // one path runs per launch, chosen by adType.
                nativeContainer.setVisibility(View.VISIBLE);
                nativeTemplate.setVisibility(View.VISIBLE);
                nativeTemplate.setNativeAd(nativeAd);
            }
        });

        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).withNativeAdOptions(new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build()).build();

        AdRequest.Builder request = new AdRequest.Builder();
        // Without consent, the request carries the non-personalized extras.
        if (!appPreferences.getConsent()) {
            request.addNetworkExtrasBundle(AdMobAdapter.class, appPreferences.createNonPersonalizedBundle());
        }
        adLoader.loadAd(request.build());
    }
    /**
     * Posts the promoted app's id and its new click count as form fields to the URL from
     * SplashScreen.stringUpdateJNI(); the reply or error is only logged.
     */
    public void postCount(String id, String count) {
        Request<String> stringRequest = new StringRequest(Request.Method.POST, SplashScreen.stringUpdateJNI(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d(nativeTag, response);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(nativeTag, error.toString());
                    }

                }) {
            // Volley sends these pairs as the form-encoded body of the POST.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("count", count);
                return params;
            }
        };
        // 5-second first timeout with one retry; a backoff multiplier of 1.0 doubles the timeout,
        // so the retry waits 10 seconds.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(5000, 1, 1.0f));
        // A new request queue is created for each post.
        com.android.volley.toolbox.Volley.newRequestQueue(MainActivity.this).add(stringRequest);
    }
    /**
     * Adds a 50 dp high Facebook banner to bannerContainer; errors are logged and the other
     * callbacks do nothing.
     */
    public void loadFacebookBanner(){

        final AdView adView = new AdView(this, appPreferences.getString(AdPreferences.fbBannerId),AdSize.BANNER_HEIGHT_50);

        bannerContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        adView.loadAd(adView.buildLoadAdConfig()
                .withAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("Fb :",adError.getErrorMessage());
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
                })
                .build());
    }
    /**
     * Plays the promo video from the app folder if videoFile already exists, otherwise downloads
     * videoUrl under videologoName and plays it after the download; the name passed must match
     * videoFile's name for the downloaded file to be the one played.
     */
    public void playOrDownloadVideo(String videologoName, String videoUrl) {
// media player
        File appFolder = new File(getApplicationContext().getFilesDir() + "/" + getString(R.string.app_name) + "/");
        // The app folder sits under internal files and is named after the app name string.
        if (!appFolder.exists()) {
            // FileOutputStream in DownloadTask does not create parent folders, so the folder must
            // exist before the download starts.
            appFolder.mkdirs();
        }
        // The cached copy is reused only within one activity lifetime, because onDestroy deletes
        // it.
        if (videoFile.exists()) {
            Log.e("DOWNLOAD","Video Already downloaded");
            // The local file path string is parsed as the video URI.
            videoView.setVideoURI(Uri.parse(String.valueOf(videoFile)));
            videoView.requestFocus();
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e("VIDEOVIEW","onError");
                    // Returning true marks the error handled, so VideoView shows no error dialog.
                    return true;
                }
            });
            // This branch mirrors onPostExecute in DownloadTask; changes to playback setup have to
            // be made in both places.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    // Kept in a field so other code can reach the prepared player.
                    MainActivity.this.mediaPlayer = mediaPlayer;
                    // Looping keeps the promo video replaying while the screen is open.
                    mediaPlayer.setLooping(true);
                    speakerContainer.setVisibility(View.VISIBLE);
                    soundToggle.setImageResource(R.drawable.speon);
                    Log.e("VIDEOVIEW","ONPREPARE");

                    // Each tap flips soundOn and sets both channel volumes to 0 or 1 to match,
                    // swapping the icon too.
                    soundToggle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (soundOn){
                                    soundToggle.setImageResource(R.drawable.speoff);
                                    soundOn = false;
                                    mediaPlayer.setVolume(0,0);
                                }else {
                                    soundToggle.setImageResource(R.drawable.speon);
                                    soundOn = true;
                                    mediaPlayer.setVolume(1,1);
                                }
                            }catch (Exception e){
                                Log.e("VIDEOVIEW",e.toString());
                            }

                        }
                    });

                }
            });


        }else {
            // Runs the download off the main thread; onPostExecute starts playback only if the
            // result is null.
            new DownloadTask(this).execute(videoUrl,videologoName);
        }
    }
    /**
     * On success this fills the promo block and wires both click handlers. The id, count and
     * appLink come from the first data entry. A failed request is tried once more.
     */
    public void fetchMoreApps() {
        // GET to the more-apps base URL plus "getMoreApp/" plus the stored moreApp key.
        Request<String> apiRequest = new StringRequest(
                SplashScreen.stringMoreJNI() + "getMoreApp/" + appPreferences.getString(AdPreferences.moreApp),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject= new JSONObject(response);
                            // Only status "1" fills the promo; any other value just logs, leaving
                            // the promo block hidden.
                            String status = jsonObject.getString("status");
                            jsonObject.getString("message");
                            if ( status.equals("1")){
                                // Only the first entry of the data array is used; an empty array
                                // throws JSONException, caught below.
                                JSONObject dataObject = jsonObject.getJSONArray("data").getJSONObject(0);
                                // A missing key makes getString throw, skipping the whole promo
                                // setup through the catch below.
                                final String id = dataObject.getString("id");
                                final String name = dataObject.getString("name");
                                String desc = dataObject.getString("description");
                                String icon = dataObject.getString("logo");
                                // Stored in the field so onBackPressed can check later whether the
                                // promo is a video.
                                bannerUrl = dataObject.getString("banner");
                                final String appLink = dataObject.getString("app_link");
                                String clickS = dataObject.getString("count");
                                // Starts the local click total from the server's count.
                                clickCount = Integer.parseInt(clickS);

                                promoContainer.setVisibility(View.VISIBLE);

                                // A banner path containing ".mp4" selects video playback; any
                                // other value is loaded as an image.
                                if (bannerUrl.contains(".mp4")){

                                    // The banner path is relative and is prefixed with the
                                    // more-apps base URL; "demo.mp4" matches the file name of
                                    // videoFile set in onCreate.
                                    playOrDownloadVideo("demo.mp4", SplashScreen.stringMoreJNI()+bannerUrl);
                                    videoView.setVisibility(View.VISIBLE);

                                    videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                        @Override
                                        public boolean onError(MediaPlayer mp, int what, int extra) {
                                            Log.e("VIDEOVIEW","onError");

                                            return true;
                                        }
                                    });
                                }else {
                                    bannerImage.setVisibility(View.VISIBLE);
                                    // The image path is also prefixed with the base URL; on load
                                    // failure the launcher foreground icon is shown.
                                    Glide.with(MainActivity.this).load(
                                            SplashScreen.stringMoreJNI()+bannerUrl)
                                            .error(R.mipmap.ic_launcher_foreground).into(bannerImage);
                                }
                                nameText.setText(name);
                                descText.setText(desc);
                                // Unlike the banner, the icon URL is used as given with no base
                                // prefix.
                                Glide.with(MainActivity.this).load(
                                        icon)
                                        .placeholder(R.mipmap.ic_launcher_foreground)
                                        .into(iconImage);
                                // Tapping the promo block or the install button runs the same
                                // steps: post the raised count, swap to the banner panel, pause
                                // video, then open appLink.
                                promoContainer.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The count is raised before posting, so the server
                                        // receives the new total.
                                        clickCount+=1;
                                        postCount(id,String.valueOf(clickCount));

                                        // Making mainAdContainer INVISIBLE is the state
                                        // onBackPressed checks to restore the promo panel on the
                                        // next back press.
                                        mainAdContainer.setVisibility(View.INVISIBLE);

                                        speakerContainer.setVisibility(View.GONE);
                                        bannerContainer.setVisibility(View.VISIBLE);
                                        if (videoView != null){
                                            videoView.pause();
                                        }

                                        // appLink is opened with ACTION_VIEW; if no app can handle
                                        // it, a toast is shown instead of a crash.
                                        final Uri uri = Uri.parse(appLink);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        try {
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            MainActivity.this.startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            Toast.makeText(MainActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });

                                // Same steps as the promo block's handler; the two must be kept in
                                // step.
                                installButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        clickCount+=1;
                                        postCount(id,String.valueOf(clickCount));

                                        mainAdContainer.setVisibility(View.INVISIBLE);
                                        speakerContainer.setVisibility(View.GONE);
                                        bannerContainer.setVisibility(View.VISIBLE);
                                        if (videoView != null){
                                            videoView.pause();
                                        }
                                        final Uri uri = Uri.parse(appLink);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                        try {
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            MainActivity.this.startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            Toast.makeText(MainActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });


                            }else {
                                Log.e("AllGata","Somthing Wrong !!");
                            }
                        } catch (JSONException e) {
                            // Parse errors are logged and the promo stays hidden; no retry happens
                            // here, unlike network errors.
                            e.printStackTrace();
                            Log.e("AllGata",e.toString());

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failure, as on an offline device, is tried once more, not in a loop.
                        if (!moreAppsRetried) {
                            // The flag is set before the recursive call, so the second failure
                            // does not trigger a third fetch.
                            moreAppsRetried = true;
                            fetchMoreApps();
                        }
                    }
                });

        // 15-second first timeout with one Volley retry that waits 30 seconds, on top of the
        // single re-fetch above.
        apiRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000, 1,
                1.0f));

        com.android.volley.toolbox.Volley.newRequestQueue(this).add(apiRequest);
    }
    /**
     * Back presses toggle between the promo panel and the banner panel; the activity only closes
     * when exiting is true.
     */
    @Override
    public void onBackPressed(){

        if (exiting) {
            // Reached only after the title text sets exiting, which then calls this method.
            super.onBackPressed();
            return;
        }else
            if (mainAdContainer.getVisibility() == View.INVISIBLE) {
                // Restores the promo panel that a promo click or an earlier back press hid, and
                // resumes the video.
                bannerContainer.setVisibility(View.INVISIBLE);
                mainAdContainer.setVisibility(View.VISIBLE);
                if(bannerUrl.contains(".mp4")){
                    // The speaker control is shown again only for a video promo, judged by
                    // bannerUrl.
                    speakerContainer.setVisibility(View.VISIBLE);
                }

                if (videoView != null){
                    // Resumes the paused video; start on a VideoView with no URI set plays
                    // nothing.
                    videoView.start();
                }

            }else {
                // Hides the promo panel and shows the banner, so a second back press returns to
                // the promo.
                bannerContainer.setVisibility(View.VISIBLE);
                mainAdContainer.setVisibility(View.INVISIBLE);
                if(bannerUrl.contains(".mp4")){
                    speakerContainer.setVisibility(View.GONE);
                }
                if (videoView != null){
                    videoView.pause();
                }

            }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        // Preferences must exist before the ad loaders below, which read ad unit ids and consent
        // from them.
        appPreferences = new AdPreferences(MainActivity.this);

        // The ad containers are bound before the loaders run, since the banner loaders add views
        // to bannerContainer at once.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        nativeTemplate = findViewById(R.id.my_template);
        nativeContainer = findViewById(R.id.relative_native);
        bannerContainer = findViewById(R.id.banner_container);
        // "0" selects AdMob; any other stored value, including a missing one that matches nothing,
        // selects Facebook.
        if (appPreferences.getString(AdPreferences.adType).equals("0")){

            loadAdMobBanner();
            loadAdMobNativeAd();
        }else {

            loadFacebookBanner();
            loadFacebookNativeAd();

        }

        // Initialize items
        startButton = findViewById(R.id.iv_start);
        shareButton = findViewById(R.id.iv_share);
        rateButton = findViewById(R.id.iv_rate);
        privacyButton = findViewById(R.id.iv_privacy);
        titleText = findViewById(R.id.txt1);
        mainAdContainer = findViewById(R.id.main_ad_container);
        promoContainer = findViewById(R.id.relaative_ad);
        speakerContainer = findViewById(R.id.relative_sp);
        // The only path that sets exiting, so tapping the title closes the screen through
        // onBackPressed.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exiting = true;
                onBackPressed();
            }
        });
        bannerImage = findViewById(R.id.img_banner);
        iconImage = findViewById(R.id.img_icon);
        soundToggle = findViewById(R.id.img_sp);
        nameText = findViewById(R.id.txt_name);
        descText = findViewById(R.id.txt_des);

        installButton = findViewById(R.id.btn_install);

        videoView = findViewById(R.id.videoview);

        // videoFile must be set before fetchMoreApps can lead to playOrDownloadVideo and before
        // onDestroy, which both read it.
        videoFile = new File(getApplicationContext().getFilesDir() + "/" + getString(R.string.app_name) + "/demo.mp4");
        // Starts the promo request; its callbacks use the views bound just below, which are all
        // set before Volley delivers a response on the main thread.
        fetchMoreApps();

        // Start / Share / Rate / Privacy buttons
        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent activityChangeIntent=null;
                // When the policy flag is true, Start opens the Privacy screen and no interstitial
                // logic runs.
                if (appPreferences.getPolicy()){
                    activityChangeIntent = new Intent(MainActivity.this, Privacy.class);
                }else {

                    // The counter is updated through incrementInterstitialAdCount with
                    // interAdClick minus 2, then read back for the check.
                    int interClick = appPreferences.getInt(AdPreferences.interAdClick);
                    appPreferences.incrementInterstitialAdCount(interClick-2);
                    int count = appPreferences.getInterstitialAdCount();
                    // An interstitial is shown when the count is a multiple of interAdClick; for
                    // example, with interAdClick 3, counts 3, 6 and 9 show an ad.
                    if (count % appPreferences.getInt(AdPreferences.interAdClick) == 0){
                        if (appPreferences.getString(AdPreferences.adType).equals("0")){
                            // StartActivity opens only after the ad closes, from the callback.
                            AdMobInterstitialManager.getInstance().showAd(new AdMobInterstitialManager.AdClosedCallback() {
                                @Override
                                public void onAdClosed() {
                                    Intent activityChangeIntent = new Intent(MainActivity.this, StartActivity.class);
                                    startActivity(activityChangeIntent);
                                }
                            });
                        }else {
                            FbInterstitialManager.getInstance().showAd(new FbInterstitialManager.InterstitialCallback() {
                                @Override
                                public void onFinished() {
                                    Intent activityChangeIntent = new Intent(MainActivity.this, StartActivity.class);
                                    startActivity(activityChangeIntent);

                                }
                            });
                        }

                            // Returning here keeps the final startActivity from opening
                            // StartActivity a second time before the ad callback does.
                            return;


                    }else {
                        // When no ad is due, StartActivity opens straight away.
                        activityChangeIntent = new Intent(MainActivity.this, StartActivity.class);
                    }

                }
                // activityChangeIntent is never null here: every path that leaves it null returns
                // above.
                startActivity(activityChangeIntent);

            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationInfo());
                    // The message is the app name, then the share text, then the store link built
                    // from the package name.
                    String shareMessage1= "\n" + getString(R.string.app_name) + "\n";
                    String shareMessage= "\n" + getResources().getString(R.string.share_text) + "\n\n";
                    shareMessage = shareMessage1  + shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // A chooser lets the user pick the target app each time.
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch(Exception e) {
                    // Any failure is rethrown unchecked, which ends the app rather than being
                    // ignored.
                    throw new RuntimeException(e);

                }

            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the market scheme first and falls back to the web store page when no app
                // handles it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id="
                                    + getPackageName())));
                }

            }
        });
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the Privacy_Url that SplashScreen saved.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(appPreferences.getString(AdPreferences.privacyUrl))));
            }
        });


    }

    /**
     * Deletes the cached promo video so the next activity instance downloads it again.
     */
    @Override
    protected void onDestroy() {

        if (videoFile.exists()){
            // The file is removed before super.onDestroy runs.
            videoFile.delete();
        }
        super.onDestroy();
    }

    /**
     * Downloads params[0] into the app folder under the name params[1], then plays videoFile. It
     * returns null on success, null when cancelled, or an error description, which plays nothing.
     */
    private class DownloadTask extends AsyncTask<String,Integer,String> {
        /**
         * Used only to get the power service for the wake lock.
         */
        private Context context;
        /**
         * Acquired in onPreExecute and released in onPostExecute.
         */
        private PowerManager.WakeLock wakeLock;
        public DownloadTask(Context context) {
            this.context = context;
        }

        /**
         * Streams params[0] to the app folder in 4 KB chunks, reporting percent progress when the
         * length is known.
         */
        @Override
        protected String doInBackground(String... params) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;

            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // Any status other than 200 returns a message rather than null, so onPostExecute
                // logs it and plays nothing.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                // getContentLength returns -1 when the server sends no length; progress is then
                // not published.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();

                // Writes to the app folder under params[1], which playOrDownloadVideo created
                // beforehand.
                output = new FileOutputStream(getApplicationContext().getFilesDir() + "/" + getString(R.string.app_name) + "/" + params[1]);
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // stop if the task was cancelled
                    if (isCancelled()) {
                        // Cancellation returns null, and AsyncTask then calls onCancelled instead
                        // of onPostExecute.
                        input.close();
                        return null;
                    }
                    total += count;
                    // total is a long, so total times 100 cannot overflow an int; for example 2048
                    // of 8192 bytes gives 25.
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }

            } catch (Exception e) {
                // Any failure, such as a bad URL or I/O error, becomes a non-null result
                // describing it.
                return e.toString();
            } finally {
                // Streams are closed and the connection released on every exit path; close errors
                // are ignored.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            // null signals success to onPostExecute.
            return null;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running during the download even if the screen
            // turns off.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wakeLock.acquire();
        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Progress is only logged, not shown on screen.
            Log.e("DOWNLOAD",String.valueOf(progress[0]));
        }
        @Override
        protected void onPostExecute(String result) {
            // Released before the result check so both success and failure give up the lock.
            wakeLock.release();
            if (result != null) {
                Log.e("DOWNLOAD", result);
                return;
            }
            Log.e("DOWNLOAD","Video Download Sucess");
            // Plays the fixed videoFile path, not params[1], so the two names must match.
            videoView.setVideoURI(Uri.parse(String.valueOf(videoFile)));
            videoView.requestFocus();
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e("VIDEOVIEW","onError");
                    return true;
                }
            });
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    MainActivity.this.mediaPlayer = mediaPlayer;
                    mediaPlayer.setLooping(true);
                    speakerContainer.setVisibility(View.VISIBLE);
                    soundToggle.setImageResource(R.drawable.speon);
                    Log.e("VIDEOVIEW","ONPREPARE");

                    soundToggle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (soundOn){
                                    soundToggle.setImageResource(R.drawable.speoff);
                                    soundOn = false;
                                    mediaPlayer.setVolume(0,0);
                                }else {
                                    soundToggle.setImageResource(R.drawable.speon);
                                    soundOn = true;
                                    mediaPlayer.setVolume(1,1);
                                }
                            }catch (Exception e){
                                Log.e("VIDEOVIEW",e.toString());
                            }

                        }
                    });

                }
            });
        }
    }
}
