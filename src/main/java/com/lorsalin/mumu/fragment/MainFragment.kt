/*
 * Hosts the app's main screen: a bottom tab bar whose tabs come from the server menu settings,
 * with one root fragment per configured tab. Menu entries are filtered by registration in
 * MainTabManager and by mask-ad and login switches into enabledTabItems, which mirrors the bar
 * order; getTabIndexMap turns that list into bar positions by id. Bar clicks arrive in onSelected,
 * which checks login, shows the matching root fragment and records currentTabId. Bus events
 * select, add or remove tabs at runtime, and each change must update the bar and enabledTabItems
 * together so positions stay aligned.
 */
package com.lorsalin.mumu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.lorsalin.mumu.controller.MainTabManager
import com.lorsalin.mumu.controller.MaskAdController
import com.lorsalin.mumu.data.BottomTabItemBean
import com.lorsalin.mumu.data.enums.MaskPosition
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.dialog.ConfirmDialogs
import com.lorsalin.mumu.dialog.DialogPromptManager
import com.lorsalin.mumu.presenter.UserInfoPresenter
import com.summercome.goldpig.R
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.extentions.LifecycleOwner
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.ToastUtils
import com.miroto.mumulibrary.manager.ActivityStackManager
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener

class MainFragment : BaseFragment(), OnTabItemSelectedListener {
    companion object {
        fun newInstance(): MainFragment {
            return MainFragment().apply {
                arguments = Bundle()
            }
        }
    }

    private var defaultIndex = 0

    /**
     * 上次点击返回按钮时间
     */
    @Volatile
    private var lastBackPressTime: Long = 0

    // 全局配置中的全部导航栏TAB，按排序值排列
    private val allTabItems: List<BottomTabItemBean> by lazy {
        // Null ids or names become empty strings; sortWith is stable, so entries with equal
        // sortIndex keep the server's order.
        AdCampApiClientDataManager.globalInitSetting.menuSetting
            .map {
                BottomTabItemBean(
                    it.idName.orEmpty(),
                    it.menuName.orEmpty(),
                    it.sortIndex
                )
            }
            .toCollection(ArrayList())
            .apply {
                if (this.size > 1)
                    sortWith(compareBy { it.sortIndex })
            }
    }

    // 从全局配置中导航栏"启用"的TAB
    private val enabledTabItems: ArrayList<BottomTabItemBean> by lazy {
        // 后台服务器未配置导航栏，进行处理
        when {
            allTabItems.isEmpty() -> {
                // With no menus configured, the bar gets a single "news" tab with sortIndex 0.
                arrayListOf(BottomTabItemBean("news", "默认", 0))
            }

            else -> {
                allTabItems
                    .filter {
                        // Kept tabs must be known to MainTabManager and pass isTabVisible now;
                        // hidden ones can be inserted later by addTabItem.
                        MainTabManager.hasTab(it.idName)
                    }.filter {
                        isTabVisible(it.idName)
                    }.toCollection(ArrayList()).apply {
                        if (this.size > 1) sortWith(compareBy { it.sortIndex })
                    }
            }
        }
    }

    /**
     * Computed eagerly at construction, so it forces enabledTabItems and reads the global settings
     * and login state as they are then.
     */
    private val loggedInIndex: Int = run {
        getTabIndexMap()[pickInitialTabId()] ?: defaultIndex
    }

    private val tabInfos: List<BottomTabInfo> by lazy {
        // Built from allTabItems rather than the enabled list, so it also holds fragments for tabs
        // that are not shown yet and can be added later. With no configured tabs, the fallback tab is used.
        allTabItems.ifEmpty { enabledTabItems }.filter {
            MainTabManager.hasTab(it.idName)
        }.map {
            BottomTabInfo(it.idName, MainTabManager.createFragment(it.idName))
        }
    }

    /**
     * Lazy because it needs requireView(); the first access is addTabListener inside initView,
     * after the view exists.
     */
    private val navigationController: NavigationController by lazy {
        val tabs = enabledTabItems.map {
            MainTabManager.BottomTabItemBeanWrapper(
                it,
                ContextCompat.getColor(requireActivity(), R.color.uncheck_color),
                ContextCompat.getColor(requireActivity(), R.color.subject_color)
            )
        }
        val navigationBar = requireView().findViewById<PageNavigationView>(R.id.bottom_tab)
        MainTabManager.buildNavigationController(navigationBar, tabs)
    }

    /**
     * Updated only after a successful switch in onSelected; addTabItem uses its bar position, and
     * removeTabItem refuses to remove it.
     */
    private var currentTabId = pickInitialTabId()

