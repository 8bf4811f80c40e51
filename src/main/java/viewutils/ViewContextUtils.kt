/*
 * Walks a view's context through the base contexts of ContextWrapper until it meets an Activity.
 */
package viewutils

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

object ViewContextUtils {
    /** 视图所在的 Activity（沿 ContextWrapper 链查找），没有时为 null */
    fun findActivity(view: View?): Activity? {
        var context = view?.context
        // Returns null for a null view, or once a context is not a ContextWrapper.
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }
}
