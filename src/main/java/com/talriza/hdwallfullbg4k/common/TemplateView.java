package com.talriza.hdwallfullbg4k.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talriza.hdwallfullbg4k.R;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a native ad in the medium template: headline, body and call-to-action button.
 */
public class TemplateView extends FrameLayout {
    private TextView primaryView, bodyView;
    private Button callToActionView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.gnt_medium_template_view, this);
        primaryView = findViewById(R.id.primary);
        bodyView = findViewById(R.id.body);
        callToActionView = findViewById(R.id.cta);
    }

    /**
     * Only the default style is used, and it carries no settings.
     */
    public void setStyles(NativeTemplateStyle styles) {
    }

    public void setNativeAd(NativeAd nativeAd) {
        primaryView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
    }
}
