/*
 * Runs the whole app from SplashScreen against AppHost's server, granting its permissions and
 * following each screen AppHost.next reports until MainActivity. It prints every screen's visible
 * texts on the way. The server is stopped in finally even if a step fails.
 */
package com.quamelio.bhabhivideocall;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import king.master.hindigril.R;

/**
 * The start: runs the app in its host from the launcher, with the server stand-in, and prints each
 * screen it reaches until MainActivity shows its promo. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.startServer();
        try {
            Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
            show(screen);
            AppHost.allowPermissions((SplashScreen) screen);
            // Each step takes the next started screen and prints it; the loop stops at
            // MainActivity, which is printed after its name appears.
            for (screen = AppHost.next(screen); !(screen instanceof MainActivity); screen = AppHost.next(screen)) {
                show(screen);
            }
            TextView name = screen.findViewById(R.id.txt_name);
            // Waits until the name view is shown with text, so the last print includes the promo.
            AppHost.idleUntil(() -> name.isShown() && name.getText().length() > 0);
            show(screen);
        } finally {
            AppHost.stopServer();
        }
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + AppHost.visibleTexts(screen));
    }
}
