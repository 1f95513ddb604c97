// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads): the SDK's start, which
// only records the app id it started with.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
