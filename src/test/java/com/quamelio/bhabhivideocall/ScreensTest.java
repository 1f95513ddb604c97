package com.quamelio.bhabhivideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import king.master.hindigril.R;

/** The screens after the splash: start, detail, categories, description and the video call. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static final String NATIVE_ID = "ca-app-pub-1234567890123456/1000000003";
    static final String VIDEO = AppHost.BASE + "call.mp4";

    @Before
    public void reset() throws Exception {
        AppHost.resetInterstitials();
        KeywordConstants.check = "Check";
        saveConfig("1234567890123456_1000000003");
    }

    /** AdMob ads, Inter_Ad_Click 5: the first tap counts 4 and navigates without an interstitial. */
    private static void saveConfig(String fbNativeBannerId) {
        new AdPreferences(RuntimeEnvironment.getApplication()).saveAdConfig("pub-1234567890123456",
                "ca-app-pub-1234567890123456~1000000000", "ca-app-pub-1234567890123456/1000000001",
                "ca-app-pub-1234567890123456/1000000002", NATIVE_ID, "ca-app-pub-1234567890123456/1000000004",
                "1234567890123456_1000000001", "1234567890123456_1000000002", fbNativeBannerId,
                "1234567890123456_1000000004", "https://example.com/privacy-policy.html", 5, "0", "1");
    }

    @Test
    public void startScreenShowsStarRowUnlessIdIsZeroAndNativeAd() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.VISIBLE, start.findViewById(R.id.linear_star).getVisibility());
        assertTrue(AppHost.visibleTexts(start).contains("Native ad " + NATIVE_ID));

        saveConfig("0");
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.GONE, start.findViewById(R.id.linear_star).getVisibility());
    }

    @Test
    public void shareOpensCategories() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.iv_share).performClick();
        assertEquals(GirlsActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startLeadsThroughDetailWithServerListToTheCall() throws Exception {
        AppHost.startServer();
        try {
            Files.write(AppHost.data.resolve("files/call.mp4"), new byte[]{0, 0, 0, 24});
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            start.findViewById(R.id.iv_start).performClick();
            Activity detail = AppHost.next(start);
            assertTrue(detail instanceof DetailActivity);

            Button call = detail.findViewById(R.id.btn_call);
            AppHost.idleUntil(call::isEnabled);
            assertEquals(Set.of(VIDEO), new AdPreferences(detail).getVideoList());
            call.performClick();
            assertEquals(RendringActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AppHost.stopServer();
        }
    }

    @Test
    public void tileOfIfBranchOpensItsDescription() {
        Intent intent = tapTile(R.id.cool_girlsvideo, "cool_video_call");
        assertEquals(KeywordConstants.coolVideoCall, KeywordConstants.check);
        LivestreamActivity page = Robolectric.buildActivity(LivestreamActivity.class, intent).setup().get();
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
        assertNull(shadowOf(girls).getNextStartedActivity());
        assertEquals(LivestreamActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Set.of(extra), intent.getExtras().keySet());
        assertEquals(1, intent.getIntExtra(extra, 0));
        return intent;
    }

    @Test
    public void callCountsDownThenPlaysAndEndsWithTheVideo() {
        RendringActivity call = startCall();
        TextView timer = call.findViewById(R.id.txt_timer);
        View pane = call.findViewById(R.id.relative1);
        // The first tick comes a few ms after the start, so whole seconds left show truncated.
        assertTrue(timer.getText().toString().matches("Starting in [56] Second"));
        idle(5000);
        assertTrue(timer.getText().toString().matches("Starting in [01] Second"));
        idle(1000);
        assertEquals("Connecting....", timer.getText().toString());
        assertEquals(View.VISIBLE, pane.getVisibility());

        idle(1000); // the video is ready at 7 s
        assertEquals(View.GONE, pane.getVisibility());
        idle(9900);
        assertFalse(call.isFinishing());
        idle(200); // the 10 s video ends
        assertTrue(call.isFinishing());
        assertEquals("Call Ended by Front User !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callShowsCameraAndItsButtonsWork() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        RendringActivity call = startCall();

        SurfaceView preview = call.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        call.findViewById(R.id.img_flip).performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        ImageView mute = call.findViewById(R.id.img_mute);
        mute.performClick();
        assertEquals(R.drawable.mute, shadowOf(mute.getDrawable()).getCreatedFromResId());
        mute.performClick();
        assertEquals(R.drawable.unmute, shadowOf(mute.getDrawable()).getCreatedFromResId());

        call.findViewById(R.id.img_cut).performClick();
        assertTrue(call.isFinishing());
    }

    /** A call whose one stored video lasts 10 s and gets ready 7 s in, after the 6 s countdown. */
    private static RendringActivity startCall() {
        new AdPreferences(RuntimeEnvironment.getApplication()).setVideoList(List.of(VIDEO));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(VIDEO)),
                new ShadowMediaPlayer.MediaInfo(10000, 7000));
        return Robolectric.buildActivity(RendringActivity.class).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
