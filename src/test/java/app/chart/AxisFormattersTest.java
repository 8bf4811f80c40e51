/*
 * Checks the chart axis formatters: date labels count back from a base day, one formatter
 * truncates fractional indices while the other rounds them, and the percent formatter drops
 * decimals.
 */
package app.chart;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AxisFormattersTest {
    /**
     * Calendar months start at 0, hence month - 1; the time of day is fixed at 08:00.
     */
    private static Date day(int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(2026, month - 1, dayOfMonth, 8, 0, 0);
        return c.getTime();
    }

    @Test
    public void dateAxesCountBackFromTheBaseDay() {
        // With 7 entries, index 6 is the base day and index 0 is six days earlier; 4.9 truncates
        // to 4, which is two days back.
        TruncatingDateAxisFormatter truncating = new TruncatingDateAxisFormatter(RuntimeEnvironment.getApplication(), day(3, 1), 7);
        assertEquals("03.01", truncating.getAxisLabel(6f, null));
        assertEquals("02.23", truncating.getAxisLabel(0f, null));
        assertEquals("02.27", truncating.getAxisLabel(4.9f, null));

        RelativeDateAxisFormatter rounding = new RelativeDateAxisFormatter(RuntimeEnvironment.getApplication(), day(3, 1), 7);
        // Rounding turns 4.9 into 5, which is one day back.
        assertEquals("02.28", rounding.getAxisLabel(4.9f, null));
    }

    @Test
    public void percentAxisTruncates() {
        assertEquals("99%", new PercentAxisFormatter().getAxisLabel(99.9f, null));
    }
}
