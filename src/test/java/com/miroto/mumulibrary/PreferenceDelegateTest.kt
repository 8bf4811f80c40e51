package com.miroto.mumulibrary

import org.robolectric.RuntimeEnvironment
import com.miroto.mumulibrary.extentions.PreferenceDelegate
import com.miroto.mumulibrary.manager.ActivityStackManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceDelegateTest {
    class Settings(prefix: String) {
        var clicked by PreferenceDelegate({ "${prefix}_clicked" }, 0L)
        var token: String by PreferenceDelegate(key = { "${prefix}_token" }, clz = String::class.java, default = "")
        var counts: Map<*, *> by PreferenceDelegate({ "${prefix}_counts" }, Map::class.java, emptyMap<String, Int>())
    }

    @Test
    fun valuesOutliveTheInstanceThatWroteThem() {
        ActivityStackManager.application = RuntimeEnvironment.getApplication()
        assertEquals(0L, Settings("a").clicked)

        Settings("a").apply {
            clicked = 1234L
            token = "abc"
            counts = mapOf("x" to 2.0)
        }
        val again = Settings("a")
        assertEquals(1234L, again.clicked)
        assertEquals("abc", again.token)
        assertEquals(mapOf("x" to 2.0), again.counts)
        // Another key keeps its default.
        assertEquals("", Settings("b").token)
    }
}
