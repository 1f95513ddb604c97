/*
 * Tests AdMobInterstitialManager and FbInterstitialManager through their singletons, driving
 * Robolectric's main looper by hand and counting failed loads from their log lines, and checks
 * AdPreferences' stored keys, defaults and counter. setUp clears both singletons first, so each
 * test starts with managers that have not been initialised. Ads load from the interstitial id
 * saved in preferences: with ADMOB_ID or FB_ID the load succeeds here, while the default "123"
 * fails. The shown-ad counter starts at 1, and the numbers asserted after each show follow the
 * offset rule tested in storeCountsFromOffsetAndKeepsVideoSet.
 */
package com.quamelio.bhabhivideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The interstitial managers (load, one retry, show, counter) and the ad settings store. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    static final String ADMOB_ID = "ca-app-pub-3940256099942544/1033173712";
    static final String FB_ID = "1234567890_9876543210";

    Application app;
    AdPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppHost.resetInterstitials();
        app = RuntimeEnvironment.getApplication();
        prefs = new AdPreferences(app);
    }

    @Test
    public void adMobShowsLoadedAdAndLoadsTheNext() throws Exception {
        // Only the AdMob interstitial id is valid; the Facebook one stays "123".
        saveIds(ADMOB_ID, "123");
        AdMobInterstitialManager ads = AdMobInterstitialManager.getInstance();
        ads.init(app);
        AppHost.idleUntil(ads::isLoaded);

        boolean[] closed = new boolean[1];
        // showAd returns before the ad closes, so the callback runs later from the looper.
        ads.showAd(() -> closed[0] = true);
        assertFalse("waits for the ad to close", closed[0]);
        // From the default 1 the first shown ad takes the count to 3; the second, below, takes it
        // to 4.
        assertEquals(3, prefs.getInterstitialAdCount());
        // The next request goes out without consent, with the non-personalized extras.
        prefs.setConsent(false);
        AppHost.idleUntil(() -> closed[0]);
        // The manager loads the next ad after the close, so a second show finds one ready.
        AppHost.idleUntil(ads::isLoaded);

        closed[0] = false;
        ads.showAd(() -> closed[0] = true);
        assertFalse(closed[0]);
        assertEquals(4, prefs.getInterstitialAdCount());
        AppHost.idleUntil(() -> closed[0]);
    }

    @Test
    public void adMobRetriesOnceAndContinuesWithoutAnAd() {
        AdMobInterstitialManager ads = AdMobInterstitialManager.getInstance();
        boolean[] closed = new boolean[1];
        ads.showAd(() -> closed[0] = true);
        // With no ad to show the callback runs synchronously, so the caller is never blocked.
        assertTrue("before init the caller continues at once", closed[0]);

        ads.init(app);   // no id saved: "123" fails
        // Two failures and no more: one initial load and one retry, after which the manager stops
        // asking.
        assertEquals("the failed load and one retry", 2, failedLoads("interstitialAd", "is onAdFailedToLoad"));
        assertFalse(ads.isLoaded());
        closed[0] = false;
        ads.showAd(() -> closed[0] = true);
        assertTrue(closed[0]);
        // The default 1 is unchanged, so a call that shows nothing does not count.
        assertEquals("nothing shown, nothing counted", 1, prefs.getInterstitialAdCount());

        // A shown ad restores the retry for the next failure run (the next init, as on a new splash).
        saveIds(ADMOB_ID, "123");
        ads.init(app);
        // Lets the successful load finish; the following idle lets the shown ad close.
        idle();
        ads.showAd(() -> { });
        idle();
        // The id fails again; two failures rather than one show the retry is available once more.
        saveIds("123", "123");
        ads.init(app);
        assertEquals(2, failedLoads("interstitialAd", "is onAdFailedToLoad"));
    }

    @Test
    public void facebookShowsLoadedAdAndLoadsTheNext() {
        FbInterstitialManager ads = FbInterstitialManager.getInstance();
        boolean[] finished = new boolean[1];
        ads.showAd(() -> finished[0] = true);
        assertTrue("before init the caller continues at once", finished[0]);

        saveIds("123", FB_ID);
        ads.init(app);
        finished[0] = false;
        ads.showAd(() -> finished[0] = true);
        // init starts the load, but it completes only when the looper runs, so this show still
        // finds nothing loaded.
        assertTrue("not loaded yet: continues at once", finished[0]);
        assertEquals(1, prefs.getInterstitialAdCount());
        idle();

        finished[0] = false;
        ads.showAd(() -> finished[0] = true);
        assertFalse("waits for the dismiss", finished[0]);
        // The first shown ad takes the count from 1 to 3, the same jump as with AdMob.
        assertEquals(3, prefs.getInterstitialAdCount());
        idle();
        assertTrue(finished[0]);

        finished[0] = false;
        ads.showAd(() -> finished[0] = true);
        assertFalse("the next ad was loaded after the dismiss", finished[0]);
        assertEquals(4, prefs.getInterstitialAdCount());
        idle();
        assertTrue(finished[0]);

        // Advancing the looper clock by 61 minutes makes the loaded ad count as expired, as the
        // next assertions show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        finished[0] = false;
        ads.showAd(() -> finished[0] = true);
        assertTrue("an expired ad is not shown", finished[0]);
        // Skipping the expired ad leaves the count at 4.
        assertEquals(4, prefs.getInterstitialAdCount());
        idle();
        finished[0] = false;
        ads.showAd(() -> finished[0] = true);
        assertFalse("a new ad was loaded in its place", finished[0]);
        // The count goes from 4 to 5 for the ad loaded in its place.
        assertEquals(5, prefs.getInterstitialAdCount());
    }

    @Test
    public void facebookRetriesOnceAndContinuesWithoutAnAd() {
        FbInterstitialManager ads = FbInterstitialManager.getInstance();
        ads.init(app);   // no id saved: "123" fails
        // Facebook logs its failures under its own tag and message, so failedLoads is pointed
        // there.
        assertEquals("the failed load and one retry", 2, failedLoads("FbInterAds", "Interstitial ad failed to load"));
        boolean[] finished = new boolean[1];
        ads.showAd(() -> finished[0] = true);
        assertTrue(finished[0]);
        assertEquals(1, prefs.getInterstitialAdCount());
    }

    @Test
    public void storeKeepsConfigInDemoFileWithDefaults() {
        // Defaults for a fresh store: "123" for an unset string, 123 for an unset int, true for
        // consent and policy, 1 for the count and null for the video list.
        assertEquals("123", prefs.getString(AdPreferences.admobInterId));
        assertEquals(123, prefs.getInt(AdPreferences.interAdClick));
        assertTrue(prefs.getConsent());
        assertTrue(prefs.getPolicy());
        assertEquals(1, prefs.getInterstitialAdCount());
        assertNull(prefs.getVideoList());

        // Eleven strings, then the interstitial click count as an int, then the ad type and one
        // more string; the arrays below follow the same order.
        prefs.saveAdConfig("p1", "a2", "b3", "i4", "n5", "v6", "fb7", "fi8", "fnb9", "fn10", "u11", 4, "0", "m13");
        SharedPreferences demo = app.getSharedPreferences("demo", Context.MODE_PRIVATE);
        String[] keys = {"Admob_Publisher_Id", "Admob_App_Id", "Admob_Banner_Id", "Admob_Inter_Id",
                "Admob_Native_Id", "Admob_Video_Id", "Fb_Banner_Id", "Fb_Inter_Id", "Fb_NativeBanner_ID",
                "Fb_Native_Id", "Privacy_Url", "Ad_Type", "More_App"};
        String[] values = {"p1", "a2", "b3", "i4", "n5", "v6", "fb7", "fi8", "fnb9", "fn10", "u11", "0", "m13"};
        for (int i = 0; i < keys.length; i++) {
            // The key is the failure message, so a mismatch names the key that was wrong.
            assertEquals(keys[i], values[i], demo.getString(keys[i], null));
        }
        // The click count is stored as an int, not a string, under Inter_Ad_Click.
        assertEquals(4, demo.getInt("Inter_Ad_Click", 0));
        assertEquals(4, prefs.getInt(AdPreferences.interAdClick));
        assertEquals("fi8", prefs.getString(AdPreferences.fbInterId));

        prefs.setConsent(false);
        prefs.setPolicy(false);
        assertFalse(prefs.getConsent());
        assertFalse(prefs.getPolicy());
    }

    @Test
    public void storeCountsFromOffsetAndKeepsVideoSet() {
        prefs.incrementInterstitialAdCount(2);
        // The first call adds its offset to the default: 1 + 2 = 3.
        assertEquals(3, prefs.getInterstitialAdCount());
        prefs.incrementInterstitialAdCount(7);
        assertEquals("later calls add one, whatever the offset", 4, prefs.getInterstitialAdCount());

        prefs.setVideoList(Arrays.asList("a.mp4", "b.mp4", "a.mp4"));
        // The list is stored as a string set, so the repeated "a.mp4" is kept once and order is
        // lost.
        assertEquals(new HashSet<>(Arrays.asList("a.mp4", "b.mp4")), prefs.getVideoList());
        assertEquals(prefs.getVideoList(),
                app.getSharedPreferences("demo", Context.MODE_PRIVATE).getStringSet("Video_List", null));
    }

    private void saveIds(String admobInterId, String fbInterId) {
        // Only the two interstitial ids vary; the click count 3 and ad type "0" are fixed.
        prefs.saveAdConfig("pub", "app", "123", admobInterId, "123", "123", "123", fbInterId, "123", "123", "url", 3, "0", "more");
    }

    private static void idle() {
        // Runs tasks already due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until it idles, and counts the failed loads that reached the manager's listener (its log lines). */
    private static int failedLoads(String tag, String message) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int n = 0;
        // A third failure ends the wait: a retry without end never idles.
        while (n < 3 && !looper.isIdle()) {
            looper.runOneTask();
            // Counts all matching lines logged so far, not the lines new in this step, so n is the
            // running total.
            n = (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(message)).count();
        }
        // Cleared so that the next call counts only its own failures.
        ShadowLog.clear();
        return n;
    }
}
