/*
 * Turns chart x-axis positions into month.day labels that count back from a base date. With
 * dayCount points, the last position (dayCount - 1) falls on the base date and each lower position
 * is one day earlier.
 */
package app.chart;

import android.annotation.SuppressLint;
import android.content.Context;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import app.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RelativeDateAxisFormatter extends ValueFormatter {


    Context context;

    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    Date baseDate;
    int dayCount;

    public RelativeDateAxisFormatter(Context context, Date baseDate, int dayCount) {
        this.baseDate = baseDate;
        this.context = context;
        // Sets the hour to 12 on the passed Date object itself, so each whole-day step lands at
        // midday.
        baseDate.setHours(12);
        this.dayCount = dayCount;
        
    }

    final long MS_PER_DAY = 24*3600*1000;

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        Date date = new Date();
        // The value is rounded: with dayCount 7, value 6 gives offset 0 (the base date), 5.6 also
        // counts as 6, and value 0 gives 6 days before the base date.
        date.setTime(baseDate.getTime() - (dayCount - Math.round(value) - 1) * MS_PER_DAY);
        return TimeUtils.format(date, "MM.dd");
    }
}
