// Stand-in for the OneSignal SDK's entry point (com.onesignal.s1): the start builder SplashScreen
// uses and the ways into the app. No push client: it keeps the settings it was started with.
package com.onesignal;

import android.content.Context;

public class s1 {

    /** The builder whose b() ran last, null before any. */
    static p started;

    public static p o1(Context context) {
        return new p(context.getApplicationContext());
    }

    public static class p {

        final Context context;
        b0 display;
        boolean c;

        p(Context context) {
            this.context = context;
        }

        public void a(b0 display) {
            this.display = display;
        }

        public void c(boolean value) {
            this.c = value;
        }

        public void b() {
            started = this;
        }
    }

    /** How a notification shows while the app is in front. */
    public enum b0 {
        Notification
    }

    /** The way the app was entered: b() closed, d() opened, e() from a notification. */
    public enum o {
        NOTIFICATION_CLICK, APP_OPEN, APP_CLOSE;

        public boolean b() {
            return this == APP_CLOSE;
        }

        public boolean d() {
            return this == APP_OPEN;
        }

        public boolean e() {
            return this == NOTIFICATION_CLICK;
        }
    }
}
