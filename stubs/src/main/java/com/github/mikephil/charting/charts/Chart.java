/* Stand-in for MPAndroidChart: keeps the settings and the data set on the chart view; draws nothing more. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private int animationMillis;
    private boolean touchEnabled = true;

    public Chart(Context context) { super(context); }

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public T getData() { return data; }

    public void setData(T data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public XAxis getXAxis() { return xAxis; }
    /**
     * Only stores the duration; MPAndroidChart animates the entries in along the y axis over that
     * time.
     */
    public void animateY(int durationMillis) { animationMillis = durationMillis; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
}
