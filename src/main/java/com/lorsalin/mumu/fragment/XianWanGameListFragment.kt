/*
 * Hosts the game wall page for the logged-in user inside this fragment's layout. initView sets up
 * the integral wall SDK with the app id and secret from the global init settings, which throws if
 * either is null, and then tries to load the list; onLazyInitView tries again. A game QQ group
 * float window is shown while the fragment is visible and removed when it is hidden.
 */
package com.lorsalin.mumu.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.util.DeviceIds
import com.lorsalin.mumu.controller.GameQqGroupFloat
import com.lorsalin.mumu.controller.WechatLoginHelper
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.integralwallController.IntegralWallManager
import com.summercome.goldpig.R as GoldpigR
import com.xianwan.sdklibrary.page.XWPageFragment
import com.miroto.mumulibrary.base.BaseFragment

class XianWanGameListFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return GoldpigR.layout.fragment_xian_wan_game_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(view: View) {
        IntegralWallManager
            .initSdk(AdCampApiClientDataManager.globalInitSetting.SDKSetting.xianWanAppId!!, AdCampApiClientDataManager.globalInitSetting.SDKSetting.xianWanAppSecret!!)

        loadGameList()
    }

    /**
     * Set only once a load actually starts, so a call made while the user id is 0 leaves it false
     * and a later call can still load.
     */
    private var requested = false

    private fun loadGameList() {
        if (AdCampApiClientDataManager.getUserId() == 0L) {
            return
        }
        if (requested) {
            return
        }
        requested = true
        val userId = AdCampApiClientDataManager.getUserId()
        if (userId != 0L) {
            showGameList(userId)
        } else {
            WechatLoginHelper.loginAndFetchUserId(this) {
                showGameList(it)
            }
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        loadGameList()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        GameQqGroupFloat.showFloatWindow()
        GameQqGroupFloat.showIfAllowed()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        GameQqGroupFloat.removeFloatWindow()
    }

    /**
     * The created page replaces whatever is in fl_root; commitAllowingStateLoss lets the commit go
     * through even after state is saved, at the cost of that change possibly not being restored.
     */
    private fun showGameList(userId: Long) {
        pageFragment = IntegralWallManager.createWallFragment(userId, DeviceIds.getOaid(requireContext()))
        pageFragment?.let {
            childFragmentManager.beginTransaction().replace(
                GoldpigR.id.fl_root,
                it
            ).commitAllowingStateLoss()
        }
    }

    companion object Factory {
        @SuppressLint("StaticFieldLeak")
        private var pageFragment: XWPageFragment? = null
    }
}
