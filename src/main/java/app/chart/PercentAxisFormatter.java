/*
 * Labels chart axis values as whole percentages; the cast truncates, so 42.9 shows as "42%".
 */
package app.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class PercentAxisFormatter extends ValueFormatter {


    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return (int) value + "%";
    }
}
