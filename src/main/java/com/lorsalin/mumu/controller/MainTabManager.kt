/*
 * Builds the bottom tab bar and maps tab IDs to icon pairs and fragment classes, so that a
 * configured tab can be shown and opened. The caller passes wrapped tab beans to
 * buildNavigationController, which keeps only IDs found in tabIconMap and builds one
 * NormalItemView per tab through createTabItem. The screen behind a tab comes from createFragment,
 * which looks up the same ID in tabFragmentClasses. popToTab uses that table again to pop a nested
 * tab back to its root. hasTab reports whether an ID has both an icon pair and a fragment class.
 */
package com.lorsalin.mumu.controller

import android.os.Bundle
import com.lorsalin.hdx.fragment.ChengyuListFragment
import com.lorsalin.hdx.fragment.ChengyuStaticsFragment
import com.lorsalin.mumu.data.BottomTabItemBean
import com.lorsalin.mumu.fragment.MineFragment
import com.lorsalin.mumu.fragment.RecommendFragment
import com.lorsalin.mumu.fragment.TaskCenterFragment
import com.lorsalin.mumu.fragment.XianWanGameListFragment
import com.lorsalin.mumu.fragment.hs.ReadHsNewsToEarnFragment
import com.lorsalin.mumu.fragment.hs.WatchVideoToEarnHsFragment
import com.lorsalin.mumu.fragment.news.NewsFragment
import com.summercome.goldpig.R
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.manager.ActivityStackManager
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.item.NormalItemView

/**
 * 底部Tab管理器
 * 统一管理Tab的创建、配置和Fragment路由
 */
object MainTabManager {

    /**
     * Tab图标配置
     * Key: Tab ID, Value: Pair(未选中图标, 选中图标)
     */
    val tabIconMap: Map<String, Pair<Int, Int>> by lazy {
        // The "scratch_ticket" key has icons but no entry in tabFragmentClasses, so hasTab returns
        // false for it even though buildNavigationController will still draw it. "news" and
        // "huoshan_news" use the same icon pair.
        mapOf(
            "chengyu" to Pair(R.mipmap.icon_tab_chengyu_uncheck, R.mipmap.icon_tab_chengyu_checked),
            "chengyu_statistics" to Pair(R.mipmap.icon_tab_chengyu_statistics_uncheck, R.mipmap.icon_tab_chengyu_statistics_checked),
            "news" to Pair(R.mipmap.icon_tab_news_uncheck, R.mipmap.icon_tab_news_checked),
            "huoshan_news" to Pair(R.mipmap.icon_tab_news_uncheck, R.mipmap.icon_tab_news_checked),
            "huoshan" to Pair(R.mipmap.icon_tab_short_video_uncheck, R.mipmap.icon_tab_short_video_checked),
            "task_center" to Pair(R.mipmap.icon_tab_task_center_uncheck, R.mipmap.icon_tab_task_center_checked),
            "mine" to Pair(R.mipmap.icon_tab_mine_uncheck, R.mipmap.icon_tab_mine_checked),
            "scratch_ticket" to Pair(R.mipmap.icon_tab_scratch_ticket_uncheck, R.mipmap.icon_tab_scratch_ticket_checked),
            "home" to Pair(R.drawable.icon_tab_home_uncheck, R.drawable.icon_tab_home_checked),
            "xian_wan" to Pair(R.drawable.icon_tab_xian_wan_uncheck, R.drawable.icon_tab_xian_wan_checked)
        )
    }

    /**
     * Fragment创建映射
     * 统一管理所有Tab对应的Fragment类
     */
    private val tabFragmentClasses: Map<String, Class<BaseFragment>> = mapOf(
        "news" to newsFragmentClass,
        "huoshan_news" to readHsNewsFragmentClass,
        "task_center" to taskCenterFragmentClass,
        "mine" to mineFragmentClass,
        "huoshan" to watchVideoFragmentClass,
        "chengyu" to chengyuListFragmentClass,
        "chengyu_statistics" to chengyuStaticsFragmentClass,
        "home" to recommendFragmentClass,
        "xian_wan" to xianWanFragmentClass
    )

    /**
     * Tab项包装类，包含bean和文本颜色
     * 用于传递Tab的完整配置信息
     */
    data class BottomTabItemBeanWrapper(
        val bean: BottomTabItemBean,
        val textDefaultColor: Int,
        val textCheckedColor: Int
    )

    /**
     * 根据Tab配置构建NavigationController
     * @param pageView PageNavigationView实例
     * @param tabBeanItems Tab配置列表
     * @return NavigationController实例
     */
    fun buildNavigationController(
        pageView: PageNavigationView,
        tabBeanItems: List<BottomTabItemBeanWrapper>
    ): NavigationController {
        // Tabs are added to this builder in list order, and an item whose idName has no icon pair
        // is skipped. If the second of three items is skipped, the third becomes tab index 1, so
        // controller indexes can differ from list indexes.
        val builder = pageView.custom()

        // 遍历tabBeanItems，只添加有图标配置的Tab
        tabBeanItems.forEach { itemWrapper ->

            if (tabIconMap.containsKey(itemWrapper.bean.idName)) {
                // containsKey was checked just above, so this lookup returns a pair and the !!
                // does not throw here.
                val (unCheckIcon, checkedIcon) = tabIconMap[itemWrapper.bean.idName]!!
                builder.addItem(
                    createTabItem(
                        unCheckIcon,
                        checkedIcon,
                        itemWrapper.bean.showName,
                        itemWrapper.textDefaultColor,
                        itemWrapper.textCheckedColor
                    )
                )
            }
        }

        // The controller holds only the tabs that were added above, and its selection index counts
        // only those tabs.
        return builder.build()
    }







