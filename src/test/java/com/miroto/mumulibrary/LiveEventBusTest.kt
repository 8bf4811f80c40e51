package com.miroto.mumulibrary

import androidx.lifecycle.Lifecycle
import com.miroto.mumulibrary.bus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveEventBusTest {

    @Test
    fun deliversValuesPostedAfterObservingUntilTheOwnerIsDestroyed() {
        startHost()
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val owner = controller.get()
        LiveEventBus.get().with("refresh_login", Boolean::class.javaObjectType).post(false)

        val received = ArrayList<Boolean?>()
        // The companion form and a primitive class key reach the same event.
        LiveEventBus.Companion.getInstance().register("refresh_login", Boolean::class.java)
            .observe(owner) { received.add(it) }
        idle()
        assertEquals(emptyList<Boolean?>(), received)

        Thread { LiveEventBus.get().with("refresh_login", Boolean::class.javaObjectType).post(true) }.apply { start(); join() }
        idle()
        assertEquals(listOf<Boolean?>(true), received)

        controller.pause().stop().destroy()
        assertEquals(Lifecycle.State.DESTROYED, owner.lifecycle.currentState)
        LiveEventBus.get().with("refresh_login", Boolean::class.javaObjectType).post(false)
        idle()
        assertEquals(listOf<Boolean?>(true), received)
    }
}
