/*
 * Runs a simulated video call in which a randomly chosen remote video plays full screen through
 * ExoPlayer while the device camera shows a local preview on a SurfaceView, with a banner and a
 * native ad beside them. onCreate does the setup: it loads ads of the type picked by the ad type
 * setting, starts a random video, ties the camera to the preview surface's lifecycle and starts a
 * six-second countdown that sets the shared connected flag. onPlayerStateChanged waits for both
 * that flag and a ready player before it hides the call layout and starts playback. The player is
 * released on pause, stop, back and destroy, and onResume rebuilds it from the stored videoLink.
 */
package com.quamelio.bhabhivideocall;

import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import king.master.hindigril.R;

/**
 * Acts as the ExoPlayer event listener that playVideo registers. Most of the listener callbacks
 * are left empty, and only onPlayerStateChanged acts.
 */
public class RendringActivity extends AppCompatActivity implements Player.EventListener {

    /**
     * Holder of surfaceView, set in onCreate. openCamera passes it to the camera as the preview
     * target, so the preview needs the surface to exist.
     */
    SurfaceHolder previewHolder = null;

    ImageView endCallButton;
    ImageView muteButton;
    ImageView flipButton;
    /**
     * The open camera, or null when none is open. Only openCamera and releaseCamera assign it.
     */
    Camera camera = null;
    /**
     * Id last requested by openCamera, 0 or 1 in this class. switchCamera flips it, and
     * configureCameraOrientation reads it.
     */
    int cameraId;
    /**
     * Holds the screen rotation constant first, then is overwritten with the computed preview
     * rotation in degrees.
     */
    private int displayRotation;

    NativeAdLayout nativeAdContainer;
    TemplateView myTemplate;
    RelativeLayout nativeLayout;
    RelativeLayout bannerContainer;

    /**
     * Current player. Each playVideo call replaces it, and releasePlayer releases it.
     */
    SimpleExoPlayer player;
    /**
     * Link of the video now playing, kept so onResume can build a new player for the same video.
     */
    String videoLink;
    /**
     * Set true by releasePlayer and back to false by playVideo. onResume rebuilds the player only
     * when it is true.
     */
    boolean playerReleased = false;
    /**
     * Repeating timer from onPlayerStateChanged that checks for the connect condition.
     * releasePlayer and each new state change cancel it.
     */
    Timer connectTimer;
    RelativeLayout callLayout;
    SurfaceView surfaceView;
    /**
     * Links copied from remoteConfig in onCreate, and the pool that playRandomVideo picks from.
     */
    List<String> videoUrls = new ArrayList<>();

    /**
     * Mute state shared by the mute button and playVideo, so a player rebuilt on resume keeps the
     * chosen volume.
     */
    Boolean soundOn = true;
    String logTag="MainActivity_Native";
    /**
     * Loads a Facebook native ad with the id from remoteConfig. Nothing changes on screen until
     * onAdLoaded shows both layouts and adds the rendered view. Failures are only logged.
     */
    private void loadNativeAd() {
        final NativeAd nativeAd = new NativeAd(this, remoteConfig.getString(AdPreferences.fbNativeId));
        NativeAdListener nativeAdListener=new NativeAdListener() {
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
                nativeLayout.setVisibility(View.VISIBLE);
                nativeAdContainer.setVisibility(View.VISIBLE);
                // Native ad is loaded and ready to be displayed
                Log.d(logTag, "Native ad is loaded and ready to be displayed!");
                // Inflate Native Ad into Container
                View adView = NativeAdView.render(RendringActivity.this, nativeAd);
                // The height in dp is converted to pixels with the screen density. For example,
                // 320 dp at density 2.625 gives 840 px.
                int heightDp = 320; // Desired height in dp
                int heightPx = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        heightDp,
                        getResources().getDisplayMetrics()
                );

                // Full width with the converted height. addView applies these params to the
                // rendered view.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        heightPx
                );

