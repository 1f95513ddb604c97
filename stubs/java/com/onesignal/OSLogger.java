// Stand-in for the OneSignal SDK's logger (com.onesignal.OSLogger): writes to the Android log.
package com.onesignal;

import android.util.Log;

public class OSLogger {

    public void warning(String message) {
        Log.w("OneSignal", message);
    }
}
