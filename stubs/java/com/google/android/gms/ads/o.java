// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads, obfuscated name o): the
// SDK's start, which only records the app id it started with.
package com.google.android.gms.ads;

import android.content.Context;

public class o {

    static String appId;

    public static void a(Context context, String applicationId) {
        appId = applicationId;
    }
}
