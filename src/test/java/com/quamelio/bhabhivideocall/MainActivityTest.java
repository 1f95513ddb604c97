/*
 * Drives MainActivity under Robolectric against the local server started by AppHost, covering the
 * promo block, the ad views chosen by the saved ad type, the click counter posted to the server,
 * the retry after a failed promo request, the downloaded video banner, the privacy flow, the
 * interstitial shown on start taps, and the share, rate and privacy buttons. setUp clears the ad
 * singletons and starts the server on a fresh data copy; tearDown stops it, and a test may edit
 * the data in between to change the server's answers. save writes the ad settings that each screen
 * reads when it is built, so it must run before the activity is created.
 */
package com.quamelio.bhabhivideocall;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import king.master.hindigril.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Saved as the privacy url by save and expected back from the privacy button.
     */
    static final String PRIVACY = "https://example.com/privacy-policy.html";
    static final String STORE = "https://play.google.com/store/apps/details?id=king.master.hindigril";
    /**
     * The promo app's link as the server's data serves it; promo and install taps open it.
     */
    static final String LINK = "https://play.google.com/store/apps/details?id=com.example.placeholder";
    Application app;
    AdPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppHost.resetInterstitials();
        app = RuntimeEnvironment.getApplication();
        prefs = new AdPreferences(app);
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * The ad type picks the network: "0" gives the AdMob views and "1" the Audience Network ones,
     * as the two home tests show; the interstitial click count is 3.
     */
    private void save(String adType) {
        prefs.saveAdConfig("pub-1", "ca-app-pub-1~1", "ca-app-pub-1/1", "ca-app-pub-1/2", "ca-app-pub-1/3",
                "ca-app-pub-1/4", "1_1", "1_2", "1_3", "1_4", PRIVACY, 3, adType, "1");
    }

    private MainActivity home(String adType) throws Exception {
        save(adType);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The promo name is filled only after the server's answer arrives, so the screen is
        // returned once that request has finished.
        AppHost.idleUntil(() -> home.nameText.getText().length() > 0);
        return home;
    }

    private static String serverCount() {
        // Reads the click count the server now holds for app 1, as a string from the first data
        // entry.
        try (InputStream in = new URL(AppHost.BASE + "getMoreApp/1").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), UTF_8)).getJSONArray("data")
                    .getJSONObject(0).getString("count");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void setApp(String key, String value) throws Exception {
        Path config = AppHost.data.resolve("config.json");
        JSONObject json = new JSONObject(Files.readString(config));
        // Changes a field of the first app in the server's config, which the server answers with
        // from then on.
        json.getJSONArray("apps").getJSONObject(0).put(key, value);
        Files.writeString(config, json.toString());
    }

    /**
     * Follows first children until it reaches a TextView, since ad views wrap their text in
     * containers.
     */
    private static String text(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString()
                : text(((ViewGroup) view).getChildAt(0));
    }

    @Test
    public void adMobHomeShowsPromoBannerAndNativeTemplate() throws Exception {
        MainActivity home = home("0");
        // Both texts come from the server's data for the promo app.
        assertEquals("Placeholder App", home.nameText.getText().toString());
        assertEquals("A placeholder app for the promo block.", home.descText.getText().toString());
        assertTrue(home.promoContainer.isShown());
        // The banner is an image here, so the video view stays hidden.
        assertEquals(View.GONE, home.videoView.getVisibility());
        // The banner fills its view (the error fallback is the 48 px launcher icon); the icon is
        // the wide logo, not the square placeholder.
        ImageView banner = home.bannerImage, icon = home.iconImage;
        AppHost.idleUntil(() -> banner.getDrawable() != null);
        assertEquals(banner.getWidth(), banner.getDrawable().getIntrinsicWidth());
        AppHost.idleUntil(() -> icon.getDrawable().getIntrinsicWidth() > icon.getDrawable().getIntrinsicHeight());
        TextView headline = home.findViewById(R.id.native_headline);
        AppHost.idleUntil(() -> headline.isShown());
        // The text shows the saved native id, the fifth value in save, reached the ad request.
        assertEquals("Native ad ca-app-pub-1/3", headline.getText().toString());
        assertEquals("Ad", text(home.bannerContainer.getChildAt(0)));
    }

    @Test
    public void audienceNetworkHomeAddsNativeViewAndBannerBox() throws Exception {
        MainActivity home = home("1");
        assertTrue(home.nativeAdLayout.isShown());
        // Here the native text carries the tenth value in save, the Audience Network native id.
        assertEquals("Native ad 1_4", text(home.nativeAdLayout.getChildAt(0)));
        assertTrue(home.bannerContainer.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals("Ad", text(home.bannerContainer.getChildAt(0)));
    }

    @Test
    public void promoTapsPostCountOpenLinkBackSwapsPanesAndTitleExits() throws Exception {
        MainActivity home = home("0");
        // Opening the link also swaps the panes: the main ad area hides and the banner container
        // shows.
        home.promoContainer.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(LINK), open.getData());
        assertEquals(View.INVISIBLE, home.mainAdContainer.getVisibility());
        assertEquals(View.VISIBLE, home.bannerContainer.getVisibility());
        // The tap posts a click, so the server's count goes from 0 to "1"; the install button adds
        // the second.
        AppHost.idleUntil(() -> serverCount().equals("1"));
        home.installButton.performClick();
        assertEquals(Uri.parse(LINK), shadowOf(home).getNextStartedActivity().getData());
        AppHost.idleUntil(() -> serverCount().equals("2"));

        // The first back press only undoes the swap; the second hides the main ad area without
        // finishing, and only the title tap closes the screen.
        home.onBackPressed();
        assertEquals(View.VISIBLE, home.mainAdContainer.getVisibility());
        assertEquals(View.INVISIBLE, home.bannerContainer.getVisibility());
        home.onBackPressed();
        assertEquals(View.INVISIBLE, home.mainAdContainer.getVisibility());
        assertFalse(home.isFinishing());
        home.titleText.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void failedPromoRequestIsTriedOnceMore() throws Exception {
        AppHost.stopServer();
        AtomicInteger asked = new AtomicInteger();
        // Binds to the port in BASE, which the stopped server freed, so the screen's requests
        // reach this handler.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(AppHost.BASE).getPort()), 0);
        failing.createContext("/", exchange -> {
            asked.incrementAndGet();
            // A 500 with length -1 sends no body, so every promo request fails.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            save("0");
            Robolectric.buildActivity(MainActivity.class).setup();
            // Two requests are the first attempt and the single retry.
            AppHost.idleUntil(() -> asked.get() >= 2);
            // Half a second more of the screen's life asks nothing more.
            for (int i = 0; i < 50 && asked.get() == 2; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, asked.get());
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void videoBannerDownloadsPlaysAndTogglesSound() throws Exception {
        byte[] video = "not really a video".getBytes(UTF_8);
        // The file is served from the data copy, and setApp makes it the promo app's banner.
        Files.write(AppHost.data.resolve("files/promo.mp4"), video);
        setApp("banner", "promo.mp4");

        save("0");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        ShadowVideoView player = shadowOf(home.videoView);
        AppHost.idleUntil(() -> player.getOnPreparedListener() != null);
        // The download lands under the app's files directory with this fixed name, and the player
        // is pointed at that path.
        File file = new File(app.getFilesDir(), "Video Call/demo.mp4");
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));
        assertEquals(file.getPath(), player.getVideoURIString());
        assertTrue(home.videoView.isShown());
        assertEquals(View.GONE, home.bannerImage.getVisibility());

        MediaPlayer mediaPlayer = new MediaPlayer();
        // Preparing with a fresh MediaPlayer stands for playback starting; the screen then loops
        // it and shows the sound toggle.
        player.getOnPreparedListener().onPrepared(mediaPlayer);
        assertTrue(home.speakerContainer.isShown());
        assertTrue(mediaPlayer.isLooping());
        home.soundToggle.performClick();
        assertEquals(R.drawable.speoff, shadowOf(home.soundToggle.getDrawable()).getCreatedFromResId());
        // Muting sets the volume to 0 and unmuting back to 1, with the icon following each tap.
        assertEquals(0f, shadowOf(mediaPlayer).getLeftVolume(), 0f);
        home.soundToggle.performClick();
        assertEquals(R.drawable.speon, shadowOf(home.soundToggle.getDrawable()).getCreatedFromResId());
        assertEquals(1f, shadowOf(mediaPlayer).getRightVolume(), 0f);

        home.onBackPressed();
        assertEquals(View.GONE, home.speakerContainer.getVisibility());
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        controller.destroy();
        // Destroying the screen deletes the downloaded video.
        assertFalse(file.exists());
    }

    @Test
    public void startOpensPrivacyWhereAgreeOpensStartAndDisagreeCloses() throws Exception {
        MainActivity home = home("0");
        home.startButton.performClick();
        Privacy privacy = (Privacy) AppHost.next(home);
        // Disagreeing finishes the privacy screen, starts nothing and leaves the policy flag at
        // its default true.
        privacy.disagreeButton.performClick();
        assertTrue(privacy.isFinishing());
        assertNull(shadowOf(privacy).getNextStartedActivity());
        assertTrue(prefs.getPolicy());

        home.startButton.performClick();
        privacy = (Privacy) AppHost.next(home);
        // Agreeing starts StartActivity and clears the policy flag, so later start taps skip the
        // privacy screen.
        privacy.agreeButton.performClick();
        assertEquals(StartActivity.class.getName(),
                shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(privacy.isFinishing());
        assertFalse(prefs.getPolicy());
    }

    @Test
    public void startShowsInterstitialWhenCounterReachesMultiple() throws Exception {
        save("0");
        // With the policy already accepted, start taps go straight to StartActivity.
        prefs.setPolicy(false);
        AdMobInterstitialManager ads = AdMobInterstitialManager.getInstance();
        ads.init(app);
        AppHost.idleUntil(ads::isLoaded);
        MainActivity home = home("0");
        // Traced from the default 1: tap 1 gives 2 with no ad, tap 2 gives 4 with an ad, then 5,
        // then 7, so a plain tap adds one and a tap with an ad adds two.
        int[] counts = {2, 4, 5, 7};
        for (int tap = 1; tap <= 4; tap++) {
            home.startButton.performClick();
            boolean ad = tap % 2 == 0;
            // The ad is used up and StartActivity waits for its close callback.
            assertEquals(ad, shadowOf(home).peekNextStartedActivity() == null);
            assertEquals(ad, !ads.isLoaded());
            // On ad taps StartActivity arrives only after the ad closes, which next waits for by
            // idling the looper.
            Intent next = AppHost.next(home).getIntent();
            assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(counts[tap - 1], prefs.getInterstitialAdCount());
            // Waits for the next ad to load so that the following ad tap has one to show.
            AppHost.idleUntil(ads::isLoaded);
        }
    }

    @Test
    public void shareRateAndPrivacyButtonsStartTheirIntents() throws Exception {
        MainActivity home = home("0");
        home.shareButton.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String message = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text names the app and carries its store page.
        assertTrue(message.contains("Video Call"));
        assertTrue(message.contains(STORE));

        home.rateButton.performClick();
        // The store app's scheme is tried first.
        assertEquals(Uri.parse("market://details?id=king.master.hindigril"),
                shadowOf(home).getNextStartedActivity().getData());
        // With no store app the web page opens.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, Robolectric throws when no activity resolves an intent, so the
        // store intent fails and the screen falls back to the web page registered above.
        shadowOf(app).checkActivities(true);
        home.rateButton.performClick();
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
        // Turned off again so the privacy tap below is not checked against resolvers.
        shadowOf(app).checkActivities(false);

        home.privacyButton.performClick();
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(PRIVACY), privacy.getData());
    }
}
