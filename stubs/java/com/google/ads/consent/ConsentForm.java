// Stand-in for the consent SDK's ConsentForm (com.google.ads.consent): a plain dialog with one
// button for each option the builder enabled; the choice is stored for ConsentInformation.
package com.google.ads.consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {

    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /**
     * Answers onConsentFormError on the main thread when there is no privacy URL, otherwise
     * onConsentFormLoaded.
     */
    public void load() {
        ConsentFormListener listener = builder.listener;
        Handler main = new Handler(Looper.getMainLooper());
        if (builder.privacyUrl == null) {
            main.post(() -> listener.onConsentFormError("No privacy policy URL"));
        } else {
            main.post(listener::onConsentFormLoaded);
        }
    }

    /**
     * Calls onConsentFormOpened and shows the dialog; a choice stores its status and calls
     * onConsentFormClosed(status, false).
     */
    public void show() {
        // Here show works without a prior load; the consent SDK reports an error when a form that
        // has not loaded is shown.
        if (builder.context instanceof Activity && ((Activity) builder.context).isFinishing()) {
            builder.listener.onConsentFormError("The activity is finishing");
            return;
        }
        builder.listener.onConsentFormOpened();
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context)
                .setMessage("Privacy policy: " + builder.privacyUrl)
                .setCancelable(false);
        if (builder.personalized) {
            dialog.setPositiveButton("Personalized", (d, which) -> choose(ConsentStatus.PERSONALIZED));
        }
        if (builder.nonPersonalized) {
            dialog.setNegativeButton("Non-personalized", (d, which) -> choose(ConsentStatus.NON_PERSONALIZED));
        }
        dialog.show();
    }

    private void choose(ConsentStatus status) {
        ConsentInformation.store(builder.context, status);
        // userPrefersAdFree is always false here, since no ad-free option is offered.
        builder.listener.onConsentFormClosed(status, false);
    }

    public static class Builder {

        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        /**
         * These builder methods return void, unlike the consent SDK's, which return the Builder so
         * calls can be chained.
         */
        public void withListener(ConsentFormListener listener) {
            this.listener = listener;
        }

        /** Offers personalized ads. */
        public void withPersonalizedAdsOption() {
            personalized = true;
        }

        /** Offers non-personalized ads. */
        public void withNonPersonalizedAdsOption() {
            nonPersonalized = true;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
