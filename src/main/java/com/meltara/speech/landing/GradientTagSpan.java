/*
 * Line background span that paints a rounded, horizontal two-colour gradient rectangle behind its
 * line, sized to the text it was built with. The owning comment adapter supplies the activity
 * whose dimensions set the text size and corner radius.
 */
package com.meltara.speech.landing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.LineBackgroundSpan;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;

/**
 * 方形渐变分词tag
 */
public class GradientTagSpan implements LineBackgroundSpan {

    public final String text;

    public final LiveActivity.CommentAdapter adapter;

    public GradientTagSpan(LiveActivity.CommentAdapter adapter, String str) {
        this.adapter = adapter;
        this.text = str;
    }

    @Override
    public void drawBackground(@NonNull Canvas canvas, @NonNull Paint paint, int left, int right, int top, int baseline, int bottom,
                               @NonNull CharSequence text, int start, int end, int lineNumber) {

        // The paint is switched to 10dp text to measure the tag. At the end it is reset to 12dp
        // with its shader cleared, so later drawing with this shared paint gets 12dp text and no
        // gradient.
        paint.setTextSize(this.adapter.activity().getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_10));
        float measureText = paint.measureText(this.text);
        paint.setShader(new LinearGradient(0.0f, 0.0f, measureText, (float) (bottom - top), Color.parseColor("#00D8FF"), Color.parseColor("#0086FF"), Shader.TileMode.MIRROR));
        float dp2Px = this.adapter.activity().getResources().getDimension(R.dimen.xlx_voice_dp_2);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float baselineY = (float) baseline;
        // The rectangle top is halfway between the baseline and the font's top line; since
        // fontMetrics.top is negative, a baseline of 40 with top -12 gives 14.
        float rectTop = (fontMetrics.top + baselineY) / 2.0f;
        canvas.drawRoundRect(new RectF((float) left, rectTop, measureText, baselineY + fontMetrics.bottom + rectTop), dp2Px, dp2Px, paint);
        paint.setShader(null);
        paint.setTextSize(this.adapter.activity().getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_12));
    }
}
