// Stand-in for the OneSignal SDK's entry point (com.onesignal.OneSignal): the start builder
// SplashScreen uses and the ways into the app. No push client: it keeps the settings it was
// started with.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    /** The builder whose init() ran last, null before any. */
    static Builder started;

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static class Builder {

        final Context context;
        OSInFocusDisplayOption display;
        boolean unsubscribeWhenNotificationsAreDisabled;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * In the SDK these setters return the Builder so calls chain up to init(); here they
         * return void and cannot be chained.
         */
        public void inFocusDisplaying(OSInFocusDisplayOption display) {
            this.display = display;
        }

        public void unsubscribeWhenNotificationsAreDisabled(boolean value) {
            this.unsubscribeWhenNotificationsAreDisabled = value;
        }

        public void init() {
            started = this;
        }
    }

    /** How a notification shows while the app is in front. */
    public enum OSInFocusDisplayOption {
        /**
         * The SDK also offers None and InAppAlert; this stub has only Notification.
         */
        Notification
    }

    /** The way the app was entered: closed, opened, or from a notification. */
    public enum AppEntryAction {
        NOTIFICATION_CLICK, APP_OPEN, APP_CLOSE;

        public boolean isAppClose() {
            return this == APP_CLOSE;
        }

        public boolean isAppOpen() {
            return this == APP_OPEN;
        }

        public boolean isNotificationClick() {
            return this == NOTIFICATION_CLICK;
        }
    }
}
