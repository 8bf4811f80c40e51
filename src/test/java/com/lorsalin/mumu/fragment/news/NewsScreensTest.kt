/*
 * Tests the news list and detail, the two content SDK tabs, rewarded reading, and the recommend
 * and wall pages. Each test either builds MainActivity or hosts a single fragment in a bare
 * SupportActivity through host. Before each test, a generated article file is named in the
 * news.articles property, the stub servers start, and the data managers are set up. After each
 * test the servers stop and the property is cleared. idleUntil polls a condition while advancing
 * the main looper in 50 ms steps, for at most 10 seconds. laidOut forces a layout so that
 * RecyclerView rows exist as child views before they are read.
 */
package com.lorsalin.mumu.fragment.news

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.DPContentFragment
import com.lorsalin.mumu.MainActivity
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.fragment.hs.ReadHsNewsToEarnFragment
import com.lorsalin.mumu.fragment.hs.WatchVideoToEarnHsFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.summercome.goldpig.R
import com.miroto.mumulibrary.tool.floatwindow.FloatWindowManager
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.TestServers
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewsScreensTest {
    @Before
    fun start() {
        // 50 society articles, so that the list has more than one page of 20.
        val file = File.createTempFile("articles", ".json")
        // Every field comes from the index. Article 7 has the title 新闻7, the content 正文7, publish
        // minute 07 and read count 7. So a higher index means a later publish time, and 新闻50 is
        // the newest.
        val articles = (1..50).joinToString(",") {
            """{"Id":$it,"Type":"Society","Title":"新闻$it","Content":"<p>正文$it</p>","CoverImgs":[],"PublishTimeStr":"2026-12-01 08:${"%02d".format(it)}","ReadCount":$it}"""
        }
        // There are two categories, in the order the channel bar must show them. All articles are
        // of type Society.
        file.writeText("""{"Categories":[{"Category":"Recommend","Name":"推荐"},{"Category":"Society","Name":"社会"}],"Articles":[$articles]}""")
        System.setProperty("news.articles", file.path)
        TestServers.start()
        // What the launcher does once the user agrees to the privacy terms.
        AdCampApiClientDataManager.init()
        com.lorsalin.mumu.data.manager.NewsApiDataManager.init()
        // Loads the app's global settings before any screen is built.
        AdCampApiClientDataManager.getAppGlobalSetting().blockingFirst()
    }

    @After
    fun stop() {
        TestServers.stop()
        System.clearProperty("news.articles")
    }

    /**
     * runCatching counts a thrown exception as "not yet", so a condition may touch views or
     * fragments that do not exist yet. After 10 seconds, check fails with the label in its
     * message.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!runCatching(done).getOrDefault(false)) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The real sleep gives work off the main thread time to progress between looper steps.
            Thread.sleep(10)
        }
    }

    /**
     * Measures and lays out the list at exactly 1080 by 20000 pixels. Callers lay out again before
     * each read, because items added since the last layout have no child views until another
     * layout pass.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list
    }

    /**
     * Reads the titles of the children in layout order. Children without an art_title view are
     * skipped.
     */
    private fun titles(list: RecyclerView): List<String> = (0 until laidOut(list).childCount).mapNotNull {
        list.getChildAt(it).findViewById<TextView>(R.id.art_title)?.text?.toString()
    }

    /**
     * The theme is set before setup, so the hosted fragment inflates under AppTheme. The fragment
     * goes into a FrameLayout with a generated id. The final idle lets the root fragment's view be
     * created before the activity is returned.
     */
    private fun host(page: ISupportFragment): SupportActivity {
        val controller = Robolectric.buildActivity(SupportActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val box = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(box)
        activity.loadRootFragment(box.id, page)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun openNewsTab(): Pair<MainActivity, NewsListFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        lateinit var list: NewsListFragment
        idleUntil("the news tab's first channel") {
            // single() throws until exactly one NewsFragment exists among the main fragments'
            // children, and idleUntil treats that as not ready.
            val news = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<NewsFragment>().single()
            // The shown channel is the first NewsListFragment that is not hidden. The assignment
            // inside the condition hands it out of the loop.
            list = news.childFragmentManager.fragments.filterIsInstance<NewsListFragment>().first { !it.isHidden }
            list.adapter.itemCount > 0
        }
        return main to list
    }

    @Test
    fun newsTabShowsTheCategoriesAndLoadsTheNextPage() {
        val (main, list) = openNewsTab()
        val channels = main.findViewById<LinearLayout>(R.id.news_channels)
        assertEquals(listOf("推荐", "社会"), (0 until channels.childCount).map { (channels.getChildAt(it) as TextView).text.toString() })
        assertEquals(View.GONE, main.findViewById<View>(R.id.news_loading).visibility)
        // The first page holds 20 of the 50 articles.
        assertEquals(20, list.adapter.itemCount)
        idleUntil("the newest article first") { titles(list.getRecycler()).first() == "新闻50" }

        list.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()
        // Pages are sorted newest first. The first page is 新闻50 to 新闻31, so the second starts with
        // 新闻30 at position 20, and the count reaches 40.
        idleUntil("the second page") { list.adapter.itemCount == 40 && titles(list.getRecycler())[20] == "新闻30" }
    }

    @Test
    fun aFailedLoadMoreIsRetriedWithTheSamePage() {
        val (_, list) = openNewsTab()
        val refresh = list.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        val footer = (0 until refresh.childCount).map { refresh.getChildAt(it) }.filterIsInstance<ClassicsFooter>().single()
        val news = com.melnerex.apiclient.apis.news.ApiConfig.getInstance()
        val host = news.apiHost
        // Port 9 on the local host has no news server, so this load-more request fails.
        news.apiHost = "http://127.0.0.1:9" // the news server cannot be reached
        refresh.autoLoadMore()
        // The footer going GONE marks the end of the failed attempt.
        idleUntil("the failed load") { footer.visibility == View.GONE }
        news.apiHost = host
        refresh.autoLoadMore()
        idleUntil("the next page") { titles(list.getRecycler()).getOrNull(20).orEmpty().isNotEmpty() }
        // After the host is restored, row 20 is 新闻30 again. The failed request did not move on to
        // the next page number.
        assertEquals("新闻30", titles(list.getRecycler())[20])
    }

    @Test
    fun aNewsRowOpensItsDetailWithTheRelatedList() {
        val (main, list) = openNewsTab()
        // Row 0 is the newest article, 新闻50.
        laidOut(list.getRecycler()).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        lateinit var detail: NewsDetailFragment
        idleUntil("the detail page") { detail = main.topFragment as NewsDetailFragment; detail.view != null }
        idleUntil("the related list") {
            laidOut(detail.getRecycler())
            detail.adapter.itemCount > 2
        }
        val rows = detail.getRecycler()
        assertEquals("新闻50", rows.getChildAt(0).findViewById<TextView>(R.id.detail_title).text.toString())
        assertEquals("正文50", rows.getChildAt(0).findViewById<TextView>(R.id.detail_content).text.toString().trim())
        assertEquals("相关推荐", rows.getChildAt(1).findViewById<TextView>(R.id.related_title).text.toString())
        // 22 items are the article row, the "相关推荐" heading row and 20 related rows.
        assertEquals(22, detail.adapter.itemCount)
    }

    @Test
    fun theContentTabsOpenTheirSdkPageOnceTheSdkIsReady() {
        // Both content tabs are checked the same way: each must place a single DPContentFragment
        // inside hs_container.
        for ((page, kind) in listOf(ReadHsNewsToEarnFragment() to "news", WatchVideoToEarnHsFragment() to "video")) {
            host(page)
            idleUntil("the $kind page") { page.childFragmentManager.fragments.isNotEmpty() }
            val content = page.childFragmentManager.fragments.single() as DPContentFragment
            assertEquals(R.id.hs_container, (content.requireView().parent as ViewGroup).id)
        }
    }

    /**
     * Signs in with fixed ids through the data manager and blocks until the answer arrives.
     */
    private fun login() = AdCampApiClientDataManager.getUserBaseInfoByWeChatLogin("oid-wall", "tk-wall").blockingFirst()

    private fun tab(main: MainActivity, title: String) {
        val bar = main.findViewById<ViewGroup>(R.id.bottom_tab)
        // Waits until the bottom bar has a tab with this title, then clicks the first such tab.
        idleUntil("the $title tab") { (0 until bar.childCount).any { (bar.getChildAt(it) as BaseTabItem).getTitle() == title } }
        (0 until bar.childCount).map { bar.getChildAt(it) as BaseTabItem }.first { it.getTitle() == title }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun readingADetailForTheSetTimePaysItsRewardOnceAndLeavingEarlyNothing() {
        login()
        val (main, list) = openNewsTab()
        // Article 50 is left at 3 of the 10 seconds; article 49 is read to the end.
        laidOut(list.getRecycler()).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The reading float for an article is named read_reward_ plus its id and shows seconds
        // read out of 10.
        idleUntil("3 seconds read") { (FloatWindowManager.get("read_reward_50").view as TextView).text == "3/10秒" }
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Leaving early removes the float and pays nothing for article 50.
        assertNull(FloatWindowManager.get("read_reward_50"))
        laidOut(list.getRecycler()).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Row 1 is article 49, which is read to the end and pays 50 gold.
        idleUntil("the reward") { ShadowToast.getTextOfLatestToast() == "50金币已到账！" }
        main.onBackPressed()

        tab(main, "我的")
        val gold = main.findViewById<TextView>(R.id.nr_tv_gold_balance)
        // A balance of exactly 50 shows that only the second article paid.
        idleUntil("the gold") { gold.text.toString() == "50" }
        tab(main, "任务")
        val tasks = main.findViewById<RecyclerView>(R.id.rcl_daily_task)
        // Row 1 of the daily task list is the reading task, which the reading just completed.
        idleUntil("阅读资讯 done") { laidOut(tasks).getChildAt(1).findViewById<TextView>(R.id.tv_goto_complete).text == "已完成" }
    }

    @Test
    fun recommendPageShowsTheBannerBalanceAndPagerAndStartsTheWall() {
        login()
        val page = com.lorsalin.mumu.fragment.RecommendFragment()
        val activity = host(page)
        idleUntil("the banner") { page.requireView().findViewById<View>(R.id.sl_banner_container).visibility == View.VISIBLE }
        idleUntil("the balance") { page.requireView().findViewById<TextView>(R.id.tv_account).text.startsWith("余额: ") }
        val tabs = page.requireView().findViewById<ViewGroup>(R.id.st_tab).getChildAt(0) as ViewGroup
        assertEquals("蘑菇赚", (tabs.getChildAt(0) as TextView).text.toString())
        idleUntil("the wall started for the user") {
            // MokuHelper.lastOptions keeps the options of the last wall start. Its userId must
            // equal the signed-in user's id.
            com.fendasz.moku.planet.helper.MokuHelper.lastOptions?.values?.get("userId") == AdCampApiClientDataManager.getUserId().toString()
        }
        page.requireView().findViewById<View>(R.id.sl_banner_container).performClick()
        idleUntil("the banner's page") { activity.topFragment is com.lorsalin.mumu.fragment.TbsWebViewFragment }
    }

    @Test
    fun xianWanWallShowsItsPageAndTheQqGroupFloatJoinsTheGroup() {
        login()
        val page = com.lorsalin.mumu.fragment.XianWanGameListFragment()
        host(page)
        idleUntil("the wall page") { page.childFragmentManager.findFragmentById(R.id.fl_root) is com.xianwan.sdklibrary.page.XWPageFragment }
        // The group float is found by its window name and clicked.
        val float = com.miroto.mumulibrary.tool.floatwindow.FloatWindowManager.get("game_qq_group_float_window").getView()
        float.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        // Joining the group starts an activity whose URI uses the mqqopensdkapi scheme.
        assertEquals("mqqopensdkapi", started.data!!.scheme)
    }

    @Test
    fun taskRecordFloatOpensTheWallForTheSignedInUser() {
        login()
        val page = com.lorsalin.mumu.fragment.RecommendListFragment.create(com.lorsalin.mumu.data.RecommendCategoryType.Moku, 0)
        host(page)
        // The float's window name is task_record_float_window followed by the attach type's name,
        // Moku here.
        com.lorsalin.mumu.controller.TaskRecordFloatWindow.show(com.lorsalin.mumu.data.TaskRecordAttachType.Moku, page)
        com.miroto.mumulibrary.tool.floatwindow.FloatWindow.get("task_record_float_windowMoku").view.performClick()
        idleUntil("the wall opened for the user") {
            com.fendasz.moku.planet.helper.MokuHelper.lastOptions?.values?.get("userId") == AdCampApiClientDataManager.getUserId().toString()
        }
    }
}
