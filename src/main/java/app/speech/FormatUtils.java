/*
 * Stateless helpers that format clock-style durations and three-decimal numbers, and test floats
 * for being whole.
 */
package app.speech;

import android.text.format.DateUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Formatter;
import java.util.Locale;

public class FormatUtils {

    public static DecimalFormat decimalFormat = new DecimalFormat("#.###");

    /**
     * 格式化时间 时分秒
     */
    public static String formatDuration(long duration) {
        // Non-positive durations and anything of a full day or more give "00:00".
        if (duration <= 0 || duration >= DateUtils.DAY_IN_MILLIS) {
            return "00:00";
        }
        long second = (duration / 1000) % 60;
        long minute = (duration / 1000 / 60) % 60;
        // Example: 3,725,000 ms is 1 h 2 min 5 s, giving "01:02:05"; under an hour only "MM:SS" is
        // shown.
        long hour = (duration / 1000 / 3600);

        StringBuilder str = new StringBuilder();
        Formatter mFormatter = new Formatter(str, Locale.getDefault());
        String text;
        if (hour > 0) {
            text = mFormatter.format("%02d:%02d:%02d", hour, minute, second).toString();
        } else {
            text = mFormatter.format("%02d:%02d", minute, second).toString();
        }
        return text;
    }

    /**
     * 格式化数值到3位小数
     */
    public static String formatNumber(Object value) {
        // Any object whose text parses as a number is accepted. Rounds half up to 3 places, and
        // the pattern then drops trailing zeros: 2.50049 gives "2.5".
        BigDecimal bigDecimal = new BigDecimal(value.toString());
        bigDecimal = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP);
        return decimalFormat.format(bigDecimal);
    }

    /**
     * 数字是否为整数
     */
    public static boolean isWhole(float number) {
        // Compares the value with its int cast, so 3.0f is whole and 3.5f is not; values beyond
        // int range are clamped by the cast and report false.
        return number - (int) number == 0;
    }

}
