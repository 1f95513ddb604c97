// Stand-in for the consent SDK's ConsentInfoUpdateListener (com.google.ads.consent): the answer
// to ConsentInformation.requestConsentInfoUpdate.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    /** The update failed, with the reason. */
    void onFailedToUpdateConsentInfo(String reason);

    /** The update answered with the stored status. */
    void onConsentInfoUpdated(ConsentStatus consentStatus);
}
