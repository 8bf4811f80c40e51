package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Hand icon that shows the user where to tap or slide.
 */
public class GestureGuideView extends AppCompatImageView {
    public GestureGuideView(Context context) {
        super(context);
    }

    public GestureGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
