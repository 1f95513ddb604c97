/*
 * Launches SplashScreen under Robolectric against AppHost's server and checks what happens before
 * it opens MainActivity. This covers the permission request, initialising the ad and push SDKs,
 * and saving the fetched ad configuration into AdPreferences. It also covers the retry dialog on
 * bad data or no server, and the consent flow, which depends on the locale set with setQualifiers.
 * Each test edits config.json under AppHost.data before launching, because the expected stored
 * values follow that file. Launches are waited on with AppHost.idleUntil, through nextScreen and
 * retryDialog.
 */
package com.quamelio.bhabhivideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import king.master.hindigril.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launch screen: permissions, the ad configuration from the server, consent, the retry dialog. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * Reads back what the splash stored, through the same application context the splash uses.
     */
    AdPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Every test starts the server and tearDown stops it, so one test's edited config.json
        // cannot outlive that test's server.
        AppHost.startServer();
        prefs = new AdPreferences(RuntimeEnvironment.getApplication());
        AppHost.resetInterstitials();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void grantedLaunchSavesServerIdsAndOpensMain() throws Exception {
        // The two SDK classes are loaded by name, and their static flags are cleared so the
        // asserts below show the splash set them itself.
        Class<?> audienceNetwork = Class.forName("com.facebook.ads.AudienceNetworkAds");
        Class<?> oneSignal = Class.forName("com.onesignal.OneSignal");
        setStatic(audienceNetwork, "initialized", false);
        setStatic(oneSignal, "started", null);
        // Consent is stored false first, so the true read at the end proves the splash stored it.
        prefs.setConsent(false);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Bitwise test of the window flags: the splash must run full screen.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(true, getStatic(audienceNetwork, "initialized"));
        assertTrue(getStatic(oneSignal, "started") != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // The splash asks with request code 111 for the camera and storage permissions, and may
        // ask for more.
        assertEquals(111, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(
                Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        // The native method is expected to return the server's getAdConfig URL.
        assertEquals(AppHost.BASE + "getAdConfig", SplashScreen.stringFromJNI());

        AppHost.allowPermissions(splash);
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
        assertEquals("pub-1234567890123456", prefs.getString(AdPreferences.admobPublisherId));
        assertEquals("ca-app-pub-1234567890123456/1000000002", prefs.getString(AdPreferences.admobInterId));
        assertEquals("1234567890123456_1000000004", prefs.getString(AdPreferences.fbNativeId));
        assertEquals("https://example.com/privacy-policy.html", prefs.getString(AdPreferences.privacyUrl));
        // Click count 3 and ad type "0" come from the unedited config.json.
        assertEquals(3, prefs.getInt(AdPreferences.interAdClick));
        assertEquals("0", prefs.getString(AdPreferences.adType));
        assertTrue("outside the EEA consent is stored as given", prefs.getConsent());
        // Unlike the status "0" path, a normal fetch shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedPermissionFinishesWithoutFetching() throws Exception {
        SplashScreen denied = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Storage allowed, camera refused: the first grant alone must not start the fetch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A result with any denied entry must finish the splash, even though storage was granted.
        denied.onRequestPermissionsResult(111,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());

        // A granted splash's round trip to the server gives a denied fetch time to show itself.
        nextScreen(launch());
        // By the time the second splash has opened MainActivity, the denied one must have started
        // nothing and shown no retry dialog.
        assertNull(started(denied));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void adStatusOffSavesPlaceholderIdsAndAdMobType() throws Exception {
        JSONObject config = config();
        // Ads switched off: the AdMob interstitial and Audience Network banner ids are expected to
        // become "123", and the type is forced back to "0".
        config.getJSONObject("adConfig").put("Ad_Status", "0").put("Ad_Type", "1");
        write(config);
        // The stored publisher id "123" fails the consent update, which still leads on.
        assertEquals(MainActivity.class.getName(), nextScreen(launch()));
        assertEquals("123", prefs.getString(AdPreferences.admobInterId));
        assertEquals("123", prefs.getString(AdPreferences.fbBannerId));
        assertEquals("0", prefs.getString(AdPreferences.adType));
        // The video and native banner ids keep their server values even with ads off.
        assertEquals("ca-app-pub-1234567890123456/1000000004", prefs.getString(AdPreferences.admobVideoId));
        assertEquals("1234567890123456_1000000003", prefs.getString(AdPreferences.fbNativeBannerId));
        assertEquals(3, prefs.getInt(AdPreferences.interAdClick));
    }

    @Test
    public void badDataShowsRetryDialogAndYesFetchesAgain() throws Exception {
        JSONObject config = config();
        // Removing Ad_Status makes the answer invalid and brings up the retry dialog. The removed
        // value is kept so it can be put back.
        Object status = config.getJSONObject("adConfig").remove("Ad_Status");
        write(config);
        SplashScreen splash = launch();
        Dialog dialog = retryDialog();
        assertEquals("No internet connection. Try again?",
                ((TextView) dialog.findViewById(R.id.txt_free)).getText().toString());
        // Nothing may start while the dialog waits for an answer.
        assertNull(started(splash));

        config.getJSONObject("adConfig").put("Ad_Status", status);
        write(config);
        // Yes closes the dialog and fetches again, now getting the repaired file, so the server's
        // interstitial id is stored.
        dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        assertEquals("ca-app-pub-1234567890123456/1000000002", prefs.getString(AdPreferences.admobInterId));
    }

    @Test
    public void noServerShowsRetryDialogAndNoFinishes() throws Exception {
        AppHost.stopServer();
        SplashScreen splash = launch();
        Dialog dialog = retryDialog();
        // No closes the dialog and finishes the splash without starting a screen.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(started(splash));
    }

    @Test
    public void statusZeroAndServerErrorOpenMainWithoutRetryDialog() throws Exception {
        JSONObject config = config();
        config.remove("adConfig");   // the server answers status "0"
        write(config);
        SplashScreen splash = launch();
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
        // Status "0" opens MainActivity with a welcome toast instead of the retry dialog.
        assertEquals("Welcome dear", ShadowToast.getTextOfLatestToast());

        Files.writeString(configFile(), "not json");   // the server answers HTTP 500
        // Clears the first launch's toast, so the next check sees the second launch's own toast.
        ShadowToast.reset();
        splash = launch();
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        assertEquals("Welcome dear", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // After these launches, admobInterId holds the placeholder "123" and not a server id.
        assertEquals("123", prefs.getString(AdPreferences.admobInterId));
    }

    @Test
    public void storedConsentStatusSetsFlagWithoutForm() throws Exception {
        RuntimeEnvironment.setQualifiers("de-rDE");   // in the EEA: only UNKNOWN may open the form
        // A stored status is used as it is: NON_PERSONALIZED stores consent false and PERSONALIZED
        // stores true, and neither opens a form.
        storeConsentStatus("NON_PERSONALIZED");
        assertEquals(MainActivity.class.getName(), nextScreen(launch()));
        assertFalse(prefs.getConsent());

        storeConsentStatus("PERSONALIZED");
        assertEquals(MainActivity.class.getName(), nextScreen(launch()));
        assertTrue(prefs.getConsent());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unknownConsentInEeaShowsFormAndStoresChoice() throws Exception {
        RuntimeEnvironment.setQualifiers("de-rDE");
        SplashScreen splash = launch();
        // Nothing is stored, so the status is unknown and an EEA locale must bring up the consent
        // form. The loop waits for that AlertDialog to show.
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Privacy policy: https://example.com/privacy-policy.html",
                ((TextView) form.findViewById(android.R.id.message)).getText().toString());
        // MainActivity waits until the form is answered.
        assertNull(started(splash));

        // The negative button is the non-personalized choice, so consent is stored false and
        // MainActivity opens.
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        assertFalse(prefs.getConsent());
    }

    @Test
    public void consentFormThatFailsToLoadStillOpensMain() throws Exception {
        RuntimeEnvironment.setQualifiers("de-rDE");
        JSONObject config = config();
        // An unusable privacy URL stops the form from loading, yet the splash must still go on to
        // MainActivity.
        config.getJSONObject("adConfig").put("Privacy_Url", "no url");
        write(config);
        assertEquals(MainActivity.class.getName(), nextScreen(launch()));
    }

    private static SplashScreen launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Grants the requested permissions so the fetch starts.
        AppHost.allowPermissions(splash);
        return splash;
    }

    /** The class name of the next screen the splash starts (the permission request is no screen). */
    private static String nextScreen(SplashScreen splash) throws InterruptedException {
        // A one-element array lets the lambda keep its result. started drains the queue, so a
        // later call would return null again, and the first name found must be kept.
        String[] found = new String[1];
        AppHost.idleUntil(() -> found[0] != null || (found[0] = started(splash)) != null);
        return found[0];
    }

    /** The screen the splash has started so far, or null. */
    private static String started(SplashScreen splash) {
        // Consumes every queued intent and returns the first one with a component. The intents it
        // drains are gone for later calls.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) return i.getComponent().getClassName();
        }
        return null;
    }

    private static Dialog retryDialog() throws InterruptedException {
        // Waits until a dialog exists and is showing; a dismissed earlier dialog does not count.
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void storeConsentStatus(String status) {
        // commit writes at once, so the status is stored before the next launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE)
                .edit().putString("status", status).commit();
    }

    private static JSONObject config() throws Exception {
        // Tests change the server's answer by editing this file in place between launches.
        return new JSONObject(Files.readString(configFile()));
    }

    private static void write(JSONObject config) throws Exception {
        Files.writeString(configFile(), config.toString());
    }

    private static Path configFile() {
        return AppHost.data.resolve("config.json");
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        // null is the receiver because the field is static.
        return f.get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
