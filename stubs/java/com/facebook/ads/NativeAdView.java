// Stand-in for Audience Network's NativeAdView (com.facebook.ads): renders a loaded native ad as a
// plain view with its texts.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        // Only the three texts are shown, with none of the media, icon or template layout that
        // Audience Network renders.
        for (String text : new String[]{nativeAd.headline, nativeAd.body, nativeAd.callToAction}) {
            TextView textView = new TextView(context);
            textView.setText(text);
            view.addView(textView);
        }
        return view;
    }
}
