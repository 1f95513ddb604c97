/*
 * Shows a native ad's headline, body and call-to-action text in a layout that the view inflates
 * into itself.
 */
package com.quamelio.bhabhivideocall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import king.master.hindigril.R;

/**
 * Shows an AdMob native ad (my_template in the screens' layouts): its headline, body and call to
 * action fill the template_view layout.
 */
public class TemplateView extends FrameLayout {

    TextView headlineText, bodyText;
    Button callToActionButton;

    /**
     * The two-argument constructor is the one used when the view is inflated from XML.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the layout's views become children of this FrameLayout, so the
        // findViewById calls below find them here.
        LayoutInflater.from(context).inflate(R.layout.template_view, this, true);
        headlineText = findViewById(R.id.native_headline);
        bodyText = findViewById(R.id.native_body);
        callToActionButton = findViewById(R.id.native_cta);
    }

    /**
     * Only the three texts are copied; the ad's other assets are not shown, and the view is not
     * registered with the ad.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        headlineText.setText(nativeAd.getHeadline());
        bodyText.setText(nativeAd.getBody());
        callToActionButton.setText(nativeAd.getCallToAction());
    }
}
