package com.miroto.mumulibrary

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.base.BaseFragmentActivity
import com.miroto.mumulibrary.manager.ActivityStackManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** An activity with one fragment container, as the app's screens use it. */
class HostActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
    }

    companion object {
        const val CONTAINER = 0x7f0f0001
    }
}

/** A page that records its callbacks. */
class PageFragment : BaseFragment() {
    val events = ArrayList<String>()

    override fun getLayoutId(): Int = 0

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View = FrameLayout(requireContext())

    override fun initView(view: View) {
        events.add("initView")
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        events.add("lazy")
    }

    override fun onSupportVisible() {
        events.add("visible")
    }

    override fun onSupportInvisible() {
        events.add("invisible")
    }
}

fun idle(ms: Long = 0) {
    if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) else shadowOf(Looper.getMainLooper()).idle()
}

fun startHost(): HostActivity {
    ActivityStackManager.application = RuntimeEnvironment.getApplication()
    return Robolectric.buildActivity(HostActivity::class.java).setup().get()
}
