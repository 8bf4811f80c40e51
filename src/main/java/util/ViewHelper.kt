package util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

object ViewHelper {
    /** Gives [view] a translucent white card with corners of [radiusDp] dp that fades in over [fadeInMillis]. */
    fun applyCardStyle(view: View, radiusDp: Int, fadeInMillis: Int) {
        view.background = GradientDrawable().apply {
            cornerRadius = radiusDp * view.resources.displayMetrics.density
            setColor(Color.argb(0x66, 0xff, 0xff, 0xff))
        }
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(fadeInMillis.toLong()).start()
    }
}
