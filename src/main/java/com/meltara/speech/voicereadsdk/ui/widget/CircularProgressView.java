/*
 * Draws a round progress indicator: a faint full circle as the track, with an opaque arc over it
 * whose length follows a value from 0 to 100. setProgress clamps the value and requests a redraw,
 * and onDraw turns it into an arc that starts at the top and runs clockwise.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress ring, 0-100.
 */
public class CircularProgressView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes share this width of three density-independent pixels, so it is 6 px on a
        // density-2 screen.
        float width = 3 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(width);
        track.setColor(0x33FFFFFF);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(width);
        arc.setColor(0xFFFF295B);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped rather than rejected: 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval, so insetting by half its width keeps the whole stroke
        // inside the view instead of cut at the edges.
        float inset = track.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, track);
        // -90 degrees starts at twelve o'clock, and each percent is 3.6 degrees, so 25 sweeps 90
        // degrees to three o'clock.
        canvas.drawArc(bounds, -90, progress * 3.6f, false, arc);
    }
}
