// Stand-in for Google Mobile Ads' banner AdView (com.google.android.gms.ads): a filled banner is a
// plain box with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * The SDK throws IllegalStateException when loadAd runs before both the ad size and the unit
     * id are set; this stub checks neither and ignores the request.
     */
    public void loadAd(AdRequest adRequest) {
        final boolean fills = AdRequest.fills(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!fills) {
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            TextView box = new TextView(getContext());
            box.setText("Ad");
            box.setGravity(Gravity.CENTER);
            box.setBackgroundColor(Color.LTGRAY);
            removeAllViews();
            addView(box, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
        });
    }
}
