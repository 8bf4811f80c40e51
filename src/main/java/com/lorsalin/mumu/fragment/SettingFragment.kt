/*
 * Builds the settings screen from the settings XML and routes each tapped item to a static web
 * page, the privacy settings screen, an update check or logout. initView parses the item list,
 * edits or drops entries based on the global init settings and the login state, then hands the
 * list to the adapter and adds a pinned header decoration. Clicks come back through
 * onSettingItemClick, which this fragment receives because it registers itself as the adapter's
 * listener before the data is set.
 */
package com.lorsalin.mumu.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.util.DeviceIds
import com.summercome.goldpig.R
import com.lorsalin.mumu.controller.UpdateChecker
import com.lorsalin.mumu.data.enums.StaticPageKey
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.summercome.goldpig.R as GoldpigR
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.extentions.ToastUtils
import com.miroto.mumulibrary.extentions.doOnCallbackIgnoreError
import com.miroto.utillibrary.settingstickyrecyclerview.adapter.SettingRecyclerAdapter
import com.miroto.utillibrary.settingstickyrecyclerview.sticky.PinnedHeaderItemDecoration
import com.miroto.utillibrary.widget.TopToolBar
import setting.SettingItem

class SettingFragment : BaseFragment(), SettingRecyclerAdapter.OnItemClickListener {
    private val adapter = SettingRecyclerAdapter()

    override fun getLayoutId() = GoldpigR.layout.fragment_setting

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(view: View) {
        view.findViewById<RecyclerView>(R.id.mine_setting_items_recycler_view).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)

        adapter.setOnItemClickListener(this)

        // The parsed list is edited in place below, so every change must happen before setData
        // hands it to the adapter.
        val list = decor.SettingItemParser.parse(requireContext(), resources, GoldpigR.xml.settings)

        // The subtitle is a fixed prefix followed by the version name, with " Pure" appended when
        // DeviceIds reports a pure device.
        list.firstOrNull { it.id == GoldpigR.id.version_info }?.let {
            it.subtitle = "华为 ${AppUtils.getVersionName()}${if (DeviceIds.isPure()) " Pure" else ""}"
        }

        // Removes the privacy setting entry when the server-side init setting asks for it; if no
        // entry has that id nothing changes.
        if (AdCampApiClientDataManager.globalInitSetting.entryControlItemSetting.closePrivacySetting) {
            list.firstOrNull { it.id == GoldpigR.id.privacy_setting }?.let {
                list.remove(it)
            }
        }

        // Logged-out users get no logout entry, so the logout branch below only runs for a
        // logged-in user.
        if (!AdCampApiClientDataManager.isLogin()) {
            list.firstOrNull { it.id == GoldpigR.id.logout }?.let {
                list.remove(it)
            }
        }

        adapter.setData(list)

        view.findViewById<RecyclerView>(R.id.mine_setting_items_recycler_view).adapter = adapter
        view.findViewById<RecyclerView>(R.id.mine_setting_items_recycler_view).addItemDecoration(PinnedHeaderItemDecoration.Builder().enableDivider(false).create())
        setupTopBar()
    }

    /**
     * The first argument is compared against setting item ids, not list indexes; a value that
     * matches no branch does nothing.
     */
    override fun onSettingItemClick(position: Int, item: SettingItem?) {
        when (position) {
            GoldpigR.id.user_agreement -> {
                openStaticPage(StaticPageKey.UserAgreement)
            }
            GoldpigR.id.privacy_agreement -> {
                openStaticPage(StaticPageKey.PrivacyAgreement)
            }
            GoldpigR.id.about_us -> {
                openStaticPage(StaticPageKey.AboutUs)
            }
            GoldpigR.id.logout -> {
                // bindToLifecycle ties the request to this fragment's lifecycle; a failed call is
                // ignored, and the UI only changes when the result is true.
                AdCampApiClientDataManager.logOut()
                    .bindToLifecycle(this)
                    .doOnCallbackIgnoreError {
                        if (it) {
                            // Both events are posted before pop, so listeners reset the radio
                            // selection and react to the logout while the screen is closing.
                            LiveEventBus.get().with("change_radio", String::class.java).post("default")
                            LiveEventBus.get().with("logout", Boolean::class.javaObjectType).post(true)
                            pop()
                        }
                    }
            }
            GoldpigR.id.account_delete -> {
                openStaticPage(StaticPageKey.DeleteAccount)
            }
            GoldpigR.id.version_info -> {
                // When checkUpdate reports nothing to show, a toast tells the user the current
                // version is already the latest and names it.
                if (!UpdateChecker.checkUpdate(requireActivity(), true)) {
                    ToastUtils.show("已是最新版本${AppUtils.getVersionName()}")
                }
            }
            GoldpigR.id.privacy_setting -> {
                startAnotherTopFragment(PrivacySettingFragment.newInstance())
            }
        }
    }

    /**
     * When no static page is stored for the key, nothing opens; otherwise the page's name becomes
     * the web view title and its dataUrl the address.
     */
    private fun openStaticPage(key: StaticPageKey) {
        AdCampApiClientDataManager.getStaticPage(key.value)?.let {
            startAnotherTopFragment(TbsWebViewFragment.newInstance(it.pageName, it.dataUrl))
        }
    }

    private fun setupTopBar() {
        requireView().findViewById<TopToolBar>(R.id.top_tool_bar).setTitle("设置")
        requireView().findViewById<TopToolBar>(R.id.top_tool_bar).setOnTopBarClickListener(object :
            TopToolBar.OnTopBarClickListener {
            override fun onRightClick(v: View?) {

            }

            // Only the left button has an action, closing this screen; right and close clicks are
            // ignored.
            override fun onLeftClick(v: View?) {
                pop()
            }

            override fun onCloseClick(v: View?) {

            }
        })
    }

    companion object Factory {
        fun create(): SettingFragment {
            val bundle = Bundle()
            val fragment = SettingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
