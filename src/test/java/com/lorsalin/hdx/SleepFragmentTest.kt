/*
 * Drives SleepFragment inside a bare FragmentActivity and checks what its binding shows. The setup
 * attaches the fragment with commitNow and drains the main looper, so each test starts with an
 * inflated view and its binding. The clock test lets real wall-clock time pass so the fragment's
 * timer can post ticks, then checks the time, date, greeting and colour for the hour, and the
 * day/night swap on taps. The refresh test feeds a drag to the refresh layout and runs the main
 * looper task by task to follow the header offset.
 */
package com.lorsalin.hdx

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.lorsalin.hdx.databinding.SleepFragmentBinding
import com.lorsalin.hdx.fragment.SleepFragment
import com.miroto.mumulibrary.manager.ActivityStackManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["pl.droidsonroids.gif"], shadows = [ShadowGifLibraryLoader::class, ShadowGifInfoHandle::class])
class SleepFragmentTest {
    private lateinit var binding: SleepFragmentBinding

    @Before
    fun showSleepFragment() {
        // Set before the fragment is created, so any code that reads
        // ActivityStackManager.application during the setup finds the test application.
        ActivityStackManager.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SleepFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // getBinding returns null for a view not inflated through data binding, so the !! makes
        // the setup fail at once rather than each test later.
        binding = DataBindingUtil.getBinding(fragment.requireView())!!
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the clock's timer thread post its ticks, then runs them. */
    private fun tick(realMillis: Long) {
        Thread.sleep(realMillis)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun clockTicksAndTapSwitchesDayAndNight() {
        tick(200)
        // Date.hours gives the local hour 0..23; for example, 12 to 18 gets the second greeting
        // and 19 gets the third.
        val hour = Date().hours
        assertEquals(SimpleDateFormat("HH:mm").format(Date()), binding.hintText.text.toString())
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), binding.dateText.text.toString())
        assertEquals(if (hour < 12) "上午好" else if (hour <= 18) "下午好" else "晚上好", binding.tipText.text.toString())
        // Night starts at hour 19, the same bound as the third greeting, so at 18:xx the day
        // colour is expected.
        val night = hour > 18
        assertEquals(if (night) Color.WHITE else Color.parseColor("#40753B"), binding.hintText.currentTextColor)

        // A tap shows the other dog with its theme: first the night one, then the day one again.
        val dayDog = binding.gifImage.drawable
        binding.bottomLayout.performClick()
        // assertNotSame compares identity, so the tap must put a different Drawable object into
        // the image.
        assertNotSame(dayDog, binding.gifImage.drawable)
        // White text follows the first tap at any hour, so the first tap always shows the night
        // theme, even at night.
        assertEquals(Color.WHITE, binding.hintText.currentTextColor)
        Thread.sleep(600) // taps closer than 500 ms count once
        binding.bottomLayout.performClick()
        assertEquals(Color.parseColor("#40753B"), binding.hintText.currentTextColor)

        // The next tick sets the text again and puts back the theme of the hour.
        binding.hintText.text = ""
        // The text was cleared just before, so finding the time again proves that a tick ran
        // during this wait and rewrote it.
        tick(1100)
        assertEquals(SimpleDateFormat("HH:mm").format(Date()), binding.hintText.text.toString())
        assertEquals(if (night) Color.WHITE else Color.parseColor("#40753B"), binding.hintText.currentTextColor)
    }

    /** Runs the main looper's tasks that fall due within [millis], one by one. */
    private fun runFor(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + millis
        // A value of 0 means nothing is queued and falls outside 1..end, so the loop stops; tasks
        // due after end stay queued for the next call, and running each task moves the paused
        // clock to its time.
        while (looper.nextScheduledTaskTime.toMillis() in 1..end) looper.runOneTask()
    }

    @Test
    fun pullDownRefreshesAndClosesAfterASecond() {
        val refresh = binding.refreshLayout
        val t = SystemClock.uptimeMillis()
        // All events share downTime t, and each move's event time is t plus its y, so the moves
        // run from t+150 to t+900 and the up comes at t+1000.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        // Sixteen moves of 50 px take the finger from 150 to 900, a drag of 800 px below the down
        // at 100.
        for (y in 150..900 step 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100f, y.toFloat(), 0))
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100f, 900f, 0))
        // Half a second of due tasks leaves the header settled while the refresh is still running;
        // the next 1000 ms goes past the one-second close and brings it back to 0.
        runFor(500)
        // Refreshing: held at the 120 px threshold until the screen finishes the refresh.
        assertEquals(120f, refresh.headOffset, 0.5f)
        runFor(1000)
        assertEquals(0f, refresh.headOffset, 0f)
    }
}
