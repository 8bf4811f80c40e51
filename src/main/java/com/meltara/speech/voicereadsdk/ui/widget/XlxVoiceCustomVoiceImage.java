/*
 * Frame that holds one inner frame with a full-size ImageView, built in code rather than inflated.
 * The inner frame starts invisible and is handed out through getVoiceImageLayout, so whoever
 * animates it in must also make it visible.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The voice ad's picture card; its inner layout is what the entrance animation flips in.
 */
public class XlxVoiceCustomVoiceImage extends FrameLayout {
    private final FrameLayout voiceImageLayout;

    public XlxVoiceCustomVoiceImage(Context context) {
        this(context, null);
    }

    public XlxVoiceCustomVoiceImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        voiceImageLayout = new FrameLayout(context);
        voiceImageLayout.addView(new ImageView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Nothing in this class shows it again; the caller of getVoiceImageLayout has to.
        voiceImageLayout.setVisibility(INVISIBLE);
        addView(voiceImageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns the inner frame, not this view, so animating it leaves this outer frame where it is.
     */
    public View getVoiceImageLayout() {
        return voiceImageLayout;
    }
}
