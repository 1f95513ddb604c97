/*
 * Drives the launch sequence by chaining callbacks. onCreate calls requestPermissions, which
 * either asks for storage and camera access (the flow resumes in onRequestPermissionsResult) or
 * goes straight to fetchAdConfig. fetchAdConfig downloads a JSON configuration from the URL
 * returned by the native stringFromJNI and stores it through the shared AdPreferences instance. It
 * then either runs the consent chain requestConsent, loadConsentForm, showConsentForm or goes
 * directly to openMainActivity. Fields filled from the response, privacyUrl above all, are read
 * later by loadConsentForm, so the consent steps depend on a successful parse;
 * showNoInternetDialog lets the user restart fetchAdConfig or close the screen.
 */
package com.quamelio.bhabhivideocall;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.onesignal.OneSignal;

import java.net.MalformedURLException;
import java.net.URL;

import king.master.hindigril.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launch screen that asks for storage and camera permission, downloads the ad configuration,
 * settles ad consent and then hands off to MainActivity. Every successful path ends in
 * openMainActivity, as do consent failures. Network and parse failures of the configuration end
 * in the retry dialog instead.
 */
public class SplashScreen extends AppCompatActivity  {

    /**
     * Created in onCreate and used by every later step; it persists the downloaded configuration
     * and the consent flag that other screens such as StartActivity read back.
     */
    AdPreferences adConfig;
    /**
     * Assigned by loadConsentForm and read by showConsentForm once the form's loaded callback
     * fires.
     */
    private ConsentForm consentForm;

    /**
     * Filled from the latest successful response in fetchAdConfig; these values are saved in both
     * Ad_Status branches, unlike the ad unit ids.
     */
    String interAdClick,admobVideoId,fbNativeBannerId,privacyUrl,moreApp;


