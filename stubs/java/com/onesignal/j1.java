// Stand-in for the OneSignal SDK's time controller (com.onesignal.j1).
package com.onesignal;

public class j1 {

    /** The current time in milliseconds. */
    public long a() {
        return System.currentTimeMillis();
    }
}
