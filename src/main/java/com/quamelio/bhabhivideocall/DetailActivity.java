/*
 * Downloads the video list from the server when the screen is created, stores the urls through
 * AdPreferences and only then enables the call button, which opens RendringActivity. The request
 * runs on Volley's threads and its listeners run later on the main thread, so prefs and callButton
 * must already be set by onCreate before the response arrives.
 */
package com.quamelio.bhabhivideocall;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

import king.master.hindigril.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the video list from the server and stores it, then its call button opens
 * RendringActivity, which plays a video from the stored list.
 */
public class DetailActivity extends AppCompatActivity {

    AdPreferences prefs;
    Button callButton;
    String logTag = "DetailActivity";

    /**
     * Only status "1" stores the list, one url per data entry. The call button is enabled once the
     * list is stored.
     */
    public void fetchVideoList() {
        // The url is whatever SplashScreen.stringMoreJNI() returns with "getVideoList" appended.
        Request<String> apiRequest = new StringRequest(
                SplashScreen.stringMoreJNI() + "getVideoList",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // The value is not kept, but getString throws JSONException when
                            // "message" is missing, so such a response is logged and no list is
                            // stored.
                            jsonObject.getString("message");
                            if (status.equals("1")) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                List<String> videoList = new ArrayList<>();
                                for (int i = 0; i < data.length(); i++) {
                                    // Each data entry must be an object with a "url" string; one
                                    // bad entry throws and drops the whole list, since nothing is
                                    // stored until the loop ends.
                                    videoList.add(data.getJSONObject(i).getString("url"));
                                }
                                prefs.setVideoList(videoList);
                                callButton.setEnabled(true);
                            } else {
                                Log.e(logTag, "Somthing Wrong !!");
                            }
                        } catch (JSONException e) {
                            Log.e(logTag, e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(logTag, error.toString());
                    }
                });

        // A 15000 ms timeout with one retry; with multiplier 1.0 the retry's timeout grows to
        // 15000 + 15000 × 1.0 = 30000 ms.
        apiRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000, 1,
                1.0f));

        // Each call creates and starts a new request queue for this one request.
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(apiRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_detail);
        // Set before fetchVideoList, because the response listener writes the list through prefs.
        prefs = new AdPreferences(this);

        // Assigned before fetchVideoList for the same reason: the listener enables this button.
        callButton = findViewById(R.id.btn_call);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DetailActivity.this, RendringActivity.class);
                startActivity(intent);
            }
        });

        fetchVideoList();
    }
}
