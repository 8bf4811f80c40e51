package com.miroto.mumulibrary

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    @Test
    fun startedPageBecomesVisibleAndBackPopsToTheRoot() {
        val activity = startHost()
        val root = PageFragment()
        activity.loadRootFragment(HostActivity.CONTAINER, root)
        idle()
        assertTrue(root.isSupportVisible)
        assertEquals(listOf("initView", "lazy", "visible"), root.events)

        val page = PageFragment()
        root.startAnotherTopFragment(page)
        idle()
        assertTrue(page.isSupportVisible)
        assertFalse(root.isSupportVisible)
        assertEquals("invisible", root.events.last())

        activity.onBackPressed()
        idle()
        assertNull(page.host)
        assertTrue(root.isSupportVisible)
        // The root's lazy init runs once only.
        assertEquals(listOf("initView", "lazy", "visible", "invisible", "visible"), root.events)
        // Back on the root finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun startFromAChildTabCoversTheWholeTopPage() {
        val activity = startHost()
        val main = PageFragment()
        activity.loadRootFragment(HostActivity.CONTAINER, main)
        idle()
        val tab = PageFragment()
        main.loadRootFragment(0, tab)
        // The tab has no container view of its own, so it is added without one.
        idle()
        val page = PageFragment()
        tab.startAnotherTopFragment(page)
        idle()
        assertTrue(page.isSupportVisible)
        assertFalse(main.isSupportVisible)
        assertFalse(tab.isSupportVisible)
        assertEquals(activity.supportFragmentManager, page.parentFragmentManager)
    }
}
