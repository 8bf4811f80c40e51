/*
 * Finds a view's lifecycle owner, falling back to the enclosing FragmentActivity; a plain
 * Activity, or no activity at all, gives null.
 */
package viewutils

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

object LifecycleOwnerUtils {
    /** 视图的生命周期宿主：视图树上登记的，否则为所在的 FragmentActivity */
    fun findLifecycleOwner(view: View): LifecycleOwner? =
        view.findViewTreeLifecycleOwner() ?: ViewContextUtils.findActivity(view) as? FragmentActivity
}
