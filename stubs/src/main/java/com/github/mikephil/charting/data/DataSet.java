/* Stand-in for MPAndroidChart: keeps the settings and the data set on the chart view; draws nothing more. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private List<T> values;
    private final String label;
    private int color;
    private List<Integer> valueTextColors = new ArrayList<>();
    private float valueTextSize = 17f;
    private ValueFormatter valueFormatter;
    private Legend.LegendForm form = Legend.LegendForm.DEFAULT;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public List<T> getValues() { return values; }
    public void setValues(List<T> values) { this.values = values; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public List<Integer> getValueTextColors() { return valueTextColors; }
    public void setValueTextColors(List<Integer> colors) { valueTextColors = colors; }
    /**
     * Stored as given; MPAndroidChart converts it from dp to pixels.
     */
    public void setValueTextSize(float size) { valueTextSize = size; }
    /**
     * Null until one is set; MPAndroidChart returns its default formatter instead.
     */
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public void setForm(Legend.LegendForm form) { this.form = form; }
}
