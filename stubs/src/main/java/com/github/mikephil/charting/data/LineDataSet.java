/* Stand-in for MPAndroidChart: keeps the settings and the data set on the chart view; draws nothing more. */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private float lineWidth = 1f;
    private boolean drawFilled;
    private Mode mode = Mode.LINEAR;
    private Drawable fillDrawable;
    private int circleColor;

    public LineDataSet(List<Entry> values, String label) { super(values, label); }

    public float getLineWidth() { return lineWidth; }
    /**
     * Stored as given; MPAndroidChart caps the width at 10 and turns dp into pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }
    public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    public int getCircleColor() { return circleColor; }
    public void setCircleColor(int color) { circleColor = color; }
}
