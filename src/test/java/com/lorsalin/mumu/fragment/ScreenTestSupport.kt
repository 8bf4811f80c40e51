/*
 * Base class for the Robolectric screen tests. Before each test it starts TestServers, points the
 * client at them, logs out, marks the area unknown and loads the global settings. After each test
 * it drains the main looper and stops the servers. The helpers sign in, launch MainActivity, and
 * find and click views. idleUntil is their way to wait: it steps the main looper and polls a
 * condition, because server answers arrive on other threads. The list helpers lay a RecyclerView
 * out at a fixed 1080x4000 so that its rows exist to be found and clicked.
 */
package com.lorsalin.mumu.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.mumu.MainActivity
import com.lorsalin.mumu.controller.MaskAdController
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.summercome.goldpig.R
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import stubs.TestServers

/** The screens' tests: the replacement servers run, the app starts at MainActivity. */
abstract class ScreenTestSupport {
    @Before
    fun startServers() {
        TestServers.start()
        // 启动页同意隐私协议后所做的：接口客户端指向服务器
        AdCampApiClientDataManager.init()
        // Clears any user left over from an earlier test, so each test starts logged out.
        AdCampApiClientDataManager.clearByLogout()
        // 新启动的应用还不知道地区
        MaskAdController.areaEnable = -1
        // Loaded before any launch, so MainActivity starts with the settings already known.
        AdCampApiClientDataManager.getAppGlobalSetting().blockingFirst()
    }

    @After
    fun stopServers() {
        // 让页面排队的任务（如防连点的复位）跑完
        shadowOf(Looper.getMainLooper()).idle()
        // The servers stop only after the looper drain, so queued tasks still run while the
        // servers are up.
        TestServers.stop()
    }

    /** Signs in through the app's own WeChat login request. */
    fun login(openId: String = "oid-screens") {
        // check fails the test at once if the login answers false.
        check(AdCampApiClientDataManager.getUserBaseInfoByWeChatLogin(openId, "tk-$openId").blockingFirst())
    }

    fun launchMain(): MainActivity = com.lorsalin.mumu.launchSettledMain().get()

    /** Runs the main looper until [done] holds (server answers arrive on other threads). */
    fun idleUntil(timeoutMs: Long = 10_000, state: () -> Any? = { null }, done: () -> Boolean) {
        // Each round advances the looper clock by 16 ms, checks done, then sleeps 20 ms of real
        // time for other threads. Once timeoutMs of real time has passed (10 000 ms by default),
        // it fails with state()'s text.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out: ${state()}" }
            Thread.sleep(20)
        }
    }

    fun top(activity: MainActivity): Fragment = activity.topFragment as Fragment

    inline fun <reified T : Fragment> awaitTop(activity: MainActivity): T {
        // The wait also covers the view, because a fragment can be on top before it has a view,
        // and callers use requireView on the result.
        idleUntil { top(activity) is T && top(activity).view != null }
        return top(activity) as T
    }

    /** The shown tab page of type [T] under MainFragment. */
    inline fun <reified T : Fragment> tabPage(activity: MainActivity): T =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<T>().single { !it.isHidden }

    fun clickTab(activity: MainActivity, title: String) {
        val bar = activity.findViewById<ViewGroup>(R.id.bottom_tab)
        // The tab titles may not be set yet, so their presence is awaited before the click.
        idleUntil { (0 until bar.childCount).any { (bar.getChildAt(it) as BaseTabItem).getTitle() == title } }
        (0 until bar.childCount).map { bar.getChildAt(it) as BaseTabItem }.first { it.getTitle() == title }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lays the list out and clicks its row at [position]. */
    fun clickRow(list: RecyclerView, position: Int) {
        // Without a measure and a layout no view holders exist and the lookup returns null. The
        // 4000 px height lets rows down to the positions used in these tests be bound.
        list.measure(exactly(1080), exactly(4000))
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

    inline fun <reified T : View> firstOfType(root: View): T? = firstOfType(root, T::class.java)

    /**
     * A depth-first search in child order. The root itself is checked first, so a matching root is
     * returned.
     */
    fun <T : View> firstOfType(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { firstOfType(root.getChildAt(it), type) }
        else -> null
    }

    /** Waits until the first list under [root], laid out, shows a row with [text]. */
    fun awaitListText(root: View, text: String) = idleUntil {
        // The list is laid out again each round, so rows from a newly arrived answer are bound and
        // searchable. No list yet counts as not done.
        firstOfType<RecyclerView>(root)?.let { list ->
            list.measure(exactly(1080), exactly(4000))
            list.layout(0, 0, 1080, 4000)
            viewWithText(list, text) != null
        } == true
    }

    /** The first view under [root] showing [text]. */
    fun viewWithText(root: View, text: String): View? = when {
        // The whole text must match exactly, not just a part of it.
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }
}