                // Add the native ad view to the native ad view container with the specified layout parameters
                nativeAdContainer.addView(adView, layoutParams);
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
        // The listener is attached through the load config, and loadAd then starts the request
        // that leads to the callbacks above.
        NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
        nativeAd.loadAd(loadAdConfig);
    }

    AdPreferences remoteConfig;
    TextView timerText;
    Boolean connected=false;
    ImageView loadingImage;

    /**
     * Toggles between camera ids 0 and 1 by reopening the camera, and any id other than 0 goes to
     * 0. A failed open is only logged, and cameraId then holds the new id with no camera open.
     */
    private void switchCamera() {
        int newCameraId=0;
        if (cameraId == 0) {
            newCameraId=1;
        } else {
            newCameraId=0;
        }
        boolean isSwitchSuccessful = openCamera(newCameraId);
        if (!isSwitchSuccessful) {
            Log.e("CAMERA","ERROR");
        }
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 2.75 gives 392 dp after the cast truncates it.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Sets cameraId first and releases any open camera before Camera.open, which frees the device
     * for the new open. Returns true only if the camera opened, was configured and started its
     * preview. An open failure is printed and leaves camera null, and an IOException from
     * setPreviewDisplay releases the camera again.
     */
    private boolean openCamera(int cameraid) {
        boolean result = false;
        cameraId = cameraid;

        releaseCamera();

        try {
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (camera != null) {
            try {
                configureCameraOrientation(camera);

                // Camera errors reach this callback and are ignored.
                camera.setErrorCallback(new Camera.ErrorCallback() {
                    @Override
                    public void onError(int error, Camera camera) {
                    }
                });

                // The first open runs from surfaceCreated, so the holder has a surface when it is
                // handed to the camera.
                camera.setPreviewDisplay(previewHolder);
                camera.startPreview();
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
                releaseCamera();
            }
        }

        return result;
    }

    /**
     * Clears both callbacks and stops the preview before release, then nulls camera so later calls
     * do nothing. An exception still leaves camera null, so openCamera can start over.
     */
    private void releaseCamera() {
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.setErrorCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", e.toString());
            camera = null;
        }
    }


    /**
     * Computes the preview rotation from the sensor's mounting angle and the screen rotation. For
     * the front camera, 360 minus the sum undoes the mirroring: orientation 270 with the screen at
     * 0 gives 270, then 90. For the back camera, the angle is orientation minus degrees plus 360:
     * orientation 90 with the screen at 0 gives 450, which the modulo below reduces to 90.
     */
    private void configureCameraOrientation(Camera camera) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);

        // Stays 0 if the rotation matches none of the four cases.
        int degrees = 0;
        displayRotation = getWindowManager().getDefaultDisplay().getRotation();

        switch (displayRotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            displayRotation = (cameraInfo.orientation + degrees) % 360;
            // Compensate the mirror effect
            displayRotation = 360 - displayRotation;
        } else {
            displayRotation = (cameraInfo.orientation - degrees + 360);
        }

        // Brings both branches into 0 to 359, covering the back camera's added 360 and the front
        // camera's 360 minus 0, which is 360.
        displayRotation = (displayRotation % 360);

        // This turns the preview display only. setRotation below records the same angle in the
        // camera parameters.
        camera.setDisplayOrientation(displayRotation);
        Camera.Parameters parameters = camera.getParameters();

        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is set only when the camera lists it, and the null check covers
        // a missing list.
        if (focusModes != null && focusModes.contains("continuous-picture")) {
            parameters.setFocusMode("continuous-picture");
        }

        // Set the rotation based on the display rotation
        parameters.setRotation(displayRotation);
        // Changes to parameters take effect only once they are written back here.
        camera.setParameters(parameters);

    }



    /**
     * Adds the AdMob banner view to bannerContainer before it loads. Both branches build a plain
     * request, and without consent the request also gets the non-personalized extras bundle from
     * remoteConfig. The adaptive size from getAdSize is set just before loadAd.
     */
    public void loadAdMobBanner() {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(
                remoteConfig.getString(AdPreferences.admobBannerId));
        bannerContainer.addView(adView);
        com.google.android.gms.ads.AdRequest.Builder builder;
        if (remoteConfig.getConsent()) {
            builder = new com.google.android.gms.ads.AdRequest.Builder();
        } else {
            builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, remoteConfig.createNonPersonalizedBundle());
        }
        com.google.android.gms.ads.AdRequest request = builder.build();
        adView.setAdSize(getAdSize());
        adView.loadAd(request);
    }

    /**
     * Builds an AdMob loader for a unified native ad. On success it shows nativeLayout and the
     * template and hands the ad to myTemplate. A load failure does nothing.
     */
    public void loadAdMobNative() {
        com.google.android.gms.ads.AdLoader adLoader = new com.google.android.gms.ads.AdLoader.Builder(this, remoteConfig.getString(AdPreferences.admobNativeId))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        // Handle the success case when a native ad is successfully loaded.
                        nativeLayout.setVisibility(View.VISIBLE);
                        myTemplate.setVisibility(View.VISIBLE);
                        myTemplate.setNativeAd(ad);

                    }
                })
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }
                })
                .withNativeAdOptions(new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                        .build()).build();
        // Make the ad request.
        com.google.android.gms.ads.AdRequest.Builder request = new com.google.android.gms.ads.AdRequest.Builder();
        // Without consent, the request carries the non-personalized extras.
        if (!remoteConfig.getConsent()) {
            request.addNetworkExtrasBundle(AdMobAdapter.class, remoteConfig.createNonPersonalizedBundle());
        }
        adLoader.loadAd(request.build());
    }

    /**
     * Creates a 50-dp-high Facebook banner with the id from remoteConfig and adds it to
     * bannerContainer. The later loadAd call carries the config with the listener, which only logs
     * errors.
     */
    public void loadFacebookBanner() {

        AdView adView = new AdView(
                this, remoteConfig.getString(AdPreferences.fbBannerId), AdSize.BANNER_HEIGHT_50
        );
        bannerContainer.addView(adView);
        adView.loadAd();
        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        // Ad loaded callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("Fb :",adError.getErrorMessage());
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                })
                .build();
        adView.loadAd(loadAdConfig);
    }


    /**
     * Picks a uniform random index into videoUrls and plays that link; with 5 links the index is 0
     * to 4. With an empty list, nextInt throws IllegalArgumentException, which the catch logs, so
     * no player is created.
     */
    public void playRandomVideo() {
        Log.e("DATAVIDEO", String.valueOf(videoUrls.size()));
        try {
            Random random = new Random();
            int randomIndex = random.nextInt(videoUrls.size());
            String randomString = videoUrls.get(randomIndex);
            // Play the selected video
            playVideo(randomString);
            Log.e("DATAVIDEO", String.valueOf(videoUrls.size()));
        } catch (Exception e) {
            Log.e("DATAVIDEO", e.toString());
        }
    }

    /**
     * Builds a new player for the link, records the link and clears playerReleased, and the volume
     * follows soundOn. playWhenReady is not set here, so the prepared video waits for
     * onPlayerStateChanged or onResume to start it.
     */
    public void playVideo(String link) {
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
        videoLink = link;
        playerReleased = false;
        player.setVolume(soundOn ? 1f : 0f);
        Uri uri = Uri.parse(link);

        String userAgent = Util.getUserAgent(this, "My_App");
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
        player.prepare(new ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri));
        // Registers this activity as the listener, so onPlayerStateChanged receives the state
        // changes.
        player.addListener(this);
        // The player is bound to the layout's PlayerView last, after it is prepared and the
        // listener is registered.
        PlayerView playerView = findViewById(R.id.playerview);
        playerView.setPlayer(player);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // A video that plays to its end closes the activity through onBackPressed, which also
        // releases the player.
        if (playbackState==Player.STATE_ENDED){
            onBackPressed();
            Toast.makeText(this, "Call Ended by Front User !!", Toast.LENGTH_SHORT).show();
        }
        // connected only becomes true when the six-second countdown finishes. The call layout is
        // hidden once the state is STATE_READY and the countdown is done. Resetting connected
        // makes this happen a single time.
        if (playbackState==Player.STATE_READY & connected){
            callLayout.setVisibility(View.GONE);
            player.setPlayWhenReady(true);
            connected=false;
        }
        else{
            // Polls every 2000 ms, starting at once, until the countdown sets connected.
            // playbackState is the value captured from this callback, so the repeated check can
            // only pass if that value was STATE_READY. Each state change replaces the timer of the
            // one before.
            if (connectTimer != null) {
                connectTimer.cancel();
            }
            connectTimer=new Timer();
            // The first check runs at once and later checks run every 2000 ms until the timer is
            // cancelled.
            connectTimer.scheduleAtFixedRate(new TimerTask() {

                @Override
                public void run() {
                    // Timer tasks run on the timer's own thread, so the view and player changes
                    // are posted to the UI thread.
                    RendringActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (playbackState==Player.STATE_READY & connected){
                                callLayout.setVisibility(View.GONE);
                                player.setPlayWhenReady(true);
                                connected=false;
                            }
                        }
                    });
                }
            }, 0, 2000);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Releases the player before the activity finishes, so playback stops with the call.
     */
    @Override
    public void onBackPressed() {
        releasePlayer();
        super.onBackPressed();

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }


    /**
     * Order matters here: remoteConfig must exist before any ad load or video list read, and the
     * layouts that the ad callbacks touch are looked up before the loads start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_rendring);


        remoteConfig=new AdPreferences(this);

        bannerContainer = findViewById(R.id.banner_container);
        callLayout=findViewById(R.id.relative1);

        nativeAdContainer = findViewById(R.id.native_ad_container);
         myTemplate = findViewById(R.id.my_template);
         nativeLayout=findViewById(R.id.relative_native);

        //Loading Ads
        if(remoteConfig.getString(AdPreferences.adType).equals("0")){
            loadAdMobBanner();
            loadAdMobNative();
        }
        else{
            loadFacebookBanner();
            loadNativeAd();
        }

       // Adding video URLs
        for (String videoId : remoteConfig.getVideoList()) {
            videoUrls.add(videoId);
        }
        playRandomVideo();

        surfaceView = findViewById(R.id.surfaceView);
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });

        previewHolder = surfaceView.getHolder();
        previewHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Opens camera id 1 each time the surface is created, so after a switch to 0 a
                // recreated surface returns to 1.
                boolean isCameraOpen = openCamera(1);
                if (!isCameraOpen) {
                    Log.e("CAMERA","ERROR");
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The camera goes with its preview surface and opens again when it is created.
                releaseCamera();
            }
        });




        loadingImage=findViewById(R.id.img_loding);
        // Glide loads the raw resource into the loading image, cropped to fill it.
        Glide.with(this)
                .load(R.raw.loder2)
                .centerCrop()
                .into(loadingImage);
        timerText=findViewById(R.id.txt_timer);
        // Counts down 6000 ms in 1000 ms ticks, and the text shows whole seconds through integer
        // division, so 5400 ms left shows 5. onFinish sets connected, which lets
        // onPlayerStateChanged hide the call layout.
        new  CountDownTimer(6000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText("Starting in "+millisUntilFinished/1000+" Second");
            }
            @Override
            public void onFinish() {
                //This function will execute when your set time is finished.
                connected=true;
                timerText.setText("Connecting....");
            }
        }.start();

        endCallButton = findViewById(R.id.img_cut);
        muteButton = findViewById(R.id.img_mute);
        flipButton=findViewById(R.id.img_flip);

        endCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchCamera();
            }
        });

        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips soundOn and its icon. The new volume goes to the current player if there
                // is one, and playVideo applies the same flag to later players.
                if (soundOn) {
                    muteButton.setImageResource(R.drawable.mute);
                    soundOn=false;
                }
                else{
                    muteButton.setImageResource(R.drawable.unmute);
                    soundOn=true;
                }
                if (player != null) {
                    player.setVolume(soundOn ? 1f : 0f);
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases once more at the end of the lifecycle. releasePlayer logs any exception from a
        // repeated release.
        releasePlayer();


    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause and onStop release the player, so a return to the call plays its video again.
        if (playerReleased) {
            playVideo(videoLink);
            // The call layout is gone only after the connect step has finished, so playback
            // restarts at once in that case. Otherwise the state callback and the countdown still
            // decide when to start.
            if (callLayout.getVisibility() == View.GONE) {
                player.setPlayWhenReady(true);
            }
        }
    }

    @Override
    public void onPause() {
        // Releases before super.onPause, so the video stops as soon as the activity leaves the
        // foreground.
        releasePlayer();
        super.onPause();



    }

    @Override
    public void onStop() {
        // Releases again on stop. releasePlayer also cancels connectTimer, so no check runs while
        // the activity is hidden.
        releasePlayer();
        super.onStop();

    }

    /**
     * Runs from onBackPressed, onPause, onStop and onDestroy, so it can run several times for the
     * same player. It also stops the connect timer. Exceptions are logged, not rethrown.
     */
    public void releasePlayer() {
        try {
            if (connectTimer != null) {
                connectTimer.cancel();
            }
            if (player != null) {
                player.setPlayWhenReady(false);
                player.release();
                // player is not cleared, so a later call releases the same instance again, and
                // onResume sees this flag and builds a new one.
                playerReleased = true;
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

    }





}
