// Stand-in for the OneSignal SDK's time provider (com.onesignal.OSTime).
package com.onesignal;

public class OSTime {

    /** The current time in milliseconds. */
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
