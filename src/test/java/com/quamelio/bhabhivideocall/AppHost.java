/*
 * Static helpers shared by the screen tests: startServer copies the shipped server data into a
 * fresh temporary directory and serves it at BASE, stopServer ends Glide and the server, and
 * resetInterstitials clears the ad managers' singletons. idleUntil pumps the main looper while
 * background threads run, and next, allowPermissions and visibleTexts act as the host and the user
 * would. data and server are static state set by startServer, so stopServer and any test editing
 * files under data must run after it.
 */
package com.quamelio.bhabhivideocall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appserver.AppServer;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part for the tests and the start: the server stand-in, the looper, the user's taps. */
public class AppHost {

    /**
     * Read once when the class loads; the system property overrides the default.
     */
    public static final String BASE = System.getProperty("server.url", "http://localhost:8089/");
    /**
     * Tests rewrite files here, such as config.json, to change what the server answers.
     */
    public static Path data;
    static AppServer server;

    /** Starts the server stand-in on a copy of stubs/server/data, which a test may edit. */
    public static void startServer() throws Exception {
        // A new directory on every start keeps one test's edits out of the next.
        data = Files.createTempDirectory("server");
        Path shipped = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(shipped)) {
            // Files.walk yields a directory before its contents, so each directory exists before
            // files are copied into it.
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(shipped.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
            }
        }
        server = new AppServer(data, BASE);
        server.start();
    }

    /**
     * Ends Glide, a singleton that outlives a test's application, once the loads it runs are done,
     * so that no later test's image joins a load of this one; then stops the server.
     */
    public static void stopServer() {
        Glide.tearDown();
        server.stop();
    }

    /** Forgets the interstitial managers, which are singletons that outlive a test's application. */
    public static void resetInterstitials() throws Exception {
        for (Class<?> manager : new Class<?>[]{AdMobInterstitialManager.class, FbInterstitialManager.class}) {
            // Reflection reaches the private static field named instance in each class and sets it
            // to null; both test classes call this first in setUp.
            Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds, while the network threads work. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep, so at least about 5 s of waiting; each sleep lets
        // network threads advance and each idle runs whatever they posted to the main thread.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition that became true on the last round
        // still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Grants the splash's request as a user tapping Allow. */
    public static void allowPermissions(SplashScreen splash) {
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Granted in the shadow application first, so permission checks made inside the callback
        // see the permissions as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        splash.onRequestPermissionsResult(111, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    /** Waits for the next screen that the given one starts, and starts it as the host would. */
    public static Activity next(Activity from) throws Exception {
        // A one-element array lets the lambda keep the intent it found.
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            // getNextStartedActivity removes each intent it returns; implicit intents without a
            // component, such as a view of a link, are skipped.
            if (intent != null && intent.getComponent() != null) found[0] = intent;
            return found[0] != null;
        });
        // The class is loaded by the component's name so any activity type can be built from the
        // intent.
        Class<? extends Activity> type = Class.forName(found[0].getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the create, start and resume steps, so the returned screen is ready for taps.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** The texts that a user sees on the activity's screen. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews too, so their labels count; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
