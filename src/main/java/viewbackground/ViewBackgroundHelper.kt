package viewbackground

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Card backgrounds: a rounded fill with a shadow-coloured edge of shadowRadius, moved by the offset.
 */
object ViewBackgroundHelper {
    fun setShadowBackground(view: View, bgColor: Int, radius: Int, shadowColor: Int, shadowRadius: Int, offsetX: Int, offsetY: Int) {
        view.background = GradientDrawable().apply {
            setColor(bgColor)
            cornerRadius = radius.toFloat()
            setStroke(shadowRadius, shadowColor)
        }
        view.setPadding(shadowRadius + offsetX, shadowRadius + offsetY, shadowRadius, shadowRadius)
    }
}
