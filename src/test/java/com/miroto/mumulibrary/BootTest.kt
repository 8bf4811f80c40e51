package com.miroto.mumulibrary

import android.app.Application
import android.widget.Toast
import org.robolectric.RuntimeEnvironment
import com.miroto.mumulibrary.boot.Boot
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.ToastUtils
import com.miroto.mumulibrary.extentions.mock
import com.miroto.mumulibrary.logger.Printer
import com.miroto.mumulibrary.manager.ActivityStackManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BootTest {
    /** Boot is process-wide: later tests get the plain settings back. */
    @After
    fun tearDown() {
        Boot.prepare()
    }

    @Test
    fun runsInitThenStartAndHandsOnItsSettings() {
        val app: Application = RuntimeEnvironment.getApplication()
        val steps = ArrayList<String>()
        Boot.of(app).prepare().debug(true)
            .logger { it.addPrinter(object : Printer {
                override fun print(priority: Int, tag: String, message: String) { steps.add("log:$message") }
            }) }
            .toast { context, text, duration -> Toast.makeText(context, "[$text]", duration) }
            .onEvent { _, event -> steps.add("event:$event") }
            .onError { _, error -> steps.add("error:${error.message}") }
            .initSdk { beta -> steps.add("init:$beta") }
            .start { beta -> steps.add("start:$beta") }
        assertSame(app, ActivityStackManager.getApplication())
        assertEquals(listOf("init:true", "start:true"), steps)

        mock("more_task_comment")
        Log.d("hello")
        Log.error(IllegalStateException("boom"))
        assertEquals("event:more_task_comment", steps[2])
        assertEquals("log:hello", steps[3])
        assertEquals("error:boom", steps.last())

        ToastUtils.show("hi")
        assertEquals("[hi]", ShadowToast.getTextOfLatestToast())
    }
}
