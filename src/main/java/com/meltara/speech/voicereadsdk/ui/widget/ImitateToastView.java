package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text shown in the page the way a toast looks.
 */
public class ImitateToastView extends AppCompatTextView {
    public ImitateToastView(Context context) {
        super(context);
    }

    public ImitateToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
