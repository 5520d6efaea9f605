// Stand-in for the GlowButton widget library (com.smb.glowbutton): a plain button, not the real library.
package com.smb.glowbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class GlowButton extends AppCompatButton {

    public GlowButton(Context context) {
        super(context);
    }

    public GlowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