    /**
     * 根据Tab ID创建对应的Fragment
     * @param id Tab的唯一标识符
     * @return Fragment实例，如果找不到对应的Fragment类则抛出异常
     */
    fun createFragment(id: String): BaseFragment {
        // An ID missing from tabFragmentClasses, such as "scratch_ticket", stops here with an
        // IllegalStateException instead of returning null.
        val fragmentClass = tabFragmentClasses[id]
            ?: throw IllegalStateException("")
        // Class.newInstance calls the no-argument constructor by reflection, so each call returns
        // a new fragment and every mapped class needs a public no-argument constructor.
        return fragmentClass.newInstance().apply {
            arguments = Bundle().apply {
                // Every fragment made here is marked as a first fragment, whichever tab it belongs
                // to.
                putBoolean("is_first_fragment", true)
            }
        }
    }

    /**
     * 创建Tab项
     * @param drawable 未选中图标
     * @param checkedDrawable 选中图标
     * @param text Tab标题文本
     * @param textDefaultColor 默认文字颜色
     * @param textCheckedColor 选中文字颜色
     * @return BaseTabItem实例
     */
    fun createTabItem(
        drawable: Int,
        checkedDrawable: Int,
        text: String,
        textDefaultColor: Int,
        textCheckedColor: Int
    ): BaseTabItem {
        // The view is built from the application context from ActivityStackManager rather than
        // from pageView's context.
        val context = ActivityStackManager.getApplicationContext()
        val tabItem = NormalItemView(context)
        tabItem.initialize(drawable, checkedDrawable, text)
        tabItem.setTextDefaultColor(textDefaultColor)
        tabItem.setTextCheckedColor(textCheckedColor)
        return tabItem
    }

    /**
     * 新闻Fragment类
     */
    private val newsFragmentClass: Class<BaseFragment>
        get() = NewsFragment::class.java as Class<BaseFragment>


    /**
     * 任务中心Fragment类
     */
    private val taskCenterFragmentClass: Class<BaseFragment>
        get() = TaskCenterFragment::class.java as Class<BaseFragment>

    /**
     * 我的Fragment类
     */
    private val mineFragmentClass: Class<BaseFragment>
        get() = MineFragment::class.java as Class<BaseFragment>

    /**
     * 刷火山视频Fragment类
     */
    private val watchVideoFragmentClass: Class<BaseFragment>
        get() = WatchVideoToEarnHsFragment::class.java as Class<BaseFragment>

    /**
     * 阅读火山新闻Fragment类
     */
    private val readHsNewsFragmentClass: Class<BaseFragment>
        get() = ReadHsNewsToEarnFragment::class.java as Class<BaseFragment>

    /**
     * 成语列表Fragment类
     */
    private val chengyuListFragmentClass: Class<BaseFragment>
        get() = ChengyuListFragment::class.java as Class<BaseFragment>

    /**
     * 成语统计Fragment类
     */
    private val chengyuStaticsFragmentClass: Class<BaseFragment>
        get() = ChengyuStaticsFragment::class.java as Class<BaseFragment>

    /**
     * 首页（积分墙）Fragment类
     */
    private val recommendFragmentClass: Class<BaseFragment>
        get() = RecommendFragment::class.java as Class<BaseFragment>

    /**
     * 闲玩游戏墙Fragment类
     */
    private val xianWanFragmentClass: Class<BaseFragment>
        get() = XianWanGameListFragment::class.java as Class<BaseFragment>

    /**
     * 空安全地尝试对指定Tab(根目录)子类进行回退
     * @return true if popped successfully, false otherwise.
     */
    private fun popToFragmentIfNested(current: BaseFragment, targetFragmentClass: Class<BaseFragment>): Boolean {
        // Any exception while checking or popping is logged and reported as false, so the caller
        // handles it the same as having nothing to pop.
        return try {
            // The pop happens only when the fragment still has a host and its child back stack
            // holds more than one entry. A stack of exactly 1 entry, the tab root alone, returns
            // false.
            if (current.host != null && current.childFragmentManager.backStackEntryCount > 1) {
                // The tab's mapped root class is passed as the target of the pop.
                current.popToChild(targetFragmentClass, false)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            Log.error(e)
            false
        }
    }

    /**
     * 尝试对特定Tab的Fragment进行回退
     * @param current 当前Fragment
     * @param idName 目标Tab的ID
     * @return true 如果成功回退，false 如果没有Fragment可回退
     */
    fun popToTab(current: BaseFragment, idName: String): Boolean {
        // Unlike createFragment, an unknown ID here returns false and does not throw.
        val fragmentClass = tabFragmentClasses[idName] ?: return false
        return popToFragmentIfNested(current, fragmentClass)
    }

    /**
     * 检查指定Tab是否同时有图标和Fragment配置
     * @param id Tab的唯一标识符
     * @return true 如果存在，false 否则
     */
    fun hasTab(id: String): Boolean {
        return tabIconMap.containsKey(id) && tabFragmentClasses.containsKey(id)
    }
}
