// Stand-in for ExoPlayer's Util (com.google.android.exoplayer2.util): builds a user agent.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public class Util {

    public static String getUserAgent(Context context, String applicationName) {
        // ExoPlayer's format differs: it adds the app's version name and its own library version.
        return applicationName + " (" + context.getPackageName() + ") Android " + Build.VERSION.RELEASE;
    }
}
