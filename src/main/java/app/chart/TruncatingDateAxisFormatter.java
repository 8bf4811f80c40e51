/*
 * Turns chart x-axis positions into month.day labels that count back from a base date. Position
 * dayCount - 1 is the base date, and each step down is one day earlier.
 */
package app.chart;

import android.annotation.SuppressLint;
import android.content.Context;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import app.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TruncatingDateAxisFormatter extends ValueFormatter {


    Context context;

    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    Date baseDate;
    int dayCount;

    public TruncatingDateAxisFormatter(Context context, Date baseDate, int dayCount) {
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
        // The (int) cast truncates: with dayCount 7, value 5.9 counts as 5, giving offset 7 - 5 -
        // 1 = 1 day before the base date.
        date.setTime(baseDate.getTime() - (dayCount - (int) value - 1) * MS_PER_DAY);
        return TimeUtils.format(date, "MM.dd");
    }
}