    /**
     * Tabs in this set are gated in onSelected: a logged-out user gets the login page instead.
     */
    private val loginRequiredTabIds = hashSetOf(
        "home", "task_center", "xian_wan",
        "pure_mine", "scratch_ticket"
    )

    /**
     * Pairs a tab id with its root fragment for lookups by id in the back and reselect handlers.
     */
    data class BottomTabInfo(
        val IdName: String,
        val fragment: BaseFragment
    )

    /**
     * Returns true when the press is consumed: an exit dialog was shown, or this is the first
     * press in a 3500 ms window and the hint toast appears. A second press within 3500 ms returns
     * false so the default back handling runs.
     */
    private fun confirmExitOnBackPress(): Boolean {
        if (ConfirmDialogs.showExitDialog(requireContext())) return true
        val now = System.currentTimeMillis()
        if ((now - lastBackPressTime) >= 3500L) {
            lastBackPressTime = now
            val toastView =
                LayoutInflater.from(ActivityStackManager.getTopActivity()).inflate(R.layout.toast_back_pressed, null)
            ToastUtils.showView(toastView, true, Toast.LENGTH_LONG)
            return true
        }
        return false
    }

    private fun registerAddAllTabsObserver() {
        // Observers are bound to this fragment's lifecycle; null payloads are ignored.
        LiveEventBus.get().with("dynamic_add_all_bottom_tab_item", Boolean::class.javaObjectType).observe(this) {
            if (it == null) return@observe
            addNewTabs()
        }
    }

    private fun registerAddTabObserver() {
        LiveEventBus.get().with("dynamic_add_bottom_tab_item", String::class.java).observe(this) {
            if (it == null) return@observe
            addTabItem(it)
        }
    }

    private fun registerRemoveTabObserver() {
        LiveEventBus.get().with("dynamic_remove_bottom_tab_item", String::class.java).observe(this) {
            if (it == null) return@observe
            removeTabItem(it)
        }
    }

    private fun loadRootFragments() {
        // The fragments keep tabInfos order, which can include tabs not yet in the bar, so the
        // start tab's bar index is translated with rootIndexOf.
        val fragments = tabInfos.map { it.fragment }.toTypedArray()

        if (AdCampApiClientDataManager.isLogin()) {
            try {
                this.loadMultipleRootFragment(R.id.f_container, rootIndexOf(loggedInIndex), *fragments)
            } catch (ex: Exception) {
                Log.e(ex)
            }
        } else {
            try {
                this.loadMultipleRootFragment(R.id.f_container, rootIndexOf(defaultIndex), *fragments)
            } catch (ex: Exception) {
                Log.e(ex)
            }
        }
    }

    private fun attachPresenter() {
        UserInfoPresenter.tryCheckArea()
        UserInfoPresenter.receiveNoviceRedEnvelope(this)
    }

    private fun addNewTabs() {
        // Configured tabs missing from the bar that are visible now; each goes through addTabItem,
        // which still skips ones without an icon or position.
        val newTabs = allTabItems.filterNot { enabledTabItems.contains(it) }.filter {
            isTabVisible(it.idName)
        }
        for (tab in newTabs) addTabItem(tab.idName)
    }

    /**
     * 动态添加单个 Tab 项
     * 将指定的 TAB 添加到导航栏，并恢复之前选中的 TAB
     *
     * @param idName TAB 的唯一标识符
     * @return 添加是否成功
     */
    private fun addTabItem(idName: String): Boolean {
        // 已存在直接返回
        if (getTabIndexMap()[idName] != null) return false
        // The current tab's bar position is needed to keep the selection after the insert; without
        // it nothing is added.
        val index = getTabIndexMap()[currentTabId] ?: return false

        // 获取TAB
        val tab = allTabItems.find { it.idName == idName } ?: return false

        // 获取图标
        val icon = MainTabManager.tabIconMap[idName] ?: return false

        // 获取在导航栏中的位置
        val tagIndex = indexForTab(idName)
        // indexForTab returns -1 only when the id is absent from allTabItems.
        if (tagIndex == -1) return false

        // 添加一个TAB项
        val color = ContextCompat.getColor(requireActivity(), R.color.uncheck_color)
        val color2 = ContextCompat.getColor(requireActivity(), R.color.subject_color)
        val tabItem = MainTabManager.createTabItem(icon.first, icon.second, tab.showName, color, color2)
        // Inserting shifts later items right, so a selection at or after tagIndex moves up one;
        // e.g. bar [news, video] with video selected at 1, inserting at 1 gives selection 2.
        // enabledTabItems gets the same insert so getTabIndexMap matches the bar.
        navigationController.addCustomItem(tagIndex, tabItem)

        // 恢复控制器焦点
        if (index >= tagIndex) navigationController.updateSelectedIndex(index + 1)

        // 更新原始数据
        enabledTabItems.add(tagIndex, tab)

        return true
    }

