/*
 * Shows a full-screen agreement screen. Agree adjusts an interstitial counter in AdPreferences
 * and, when the counter is a multiple of interAdClick, shows an interstitial from the network
 * chosen by adType and opens StartActivity once the ad closes. Otherwise it opens StartActivity
 * directly. Either way it finishes itself and calls setPolicy(false). Disagree just finishes the
 * screen.
 */
package com.quamelio.bhabhivideocall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import king.master.hindigril.R;

public class Privacy extends AppCompatActivity  {
    TextView agreeButton, disagreeButton;
    AdPreferences prefs;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_privacy);

        prefs = new AdPreferences(Privacy.this);


        agreeButton =  findViewById(R.id.txt_agree);
        disagreeButton = findViewById(R.id.txt_disagree);


        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, an interAdClick of 5 gives an offset of 3.
                int offset = prefs.getInt(AdPreferences.interAdClick)-2;

                prefs.incrementInterstitialAdCount(offset);
                // For example, a count of 10 with interAdClick 5 gives a remainder of 0, so an ad
                // is shown; an interAdClick of 0 would throw ArithmeticException here.
                if (prefs.getInterstitialAdCount() %   prefs.getInt(AdPreferences.interAdClick) == 0) {
                    if (prefs.getString(AdPreferences.adType).equals("0")) {
                        AdMobInterstitialManager.getInstance().showAd(new AdMobInterstitialManager.AdClosedCallback(){
                            @Override
                            public void onAdClosed() {
                                // Start new activity when ad is closed
                                Intent in = new Intent(Privacy.this, StartActivity.class);
                                startActivity(in);
                            }
                        });
                    } else {
                        FbInterstitialManager.getInstance().showAd(new FbInterstitialManager.InterstitialCallback(){
                            @Override
                            public void onFinished() {
                                // Start new activity when ad is closed
                                Intent in = new Intent(Privacy.this, StartActivity.class);
                                startActivity(in);
                            }

                        });
                    }

                } else {
                    Intent intent = new Intent(Privacy.this, StartActivity.class);
                    startActivity(intent);
                }



                // Runs without waiting for the ad to close; the callbacks start StartActivity
                // later.
                finish();
                prefs.setPolicy(false);

            }
        });

    disagreeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reuses the back handler, so disagreeing closes the screen.
            onBackPressed();
        }
    });


}

}
