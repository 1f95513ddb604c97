// Stand-in for the consent SDK's ConsentFormListener (com.google.ads.consent): the events of a
// ConsentForm.
package com.google.ads.consent;

public interface ConsentFormListener {

    /** The form closed with the status chosen on it. */
    void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    /** The form could not load, with the reason. */
    void onConsentFormError(String errorDescription);

    /** The form loaded and can be shown. */
    void onConsentFormLoaded();

    /** The form is shown. */
    void onConsentFormOpened();
}
