/*
 * Drives the app's screens under Robolectric, each built from the ad configuration that reset
 * stores before every test through AdPreferences. Navigation is checked through the intents each
 * screen queues. The call screen is checked by advancing the paused main-looper clock with idle,
 * against a ShadowMediaPlayer video registered by startCall. AppHost supplies the shared helpers:
 * the server started around the detail test, the visible texts of a screen, and waiting until a
 * condition holds. Static state such as KeywordConstants.check is reset first, because Robolectric
 * does not clear static fields between tests.
 */
package com.quamelio.bhabhivideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import king.master.hindigril.R;

/** The screens after the splash: start, detail, categories, description and the video call. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The fifth saveConfig argument; AdMob native ad texts are expected to end with it.
     */
    static final String NATIVE_ID = "ca-app-pub-1234567890123456/1000000003";
    /**
     * The one video URL that the detail screen's list and startCall's stored list are expected to
     * hold.
     */
    static final String VIDEO = AppHost.BASE + "call.mp4";

    @Before
    public void reset() throws Exception {
        // Puts AppHost's interstitial state back before every test, so a click count left by one
        // test cannot change where another test's tap leads.
        AppHost.resetInterstitials();
        // Tile taps overwrite this static field, and two tests assert its new value, so it starts
        // from the same text every time.
        KeywordConstants.check = "Check";
        // Default configuration: a non-zero Audience Network native banner id and ad type "0".
        // Tests that need another configuration call saveConfig again before building a screen.
        saveConfig("1234567890123456_1000000003", "0");
    }

    /** Inter_Ad_Click 5: the first tap counts 4 and navigates without an interstitial. */
    private static void saveConfig(String fbNativeBannerId, String adType) {
        // The argument order matters. The fifth is NATIVE_ID, the ninth is the native banner id,
        // and the tenth is the id the Audience Network native ad texts are expected to show. After
        // that come the privacy URL, the click count 5, the ad type and the last flag.
        new AdPreferences(RuntimeEnvironment.getApplication()).saveAdConfig("pub-1234567890123456",
                "ca-app-pub-1234567890123456~1000000000", "ca-app-pub-1234567890123456/1000000001",
                "ca-app-pub-1234567890123456/1000000002", NATIVE_ID, "ca-app-pub-1234567890123456/1000000004",
                "1234567890123456_1000000001", "1234567890123456_1000000002", fbNativeBannerId,
                "1234567890123456_1000000004", "https://example.com/privacy-policy.html", 5, adType, "1");
    }

    @Test
    public void startScreenShowsStarRowUnlessIdIsZeroAndNativeAd() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.VISIBLE, start.findViewById(R.id.linear_star).getVisibility());
        assertTrue(AppHost.visibleTexts(start).contains("Native ad " + NATIVE_ID));

        // With the native banner id "0" and ad type "0", a fresh start screen hides its star row.
        // Only the newly built activity is checked, because the first one read the old
        // configuration.
        saveConfig("0", "0");
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.GONE, start.findViewById(R.id.linear_star).getVisibility());
    }

    @Test
    public void audienceNetworkNativeAdShowsOnEachScreen() {
        // Ad type "1" switches native ads to Audience Network. The expected text uses the tenth
        // saveConfig argument, not the native banner id stored just before it.
        saveConfig("1234567890123456_1000000003", "1");
        for (Activity screen : new Activity[]{Robolectric.buildActivity(StartActivity.class).setup().get(),
                Robolectric.buildActivity(GirlsActivity.class).setup().get(),
                Robolectric.buildActivity(LivestreamActivity.class).setup().get(),
                startCall().get()}) {
            // Runs the main-looper tasks that are already due without moving the clock, so ad
            // loads posted during setup have shown before the texts are read.
            idle(0);
            // The class name is the failure message, so a failing run names the screen without the
            // ad.
            assertTrue(screen.getLocalClassName(), AppHost.visibleTexts(screen).contains("Native ad 1234567890123456_1000000004"));
        }
    }

    @Test
    public void withoutConsentAdMobNativeAdsAreNonPersonalized() {
        // Stored consent false must make every screen, including MainActivity, request the AdMob
        // native ad as non-personalized.
        new AdPreferences(RuntimeEnvironment.getApplication()).setConsent(false);
        for (Activity screen : new Activity[]{Robolectric.buildActivity(MainActivity.class).setup().get(),
                Robolectric.buildActivity(StartActivity.class).setup().get(),
                Robolectric.buildActivity(GirlsActivity.class).setup().get(),
                Robolectric.buildActivity(LivestreamActivity.class).setup().get(),
                startCall().get()}) {
            idle(0);
            assertTrue(screen.getLocalClassName(), AppHost.visibleTexts(screen).contains("Non-personalized native ad served for unit " + NATIVE_ID));
        }
    }

    @Test
    public void shareOpensCategories() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.iv_share).performClick();
        // The share icon is expected to open the categories screen, GirlsActivity, not a share
        // chooser.
        assertEquals(GirlsActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startLeadsThroughDetailWithServerListToTheCall() throws Exception {
        // The detail screen fetches its list from AppHost's server, so the server runs only for
        // this test and is stopped in finally even when an assertion fails.
        AppHost.startServer();
        try {
            // Four bytes under files/call.mp4 are enough for the file to exist; only its URL,
            // VIDEO, is checked afterwards.
            Files.write(AppHost.data.resolve("files/call.mp4"), new byte[]{0, 0, 0, 24});
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            start.findViewById(R.id.iv_start).performClick();
            Activity detail = AppHost.next(start);
            assertTrue(detail instanceof DetailActivity);

            Button call = detail.findViewById(R.id.btn_call);
            // The call button is expected to become enabled only once the list has arrived, so the
            // test waits on it rather than for a fixed time.
            AppHost.idleUntil(call::isEnabled);
            // The list is stored as a set in AdPreferences, so exactly one entry, VIDEO, must have
            // been saved.
            assertEquals(Set.of(VIDEO), new AdPreferences(detail).getVideoList());
            call.performClick();
            assertEquals(RendringActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AppHost.stopServer();
        }
    }

    @Test
    public void tileOfIfBranchOpensItsDescription() {
        // The tile's intent is used to build the description screen directly, so the text comes
        // from the extra and not from navigation.
        Intent intent = tapTile(R.id.cool_girlsvideo, "cool_video_call");
        // The tap is also expected to set the static KeywordConstants.check to the tile's keyword.
        assertEquals(KeywordConstants.coolVideoCall, KeywordConstants.check);
        LivestreamActivity page = Robolectric.buildActivity(LivestreamActivity.class, intent).setup().get();
        // The leading space is part of the expected title text.
        assertEquals(" Girls Video call", text(page, R.id.detail));
        assertTrue(text(page, R.id.smsdetail).startsWith("You want to stream interviews"));
    }

    @Test
    public void tileOfSwitchOpensItsDescription() {
        Intent intent = tapTile(R.id.cv_hotgirl, "Video_Chat");
        assertEquals(KeywordConstants.hotGirl, KeywordConstants.check);
        LivestreamActivity page = Robolectric.buildActivity(LivestreamActivity.class, intent).setup().get();
        assertEquals("Live Girls :", text(page, R.id.detail));
        assertTrue(text(page, R.id.smsdetail).startsWith("Welcome to live chat Voov"));
    }

    /** Taps a tile; exactly one LivestreamActivity starts, with the one extra 1. */
    private static Intent tapTile(int tile, String extra) {
        GirlsActivity girls = Robolectric.buildActivity(GirlsActivity.class).setup().get();
        girls.findViewById(tile).performClick();
        Intent intent = shadowOf(girls).getNextStartedActivity();
        // A second queued intent would mean one tap started two screens, so the queue must be
        // empty after the first intent.
        assertNull(shadowOf(girls).getNextStartedActivity());
        assertEquals(LivestreamActivity.class.getName(), intent.getComponent().getClassName());
        // The key set must be exactly the one extra, so a stray extra also fails.
        assertEquals(Set.of(extra), intent.getExtras().keySet());
        assertEquals(1, intent.getIntExtra(extra, 0));
        return intent;
    }

    @Test
    public void callCountsDownThenPlaysAndEndsWithTheVideo() throws Exception {
        // Snapshot taken before the call, so only timer threads started by this call are checked
        // after it is destroyed.
        Set<Thread> timersBefore = timerThreads();
        ActivityController<RendringActivity> controller = startCall();
        RendringActivity call = controller.get();
        TextView timer = call.findViewById(R.id.txt_timer);
        View pane = call.findViewById(R.id.relative1);
        // The first tick comes a few ms after the start, so whole seconds left show truncated.
        assertTrue(timer.getText().toString().matches("Starting in [56] Second"));
        // The clock is now at 5 s of the 6 s countdown. Because of the tick offset, the text reads
        // 0 or 1 second left.
        idle(5000);
        assertTrue(timer.getText().toString().matches("Starting in [01] Second"));
        // At 6 s the countdown is over: the timer shows "Connecting...." and the pane covers the
        // video until it is prepared.
        idle(1000);
        assertEquals("Connecting....", timer.getText().toString());
        assertEquals(View.VISIBLE, pane.getVisibility());

        idle(1000); // the video is ready at 7 s
        assertEquals(View.GONE, pane.getVisibility());
        // The clock is at 7 s and the video runs 10 s, so it ends at 17 s. After 9.9 s more it is
        // 16.9 s and the call is still running.
        idle(9900);
        assertFalse(call.isFinishing());
        idle(200); // the 10 s video ends
        assertTrue(call.isFinishing());
        assertEquals("Call Ended by Front User !!", ShadowToast.getTextOfLatestToast());

        // Destroying the activity must stop its java.util.Timer, whose threads are named "Timer-"
        // and a number. Each new one is joined for up to 5 s, then must be dead.
        controller.pause().stop().destroy();
        for (Thread thread : timerThreads()) {
            if (!timersBefore.contains(thread)) {
                thread.join(5000);
                assertFalse("the call's timer ends with it", thread.isAlive());
            }
        }
    }

    @Test
    public void callPlaysItsVideoAgainWhenTheUserComesBack() {
        ActivityController<RendringActivity> controller = startCall();
        // By 8 s the video was prepared at 7 s, so the cover pane is already gone.
        idle(8000);
        assertEquals(View.GONE, controller.get().findViewById(R.id.relative1).getVisibility());
        // Pause, stop and one idle second, then restart and resume. Finishing 17.1 s later shows a
        // new player was prepared and played to its end, and not the first one resumed.
        controller.pause().stop();
        idle(1000);
        controller.restart().resume();
        idle(17100);   // the new player gets ready in 7 s and plays the 10 s video
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void callShowsCameraAndItsButtonsWork() throws Exception {
        // Camera id 0 faces back and id 1 faces front, so the opened id tells which camera the
        // screen picked.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        RendringActivity call = startCall().get();

        SurfaceView preview = call.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake holder only stores the callbacks, so the test fires surfaceCreated itself to
        // make the screen open its camera.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The front camera, id 1, opens first; flipping switches to the back camera, id 0.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        call.findViewById(R.id.img_flip).performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // Keeps the camera open after the flip so its release can be checked once the surface is
        // destroyed.
        Camera camera = call.camera;
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        assertTrue("the camera is free for other apps", shadowOf(camera).isReleased());

        ImageView mute = call.findViewById(R.id.img_mute);
        // Reads the player's private mediaPlayer field by reflection to reach the MediaPlayer
        // shadow that records volumes.
        Field sound = SimpleExoPlayer.class.getDeclaredField("mediaPlayer");
        sound.setAccessible(true);
        ShadowMediaPlayer player = shadowOf((MediaPlayer) sound.get(call.player));
        // The first tap mutes, with the mute drawable and volume 0. The second restores the unmute
        // drawable and volume 1.
        mute.performClick();
        assertEquals(R.drawable.mute, shadowOf(mute.getDrawable()).getCreatedFromResId());
        assertEquals(0f, player.getLeftVolume(), 0f);
        mute.performClick();
        assertEquals(R.drawable.unmute, shadowOf(mute.getDrawable()).getCreatedFromResId());
        assertEquals(1f, player.getRightVolume(), 0f);

        // The cut button ends the call at once by finishing the activity.
        call.findViewById(R.id.img_cut).performClick();
        assertTrue(call.isFinishing());
    }

    /** A call whose one stored video lasts 10 s and gets ready 7 s in, after the 6 s countdown. */
    private static ActivityController<RendringActivity> startCall() {
        // The stored list has only VIDEO, so it is the video the call plays.
        new AdPreferences(RuntimeEnvironment.getApplication()).setVideoList(List.of(VIDEO));
        // MediaInfo takes the duration and then the preparation delay in ms. The data source is
        // built from the same Uri as VIDEO so the shadow finds this info when the player is given
        // that URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(VIDEO)),
                new ShadowMediaPlayer.MediaInfo(10000, 7000));
        // setup runs create, start and resume, so the countdown is already running when the
        // controller is returned.
        return Robolectric.buildActivity(RendringActivity.class).setup();
    }

    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        // Scans all live threads for the default java.util.Timer thread name prefix.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) timers.add(thread);
        }
        return timers;
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task due by then; 0 runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
