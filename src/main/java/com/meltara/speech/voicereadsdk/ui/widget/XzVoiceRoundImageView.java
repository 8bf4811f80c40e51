/*
 * Image view that draws its picture clipped to a circle and a ring on top of it. The circle is
 * centred in the view with a radius of half the shorter side; the image is drawn inside a saved
 * clip, and the ring is drawn after the restore so the clip does not touch it.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round image with a coloured ring.
 */
public class XzVoiceRoundImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XzVoiceRoundImageView(Context context) {
        this(context, null);
    }

    public XzVoiceRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stroke.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels wide, white until setStrokeColor changes it.
        stroke.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        stroke.setColor(0xFFFFFFFF);
    }

    public void setStrokeColor(int color) {
        stroke.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the shorter side, so a 200 by 120 view gets radius 60 and a centred circle.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        // save and restore keep the clip to the image drawn by super.onDraw.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        // The ring's radius is reduced by half the stroke so the whole stroke lies inside the
        // clipped circle.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - stroke.getStrokeWidth() / 2, stroke);
    }
}
