package com.miroto.utillibrary.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 下载进度条：state 为 [STATE_DOWNLOADING] 时显示进度百分比
 */
class CustomProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFE0B2") }
    private val bar = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF7043") }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.scaledDensity
    }

    /** 0..100 */
    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, 100)
            postInvalidate()
        }

    var state: Int = STATE_IDLE
        set(value) {
            field = value
            postInvalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val r = height / 2f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), r, r, track)
        canvas.drawRoundRect(0f, 0f, width * progress / 100f, height.toFloat(), r, r, bar)
        val label = if (state == STATE_DOWNLOADING) "下载中 $progress%" else "$progress%"
        canvas.drawText(label, width / 2f, height / 2f - (text.ascent() + text.descent()) / 2, text)
    }

    companion object {
        const val STATE_IDLE = 101
        const val STATE_DOWNLOADING = 102
    }
}