    /**
     * 动态删除单个 Tab 项
     * 从导航栏中移除指定的 TAB
     *
     * @param idName TAB 的唯一标识符
     * @return 删除是否成功
     */
    private fun removeTabItem(idName: String): Boolean {
        // 当前选中的TAB不允许删除
        if (currentTabId == idName) return false

        // 当前选中的TAB须在导航栏中，且要删除的TAB须存在
        getTabIndexMap()[currentTabId] ?: return false
        // The tab's bar position comes from getTabIndexMap, so an id not in the bar returns false
        // without touching it.
        val tab = allTabItems.find { it.idName == idName } ?: return false

        // 获取在导航栏中的位置
        val tagIndex = getTabIndexMap()[idName] ?: return false

        // 删除TAB项
        navigationController.removeItem(tagIndex)

        // 更新原始数据
        enabledTabItems.remove(tab)

        return true
    }

    /**
     * 注册观察者，监听"接收跳转到指定TAB的消息"
     */
    private fun registerReceiver() {
        // Selects a tab by id sent on the bus; the bar's selection listener then runs onSelected
        // for the switch.
        LiveEventBus.get().with("change_radio", String::class.java).observe(this) {
            it ?: return@observe
            val index = getTabIndexMap()[it]
            when (index) {
                null -> {
                    // An unknown id falls back to defaultIndex when logged out, otherwise to the
                    // tab pickInitialTabId prefers.
                    if (!AdCampApiClientDataManager.isLogin()) navigationController.setSelect(defaultIndex) else navigationController.setSelect(
                        getTabIndexMap()[pickInitialTabId()] ?: defaultIndex
                    )
                }

                else -> navigationController.setSelect(index)
            }

            // 延迟一秒通知当前页面刷新
            LifecycleOwner.postDelayed(this, 1000) {
                // Posted one second later through a lifecycle-bound delay so the newly shown page
                // receives the refresh.
                LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).post(true)
            }
        }
    }

    private fun isTabVisible(idName: String): Boolean {
        return when (idName) {
            // 首页是否开启了积分墙
            "home" -> {
                // Home and xian_wan need both the integral-wall mask switch and a logged-in user.
                MaskAdController.shouldShowMaskAd(MaskPosition.IntegralWallShow) && AdCampApiClientDataManager.isLogin() }
            "xian_wan" -> {
                MaskAdController.shouldShowMaskAd(MaskPosition.IntegralWallShow) && AdCampApiClientDataManager.isLogin() }
            "scratch_ticket" -> MaskAdController.shouldShowMaskAd(MaskPosition.ScratchTicketShow)
            "huoshan" -> {
                // 指定包名及渠道下，由遮罩开关决定是否显示
                val packageName = ActivityStackManager.getApplication().packageName
                // For the listed package names the general mask switch decides; for any other
                // package this tab is always visible.
                val isFilter = packageName == "com.miroto.lazycat" || packageName == "com.fendou.newmoney" || (packageName == "com.summercome.goldpig" && "华为" == "华为") || packageName == "com.summercome.duoduo" || (packageName == "com.swjd.zqx" && "华为" == "华为") || (packageName == "com.yshx.pup" && "华为" == "华为")

                if (isFilter) return MaskAdController.shouldShowMaskAd()
                else return true
            }
            // 任务中心是否开启了弹窗
            "task_center" -> MaskAdController.shouldShowMaskAd(MaskPosition.TaskCenter)
            else -> true
        }
    }

    /**
     * 获得当前有效的导航栏索引
     */
    private fun getTabIndexMap() = mutableMapOf<String, Int>().apply {
        // The counter grows only for registered tabs, so values are consecutive bar positions;
        // e.g. [news, video] gives news 0 and video 1. The map is rebuilt on every call and
        // follows the current enabledTabItems.
        var i = 0
        for (tab in enabledTabItems) {
            if (MainTabManager.hasTab(tab.idName)) this[tab.idName] = i++
        }
    }

    /**
     * Priority: task_center when logged in and present, then news, then huoshan, else the tab at
     * defaultIndex.
     */
    private fun pickInitialTabId(): String {
        return when {
            AdCampApiClientDataManager.isLogin() && getTabIndexMap().containsKey("task_center") -> "task_center"
            getTabIndexMap().containsKey("news") -> "news"
            getTabIndexMap().containsKey("huoshan") -> "huoshan"
            else -> enabledTabItems[defaultIndex].idName
        }
    }

    private fun indexForTab(idName: String): Int {
        // Finds where the tab would sit once added: the enabled tabs plus this one, sorted by
        // sortIndex. E.g. enabled news(1), mine(5) and adding task(3) gives [news, task, mine], so
        // 1.
        val filteredByEnabled = allTabItems.filter { (enabledTabItems.contains(it) || it.idName == idName) }
        val sortedTabs = filteredByEnabled.sortedWith(compareBy { it.sortIndex })
        return sortedTabs.indexOfFirst { it.idName == idName }
    }

    /**
     * The listener is registered before the first setSelect, and root fragments are loaded before
     * any tab is shown; the add, remove and add-all observers are registered last.
     */
    override fun initView(view: View) {
        addTabListener()
        loadRootFragments()
        registerReceiver()
        when {
            AdCampApiClientDataManager.isLogin() -> navigationController.setSelect(loggedInIndex)
            else -> navigationController.setSelect(defaultIndex)
        }
        DialogPromptManager.show(requireContext(), this)

        // 注册动态增删TAB的事件
        registerAddTabObserver()
        registerRemoveTabObserver()
        registerAddAllTabsObserver()

        // 登录状态刷新后更新遮罩设置
        LiveEventBus.get().with("refresh_login", Boolean::class.javaObjectType).observe(this) {
            it ?: return@observe

            // Mask settings are refreshed only when tryCheckArea returns true.
            if (UserInfoPresenter.tryCheckArea()) MaskAdController.refreshAfterSettingChange()
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Back first pops inside the current tab's own stack, then asks to confirm exit, and only
        // then falls to the default handling.
        val current = tabInfos.find { it.IdName == currentTabId }
        if (current?.let { MainTabManager.popToTab(it.fragment, it.IdName) } == true) return true
        if (confirmExitOnBackPress()) return true
        return super.onBackPressedSupport()
    }

    override fun onRepeat(index: Int) {
        LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).post(true)
        // The bar index is resolved through enabledTabItems to an id, then to the root fragment in
        // tabInfos.
        val targetId = enabledTabItems[index].idName
        tabInfos.find{it.IdName == targetId}?.let { MainTabManager.popToTab(it.fragment, it.IdName) }
    }

    override fun onSelected(index: Int, oldIndex: Int) {
        // Bar index to id to root fragment; an id with no fragment in tabInfos ends the switch.
        val targetId = enabledTabItems[index].idName
        val targetTab = tabInfos.find { it.IdName == targetId } ?: return
        val targetTabId = targetTab.IdName

        // 未登录状态下，应该做一个登录的校验
        if (isLoginRequired(targetTabId)) {
            // 弹出登录页面
            startAnotherTopFragment(LoginFragment.newInstanceWithPages(targetTabId, enabledTabItems[oldIndex].idName))
            // 如果旧页面不需要登录，将选项移动回旧页面
            if (!isLoginRequired(enabledTabItems[oldIndex].idName))
                // If the old tab also needs login, the bar stays on the target item while the
                // login page is open.
                navigationController.setSelect(oldIndex)
            return
        }

        // A failed switch is logged, and currentTabId still moves to the target.
        try {
            showHideFragment(targetTab.fragment)
            attachPresenter()
        } catch (ex: Exception) {
            Log.e(ex)
        }
        currentTabId = targetTabId
    }

    /** The position in tabInfos (the root fragments) of the tab at barIndex in the bar. */
    private fun rootIndexOf(barIndex: Int): Int =
        tabInfos.indexOfFirst { it.IdName == enabledTabItems.getOrNull(barIndex)?.idName }.coerceAtLeast(0)

    /**
     * True only for listed ids while the user is logged out.
     */
    private fun isLoginRequired(id: String): Boolean = id in loginRequiredTabIds && !AdCampApiClientDataManager.isLogin()

    /**
     * 设置导航栏点击事件监听
     */
    private fun addTabListener() {
        // Registered first in initView, ahead of the initial setSelect call.
        navigationController.addTabItemSelectedListener(this)
    }

    /**
     * The layout must contain R.id.bottom_tab for the bar and R.id.f_container for the root
     * fragments.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
