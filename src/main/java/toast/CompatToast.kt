/*
 * Creates Toasts from the application context of whatever context is passed in.
 */
package toast

import android.content.Context
import android.widget.Toast

/**
 * 以应用 Context 创建的 Toast，避免持有页面
 */
object CompatToast {
    fun makeText(context: Context, text: CharSequence, duration: Int): Toast =
        Toast.makeText(context.applicationContext, text, duration)
}
