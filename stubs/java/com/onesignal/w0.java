// Stand-in for the OneSignal SDK's logger (com.onesignal.w0): writes to the Android log.
package com.onesignal;

import android.util.Log;

public class w0 {

    public void a(String message) {
        Log.w("OneSignal", message);
    }
}
