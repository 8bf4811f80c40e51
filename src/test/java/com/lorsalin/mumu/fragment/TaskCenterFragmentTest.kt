/*
 * Drives the task tab of the main screen under Robolectric against the stub servers, using the
 * screen helpers this class inherits. Every test starts with openTaskCenter, which signs in,
 * launches the main activity, sets up the ad providers, and reaches the task tab by way of the
 * "我的" tab. It then waits until all three task lists have loaded. After that, each test clicks a
 * row, button or dialog and polls until the screen or a toast shows the server's answer. The
 * watch-video test restarts the stub servers with edited settings before it opens the page.
 */
package com.lorsalin.mumu.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.mumu.controller.AdManager
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.fragment.task.TaskDailyWatchVideoRuleFragment
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType
import com.miroto.mumulibrary.bus.LiveEventBus
import com.summercome.goldpig.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.TestServers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TaskCenterFragmentTest : ScreenTestSupport() {

    /**
     * Returns the activity as well as the fragment, so tests can find pages pushed on top of the
     * main screen. The final wait is the precondition for every row index used below. The daily
     * list must hold 3 rows and the more list 9, so clickRow(more, 8) hits a real row. The sign-in
     * list must be non-empty.
     */
    private fun openTaskCenter(): Pair<com.lorsalin.mumu.MainActivity, TaskCenterFragment> {
        login()
        val activity = launchMain()
        // 启动页在开屏广告前做的：设置广告平台，激励视频才有来源
        AdManager.initAdProviders(activity) {}
        // 切换标签时检查地区，之后任务标签才出现
        clickTab(activity, "我的")
        clickTab(activity, "任务")
        val taskCenter = tabPage<TaskCenterFragment>(activity)
        val view = taskCenter.requireView()
        // The `!!` on each adapter throws if a list has no adapter yet.
        idleUntil {
            view.findViewById<RecyclerView>(R.id.rcl_daily_task).adapter!!.itemCount == 3 &&
                view.findViewById<RecyclerView>(R.id.rcl_more_task).adapter!!.itemCount == 9 &&
                view.findViewById<RecyclerView>(R.id.rcl_sign_in).adapter!!.itemCount > 0
        }
        return activity to taskCenter
    }

    /**
     * ShadowDialog.getLatestDialog returns null while no dialog has been shown, so this works only
     * after a reward dialog exists. The second use below waits for a showing dialog first.
     */
    private fun confirmRewardDialog() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
    }

    @Test
    fun loadsTasksAndAReadTaskSwitchesToNews() {
        val (_, taskCenter) = openTaskCenter()
        assertTrue(taskCenter.isSupportVisible)
        // Row 1 of the daily list is the reading task. It takes the user to another page, so the
        // task center stops being the visible page.
        clickRow(taskCenter.requireView().findViewById(R.id.rcl_daily_task), 1) // 阅读资讯
        idleUntil { !taskCenter.isSupportVisible }
    }

    /** Nine newbie task types; the profile task opens its page and leaves the list once the profile is sent. */
    @Test
    fun newbieTasksOpenTheirPagesAndLeaveTheListOnceDone() {
        val (activity, taskCenter) = openTaskCenter()
        val more = taskCenter.requireView().findViewById<RecyclerView>(R.id.rcl_more_task)
        // Row 8 is a task that carries a URL. The pushed web page receives the task's name as its
        // "title" argument.
        clickRow(more, 8) // 浏览活动页: a URL task opens its page
        assertEquals("浏览活动页", awaitTop<TbsWebViewFragment>(activity).requireArguments().getString("title"))
        awaitTop<TbsWebViewFragment>(activity).pop()
        clickRow(more, 5) // 完善个人资料
        awaitTop<UserInfoModifyFragment>(activity).pop()
        // The profile is sent straight through the data manager rather than through the form. The
        // refresh_current event then makes the page reload, and the finished task drops out,
        // leaving 8 of 9 rows.
        AdCampApiClientDataManager.modifyUserInfo("工程师", "本科", "读书", "2000-01-01", UserSexType.Male).blockingFirst()
        LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).post(true)
        idleUntil { more.adapter!!.itemCount == 8 }
    }

    @Test
    fun watchVideoSignInThenWatchAgainStartsTheCooldown() {
        // a cooldown of over two hours, shown capped at 59 minutes
        val settings = File.createTempFile("settings", ".json")
        // The replace changes nothing unless the shipped file holds exactly
        // `"IntervalIncentiveVideoTime": 360`. In that case the cooldown stays at 360 and the
        // final regex would fail. 7265 seconds is 2 h 1 min 5 s.
        settings.writeText(File("stubs/src/main/java/stubs/adcamp/settings.json").readText()
            .replace("\"IntervalIncentiveVideoTime\": 360", "\"IntervalIncentiveVideoTime\": 7265"))
        TestServers.start(settings.path)
        // Loads the global settings from the restarted server before the page opens, so the page
        // sees the long interval.
        AdCampApiClientDataManager.getAppGlobalSetting().blockingFirst()
        val (_, taskCenter) = openTaskCenter()
        val button = taskCenter.requireView().findViewById<TextView>(R.id.tv_watch_video_txt)
        idleUntil { button.text == "点击签到" }
        button.performClick()
        confirmRewardDialog()
        idleUntil { ShadowToast.getTextOfLatestToast() == "签到成功，奖励已入账" }
        idleUntil { button.text == "再看一次" }
        // One sign-in makes the day count 1.
        assertEquals("1", taskCenter.requireView().findViewById<TextView>(R.id.tv_sign_in_day_count).text.toString())

        Thread.sleep(500) // 同一按钮 500 毫秒内的第二次点击被防连点忽略
        button.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        confirmRewardDialog()
        idleUntil { button.text.endsWith("后再看") }
        // The regex accepts 59:00 to 59:59, so a 2 h 1 min cooldown must be shown as under an
        // hour. The text is passed as the assertion message so a failure shows what was displayed.
        assertTrue(button.text.toString(), button.text.matches(Regex("59:[0-5]\\d后再看")))
    }

    @Test
    fun ruleOpensWithTheSignInDayCount() {
        val (activity, taskCenter) = openTaskCenter()
        taskCenter.requireView().findViewById<View>(R.id.tv_rule).performClick()
        val rule = awaitTop<TaskDailyWatchVideoRuleFragment>(activity)
        // A fresh user has signed in on no day, so the rule page shows 0.
        assertEquals("已连续签到0天", rule.requireView().findViewById<TextView>(R.id.tv_sign_in_day_count).text.toString())
        val content = rule.requireView().findViewById<TextView>(R.id.tv_rule_content)
        idleUntil { content.text.isNotEmpty() }
        // Only the first line of the rule text is checked: the reward for day 1.
        assertEquals("第1天：100金币", content.text.lines().first())
    }
}
