// Stand-in for Audience Network's AudienceNetworkAds (com.facebook.ads): the SDK's start, which
// only records that it started.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    static boolean initialized;

    public static void initialize(Context context) {
        // Only sets a flag; Audience Network's initialize starts the SDK.
        initialized = true;
    }
}