    static {
        // Loads the native library that backs stringFromJNI and the other native methods; it runs
        // once when the class is initialized, before onCreate can reach fetchAdConfig.
        System.loadLibrary("native-lib");
    }
    /**
     * Asks the consent SDK for the status tied to the stored AdMob publisher id, so it must run
     * after saveAdConfig. Each outcome either stores a consent flag and opens MainActivity or, for
     * an unknown status inside the EEA or an unknown region, moves on to loadConsentForm; a failed
     * update opens MainActivity without changing the stored flag.
     */
    private void requestConsent() {

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {adConfig.getString(AdPreferences.admobPublisherId)};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onFailedToUpdateConsentInfo(String reason) {
                Log.d("InitActivity", reason);
                openMainActivity();
            }

            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                switch (consentStatus) {
                    case PERSONALIZED:
                        Log.d("InitActivity", "Showing Personalized ads");
                        adConfig.setConsent(true);
                        openMainActivity();
                        break;
                    case NON_PERSONALIZED:
                        Log.d("InitActivity", "Showing Non-Personalized ads");
                        adConfig.setConsent(false);
                        openMainActivity();
                        break;
                    case UNKNOWN:
                        Log.d("InitActivity", "Requesting Consent");
                        // Outside the EEA, no form is shown and personalized consent is stored.
                        if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                            loadConsentForm();
                        } else {
                            adConfig.setConsent(true);
                            openMainActivity();
                        }
                        break;
                }

            }
        });

    }

    /**
     * Showing waits for the loaded callback onConsentFormLoaded, which calls showConsentForm.
     */
    private void loadConsentForm() {
        // The local variable shadows the field; this.privacyUrl holds the Privacy_Url from the
        // last response, and a malformed value leaves the local null, which is passed to the
        // builder as is.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(this.privacyUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ConsentForm.Builder builder = new ConsentForm.Builder(this, privacyUrl);
        builder.withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                Log.d("InitActivity", "Requesting Consent: onConsentFormClosed");
                if (userPrefersAdFree) {
                    Log.d("InitActivity", "Requesting Consent: User prefers AdFree");
                } else {
                    Log.d("InitActivity", "Requesting Consent: Requesting consent again");
                    // NON_PERSONALIZED and UNKNOWN both store false, so only an explicit
                    // personalized choice stores consent true.
                    switch (consentStatus) {
                        case PERSONALIZED:
                            adConfig.setConsent(true);
                            openMainActivity();
                            break;
                        case NON_PERSONALIZED:
                        case UNKNOWN:
                            adConfig.setConsent(false);
                            openMainActivity();
                            break;
                    }

                }

            }

            @Override
            public void onConsentFormError(String errorDescription) {
                Log.d("InitActivity", "Requesting Consent: onConsentFormError. Error - " + errorDescription);
                openMainActivity();

            }

            @Override
            public void onConsentFormLoaded() {
                Log.d("InitActivity", "Requesting Consent: onConsentFormLoaded");
                showConsentForm();
            }

            @Override
            public void onConsentFormOpened() {
                Log.d("InitActivity", "Requesting Consent: onConsentFormOpened");
            }
        });
        // The form offers the personalized and non-personalized options; no ad-free option is
        // added here.
        builder.withPersonalizedAdsOption();
        builder.withNonPersonalizedAdsOption();
        consentForm = builder.build();

        // Load the consent form.
        consentForm.load();
    }

    /**
     * Shows a consent form if it is available.
     */
    private void showConsentForm() {
        // Only onConsentFormLoaded calls this method, by which point loadConsentForm has already
        // assigned consentForm.
        if (consentForm == null) {
            Log.d("InitActivity", "Consent form is null");
        }
        if (consentForm != null) {
            Log.d("InitActivity", "Showing consent form");
            consentForm.show();
        } else {
            Log.d("InitActivity", "Not Showing consent form");
        }
    }


    public static native String stringFromJNI();

    public static native String stringMoreJNI();

    public static native String stringUpdateJNI();

    public void fetchAdConfig() {

        // The request URL comes from the native library.
        String url = stringFromJNI();
        Request<String> jsonRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("InitActivity", response);

                // Any JSONException in this block, such as a missing key, a body that is not a
                // JSON object or an empty data array, ends in showNoInternetDialog. The body has
                // every occurrence of the three-character escaped sequence removed before
                // JSONObject parses it.
                try {
                    // Parsing json object response
                    // response will be a json object
                    JSONObject jsonObject = new JSONObject(response.replace("\u00EF\u00BB\u00BF", ""));
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");

                    // Only the string "1" counts as success; any other status skips the ad
                    // settings and opens MainActivity directly.
                    if (status.equals("1")) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        // Only the first element of data is read; an empty array throws
                        // JSONException.
                        JSONObject object = data.getJSONObject(0);

                        String id = object.getString("id");
                        String admobPublisherId = object.getString("Admob_Publisher_Id");
                        String admobAppId = object.getString("Admob_App_Id");
                        String admobBannerId = object.getString("Admob_Banner_Id");
                        String admobInterId = object.getString("Admob_Inter_Id");
                        String admobNativeId = object.getString("Admob_Native_Id");
                        admobVideoId = object.getString("Admob_Video_Id");
                        String fbBannerId = object.getString("Fb_Banner_Id");
                        String fbInterId = object.getString("Fb_Inter_Id");
                        fbNativeBannerId=object.getString("Fb_NativeBanner_ID");
                        String fbNativeId = object.getString("Fb_Native_Id");
                        privacyUrl=object.getString("Privacy_Url");
                         // Inter_Ad_Click must be a decimal integer string: Integer.parseInt
                         // throws NumberFormatException otherwise, which is not a JSONException
                         // and so is not handled by the catch below.
                         interAdClick=object.getString("Inter_Ad_Click");
                        String adType=object.getString("Ad_Type");
                         String adStatus=object.getString("Ad_Status");
                         moreApp=object.getString("More_App");
                        // With Ad_Status "1" the received ids are saved and status is set true.
                        // Any other value saves the string "123" for each ad unit id and "0" as
                        // the ad type, while still keeping the video id, native banner id, privacy
                        // URL, click interval and more-app value from the response.
                        if (adStatus.equals("1")) {
                            adConfig.saveAdConfig(admobPublisherId,admobAppId,admobBannerId,admobInterId,admobNativeId,admobVideoId,fbBannerId,fbInterId,
                                    fbNativeBannerId,fbNativeId,privacyUrl, Integer.parseInt(interAdClick),adType,moreApp);
                            Log.e("InitActivity",adStatus);
                            adConfig.setStatus(true);

                        } else {
                            adConfig.saveAdConfig("123","123","123","123","123",admobVideoId,"123","123",
                                    fbNativeBannerId,"123",privacyUrl, Integer.parseInt(interAdClick),"0",moreApp);
                            adConfig.setStatus(false);
                            Log.e("InitActivity",adStatus);

                        }

                    // The value tested is read back from adConfig, not taken from adType above;
                    // the other Ad_Status branch passes "0" as the ad type argument. Only this
                    // branch initializes MobileAds and reaches the consent chain, while the
                    // Facebook branch sets up FbInterstitialManager and skips consent.
                    if(adConfig.getString(AdPreferences.adType).equals("0")) {
                        com.google.android.gms.ads.MobileAds.initialize(SplashScreen.this, adConfig.getString(AdPreferences.admobAppId));
                        requestConsent();

                    }else {

                        FbInterstitialManager.getInstance().init(SplashScreen.this);
                        openMainActivity();

                    }

                    } else {

                        // A status other than "1" keeps whatever configuration was saved earlier,
                        // stores status false and continues to MainActivity.
                        openMainActivity();

                        Toast.makeText(SplashScreen.this, "Welcome dear", Toast.LENGTH_SHORT).show();
                        adConfig.setStatus(false);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    showNoInternetDialog();

                    Log.e("responseData",e.toString());

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors of type TimeoutError or NoConnectionError offer a retry. Every other error
                // continues to MainActivity with whatever configuration was stored earlier.
                if (!(volleyError instanceof TimeoutError) && !((volleyError) instanceof com.android.volley.NoConnectionError)) {
                    openMainActivity();

                    Toast.makeText(SplashScreen.this, "Welcome dear", Toast.LENGTH_SHORT).show();

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // isFinishing prevents showing a dialog on an activity that is already
                            // closing, where adding the dialog window would fail.
                            if (!isFinishing()) {
                                showNoInternetDialog();
                            }
                        }
                    });


                }
                Log.e("InitActivity","----"+volleyError.toString());
                VolleyLog.d("InitActivity", "Error: " + volleyError.getMessage());
            }
        });
        // Each attempt times out after 5000 ms with one retry; with multiplier 1.0 Volley grows
        // the timeout by 5000 × 1.0, so the retry waits up to 10000 ms before the error listener
        // runs.
        jsonRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(5000, 1, 1.0f));
        // Adding the request to request queue
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(jsonRequest);
    }

    /**
     * Below API 23 permissions are granted at install time, so the method goes straight to
     * fetchAdConfig. Otherwise, if either permission is missing, both are requested under code 111
     * and the flow continues in onRequestPermissionsResult instead of here.
     */
    public void requestPermissions() {
        if(Build.VERSION.SDK_INT >=23){
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED
            ){
                ActivityCompat.requestPermissions(SplashScreen.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA},111);
                return;
            }

        }

        fetchAdConfig();

    }

    /**
     * Shared exit of the splash flow. The AdMob interstitial manager is initialized only when the
     * stored ad type is "0"; finish removes the splash screen so Back from MainActivity does not
     * return to it.
     */
    public void openMainActivity() {
        if (adConfig.getString(AdPreferences.adType).equals("0")) {
            AdMobInterstitialManager.getInstance().init(this);
        }

        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        finish();

    }

    public  void showNoInternetDialog() {
        Dialog dialog = new Dialog(SplashScreen.this, R.style.ThemeWithCorners);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.no_internet2);
        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The dialog width is 90 percent of the visible frame, truncated to whole pixels; for a
        // 1080 px wide frame that is 972 px.
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.9f), LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView txt_free = dialog.findViewById(R.id.txt_free);
        Button btn_yes = dialog.findViewById(R.id.btn_yes);
        Button btn_no = dialog.findViewById(R.id.btn_no);

        // Retry starts a fresh request on a new queue; if it fails the same way, the error path
        // shows another dialog.
        btn_yes.setOnClickListener(v -> {


            fetchAdConfig();
            dialog.dismiss();


        });
        // Declining closes the splash screen without opening MainActivity.
        btn_no.setOnClickListener(v -> {

            dialog.dismiss();
            finish();


        });

        dialog.show();



    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // adConfig must exist before requestPermissions, because the already-granted path calls
        // fetchAdConfig, whose callbacks read and write stored settings.
        adConfig = new AdPreferences(this);
        AudienceNetworkAds.initialize(this);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        // The second setIntegrationErrorMode call replaces the first, so callback mode is the one
        // in effect.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);

        AdSettings.addTestDevice("73229b46-56c7-40ea-803d-d6efb5a2a163");
        // requestPermissions only starts asynchronous work, so the OneSignal setup below runs
        // during onCreate in every case.
        requestPermissions();

        // Any exception from OneSignal setup is only logged, so a failure there does not stop the
        // launch flow.
        try {

            OneSignal.Builder builder = OneSignal.startInit(this);
            builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
            builder.unsubscribeWhenNotificationsAreDisabled(true);
            builder.init();
        } catch (Exception ex) {
            Log.e("OneSignal", ex.toString());
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grant) {
        super.onRequestPermissionsResult(requestCode,permission,grant);
        // Only code 111, used by requestPermissions, is handled. grant[0] is checked first, then
        // both permissions are re-read with ContextCompat, so the flow continues only when storage
        // and camera are both granted; an empty result or any denial finishes the activity.
        if (requestCode == 111) {
            if (grant.length > 0 && grant[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("TAG","@@@ PERMISSIONS grant");

                if ((androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                )) {
                    fetchAdConfig();
                    return;

                }

            }
            Log.e("TAG","@@@ PERMISSIONS Denied");

            finish();

        }
    }

}
