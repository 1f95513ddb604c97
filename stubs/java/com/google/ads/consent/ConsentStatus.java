// Stand-in for the consent SDK's ConsentStatus (com.google.ads.consent): the three answers a
// consent request can give.
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
