/*
 * Helpers that set a TextView to scroll one line as a marquee, or show text with the first match
 * of a key colored.
 */
package app.speech;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 文本处理工具类
 */
public class TextViewUtils {

    /** 跑马灯 */
    public static void enableMarquee(TextView textView) {
        // 开启跑马灯效果
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        // A marquee scrolls only when the view is single-line, focusable and selected, so all of
        // these steps are needed together.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 makes the marquee repeat without end.
        textView.setMarqueeRepeatLimit(-1);
        textView.setSingleLine(true);
        textView.setSelected(true);
    }

    /** 设置文本变色 */
    public static void highlightText(TextView textView, String text, String key, String color) {
        // An empty or null key skips coloring and shows plain text.
        boolean isHighlight = !TextUtils.isEmpty(key);
        if (isHighlight) {
            try {
                // 设置文字变色效果
                SpannableStringBuilder span = new SpannableStringBuilder();
                span.append(text);
                // An unparsable color string throws here, and the text is then shown without
                // color.
                final ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
                // Only the first match is colored. If the key is missing, start is -1, setSpan
                // throws, and the catch block falls back to plain text.
                int start = text.indexOf(key);
                span.setSpan(colorSpan, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(span);
            } catch (Throwable ignore) {
                isHighlight = false;
            }
        }
        if (!isHighlight) {
            textView.setText(text);
        }
    }

}
