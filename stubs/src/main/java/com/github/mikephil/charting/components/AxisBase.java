/* Stand-in for MPAndroidChart: keeps the settings and the data set on the chart view; draws nothing more. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private float gridDashLength;
    private int gridColor;
    private int axisLineColor;
    private float axisLineWidth = 1f;
    private float axisMinimum;
    private int labelCount = 6;
    private boolean forceLabels;

    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter valueFormatter) { this.valueFormatter = valueFormatter; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    /**
     * Keeps only the line length; MPAndroidChart uses all three values for the dash pattern.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { gridDashLength = lineLength; }
    public int getGridColor() { return gridColor; }
    public void setGridColor(int gridColor) { this.gridColor = gridColor; }
    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineColor(int axisLineColor) { this.axisLineColor = axisLineColor; }
    public float getAxisLineWidth() { return axisLineWidth; }
    public void setAxisLineWidth(float axisLineWidth) { this.axisLineWidth = axisLineWidth; }
    public float getAxisMinimum() { return axisMinimum; }
    public void setAxisMinimum(float axisMinimum) { this.axisMinimum = axisMinimum; }

    /**
     * Keeps the count as given; MPAndroidChart clamps it to 2..25, so 30 becomes 25.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }
}
