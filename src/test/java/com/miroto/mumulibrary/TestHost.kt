/*
 * Gives tests a started host activity with one fragment container and a way to drain the
 * Robolectric main looper.
 */
package com.miroto.mumulibrary

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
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

fun idle(ms: Long = 0) {
    // With ms > 0 the looper clock advances and every task due by then runs; with 0, only tasks
    // already due run.
    if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) else shadowOf(Looper.getMainLooper()).idle()
}

fun startHost(): HostActivity {
    // Set before the activity is built so the application is in place when it is created.
    ActivityStackManager.application = RuntimeEnvironment.getApplication()
    return Robolectric.buildActivity(HostActivity::class.java).setup().get()
}
