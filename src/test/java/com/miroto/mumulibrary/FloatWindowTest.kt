package com.miroto.mumulibrary

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.miroto.mumulibrary.tool.floatwindow.FloatWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FloatWindowTest {

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun showsOnTheActivityAndSnapsToTheNearerEdgeAfterADrag() {
        FloatWindow.init(RuntimeEnvironment.getApplication())
        val activity = startHost()
        val view = FrameLayout(FloatWindow.getContext()).apply { minimumWidth = 100; minimumHeight = 100 }
        FloatWindow.builder().setView(view).setDesktopShow(false).setTag("record")
            .setX(0).setY(300).setMoveType(3, 0, 0).setMoveStyle(500, null).build()
        idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertSame(content, view.parent)
        assertSame(view, FloatWindow.get("record").view)

        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 480, 800)
        // Dragged to the right half: it settles on the right edge.
        touch(view, MotionEvent.ACTION_DOWN, 50f, 350f)
        touch(view, MotionEvent.ACTION_MOVE, 150f, 360f)
        touch(view, MotionEvent.ACTION_MOVE, 300f, 400f)
        assertEquals(250f, view.x)
        touch(view, MotionEvent.ACTION_UP, 300f, 400f)
        idle(1000)
        assertEquals(380f, view.x)
        assertEquals(350f, view.y)

        // Back to the left half: it settles on the left edge.
        touch(view, MotionEvent.ACTION_DOWN, 400f, 400f)
        touch(view, MotionEvent.ACTION_MOVE, 100f, 400f)
        touch(view, MotionEvent.ACTION_UP, 100f, 400f)
        idle(1000)
        assertEquals(0f, view.x)

        FloatWindow.get("record").hide()
        assertEquals(View.GONE, view.visibility)
        FloatWindow.destroy("record")
        assertEquals(null, view.parent)
    }
}
