// Stand-in for Google Mobile Ads' AdMob adapter (com.google.ads.mediation.admob): only named as the
// key of a request's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
