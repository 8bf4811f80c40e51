/*
 * The "mine" page: it builds a four-column feature grid and a vertical "more" list, and binds
 * header, wallet and banner clicks, most of them behind a login check. It receives data through
 * one Observer<Any?>: UserInfoPresenter and MinePresenter push values into onChanged, which
 * dispatches on the runtime type to update the profile, the balances or the message badge. Every
 * time the page becomes visible, and on a "refresh_current" event while visible, it asks both
 * presenters to reload. A "logout" event with a true payload puts the display back to the
 * logged-out placeholders.
 */
package com.lorsalin.mumu.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorsalin.mumu.adapter.CommonAdapter
import com.lorsalin.mumu.adapter.MoreAdapter
import com.lorsalin.mumu.controller.GoldExchangeController
import com.lorsalin.mumu.controller.MaskAdController
import com.lorsalin.mumu.data.CommonData
import com.lorsalin.mumu.data.enums.MaskPosition
import com.lorsalin.mumu.data.enums.StaticPageKey
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.dialog.InviteCodeDialog
import com.lorsalin.mumu.dialog.SignInCashDialog
import com.lorsalin.mumu.fragment.balance.BalanceRecordFragment
import com.lorsalin.mumu.fragment.feedback.FeedbackFragment
import com.lorsalin.mumu.fragment.lucky.LuckyWheelFragment
import com.lorsalin.mumu.fragment.msg.MessageFragment
import com.lorsalin.mumu.fragment.scratch.ScratchTicketFragment
import com.lorsalin.mumu.fragment.withdraw.Withdraw2Fragment
import com.lorsalin.mumu.fragment.withdraw.WithdrawRecordFragment
import com.lorsalin.mumu.presenter.MinePresenter
import com.lorsalin.mumu.presenter.UserInfoPresenter
import com.lorsalin.mumu.util.CommonUtils
import com.lorsalin.mumu.util.setOnLoginRequiredClick
import com.summercome.goldpig.R
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.extentions.logError
import com.miroto.mumulibrary.extentions.setOnClick
import com.miroto.mumulibrary.extentions.showToast
import com.melnerex.apiclient.apis.adcamp.models.UserAccountInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp
import kotlinx.android.synthetic.main.fragment_mine.*

/**
 * 我的页面
 * 使用模块化方法区分不同功能：UI初始化、列表点击处理、数据观察等
 */
class MineFragment : BaseFragment(), Observer<Any?> {
    // Assigned only in initPresenter, called from initView; refreshOnVisible reads it, so no
    // refresh can run before initView.
    private lateinit var presenter: MinePresenter

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initView(view: View) {
        // Runs first so that the presenter and the observer registration exist before clicks,
        // events or visibility refreshes can reach them.
        initPresenter()
        setupRecyclerViews(view)
        bindClickListeners()
        observeEvents()
    }

    private fun setupRecyclerViews(view: View) {
        // 功能列表
        val rcl_common = view.findViewById<RecyclerView>(R.id.rcl_common)
        // Four columns: three fixed entries plus the optional privacy entry fill at most one row.
        rcl_common.layoutManager = GridLayoutManager(requireContext(), 4)

        val commonAdapter = CommonAdapter()

        val commonData = arrayListOf(
            CommonData(R.mipmap.icon_balance, "收支记录"),
            CommonData(R.mipmap.icon_withdraw_record, "提现记录"),
            CommonData(R.mipmap.icon_binding, "绑邀请码"),
        )
        // The privacy entry is appended only when the global entry settings do not close it; click
        // handling matches on names, so the entry's position does not matter.
        if (!AdCampApiClientDataManager.globalInitSetting.entryControlItemSetting.closePrivacySetting) {
            commonData.add(
                CommonData(R.mipmap.icon_privacy_setting, "隐私设置")
            )
        }

        commonAdapter.setList(commonData)
        // The handler gets the same commonData list the adapter shows, so the clicked position
        // indexes the right item.
        commonAdapter.setOnItemClickListener { adapter, view, position ->
            handleCommonItemClick(commonData, adapter, view, position)
        }

        rcl_common.adapter = commonAdapter

        // 更多列表
        val rcl_more = view.findViewById<RecyclerView>(R.id.rcl_more)
        rcl_more.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        val moreAdapter = MoreAdapter()
        val moreData = arrayListOf(
            CommonData(R.mipmap.icon_guide, "赚钱指南"),
            CommonData(R.mipmap.icon_service, "联系客服"),
            CommonData(R.mipmap.icon_question, "常见问题"),
            CommonData(R.mipmap.icon_feelback, "我要反馈")
        )
        moreAdapter.setOnItemClickListener { adapter, view, position ->
            handleMoreItemClick(moreData, adapter, view, position)
        }
        rcl_more.adapter = moreAdapter

        moreAdapter.setList(moreData)
    }

    private fun bindClickListeners() {
        // 兑换
        iv_exchange.setOnLoginRequiredClick(this) {
            // The exchange amount is parsed from the gold balance text on screen, so it is
            // whatever onChanged or resetUserInfo ("0") last displayed.
            GoldExchangeController.exchangeGold(
                nr_tv_gold_balance.text.toString().toInt(),
                this
            )
        }

        // 提现
        iv_withdraw.setOnLoginRequiredClick(this) {
            startAnotherTopFragment(Withdraw2Fragment.newInstance())
        }

        // 复制邀请码
        iv_copy.setOnLoginRequiredClick(this, InviteCodeCopier)

        // 设置
        iv_setting.setOnClick {
            startAnotherTopFragment(SettingFragment.create())
        }

        // 我的消息
        iv_msg.setOnLoginRequiredClick(this) {
            fl_bga_msg.hiddenBadge()
            startAnotherTopFragment(MessageFragment.newInstance())
        }

        // 签到领现金
        if (!MaskAdController.shouldShowMaskAd(MaskPosition.SignInGetCashShow)) {
            iv_sign_in_get_cash.visibility = View.GONE
        } else {
            iv_sign_in_get_cash.setOnLoginRequiredClick(this) {
                SignInCashDialog.show(this)
            }
        }

        // 头像点击
        icon_header.setOnLoginRequiredClick(this) {
            startAnotherTopFragment(UserInfoModifyFragment.newInstance())
        }

        iv_banner_scratch_ticket.setOnLoginRequiredClick(this) {
            startAnotherTopFragment(ScratchTicketFragment.newInstance())
        }

        iv_banner_lucky_wheel.setOnLoginRequiredClick(this) {
            startAnotherTopFragment(LuckyWheelFragment.newInstance())
        }
    }

    private fun initPresenter() {
        presenter = MinePresenter(this)
        // Registers this fragment for message data; a non-empty list arriving in onChanged shows
        // the badge.
        presenter.observeMessages(this)

        // refreshOnVisible checks this registration with containsObserver before it fetches user
        // info.
        UserInfoPresenter.addObserver(this)
    }

    // ==================== 列表点击处理 ====================

    /**
     * 处理通用功能列表点击
     */
    private fun handleCommonItemClick(
        commonData: ArrayList<CommonData>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Dispatches on the display name, not the position, so the labels here must match the
        // strings built in setupRecyclerViews exactly.
        when (commonData[position].name) {
            "收支记录" -> {
                if (!ensureLoggedIn()) return
                startAnotherTopFragment(BalanceRecordFragment.newInstance())
            }

            "提现记录" -> {
                if (!ensureLoggedIn()) return
                startAnotherTopFragment(WithdrawRecordFragment.newInstance())
            }

            "成语" -> {
            }

            "绑邀请码" -> {
                if (!ensureLoggedIn()) return
                InviteCodeDialog.show()
            }

            "隐私设置" -> {
                // Unlike the record and invite-code entries, privacy settings open without a login
                // check.
                startAnotherTopFragment(PrivacySettingFragment.newInstance())
            }
        }
    }

    /**
     * 处理更多功能列表点击
     */
    private fun handleMoreItemClick(
        moreData: ArrayList<CommonData>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Same name-based dispatch as the feature grid; only the feedback entry needs a login.
        when (moreData[position].name) {
            "赚钱指南" -> {
                openStaticPage(StaticPageKey.Tutorial)
            }

            "联系客服" -> {
                CommonUtils.openCustomerService()
            }

            "常见问题" -> {
                openStaticPage(StaticPageKey.Faq)
            }

            "我要反馈" -> {
                if (!ensureLoggedIn()) return
                startAnotherTopFragment(FeedbackFragment.createInstance())
            }
        }
    }

    // ==================== 数据加载和管理 ====================

    /**
     * 打开静态页面
     */
    private fun openStaticPage(key: StaticPageKey) {
        // If the data manager has no static page for the key, the click does nothing.
        AdCampApiClientDataManager.getStaticPage(key.value)?.let {
            val fragment = TbsWebViewFragment.newInstance(
                it.pageName,
                it.dataUrl
            )
            startAnotherTopFragment(fragment)
        }
    }

    /**
     * 确保用户已登录
     */
    private fun ensureLoggedIn(): Boolean {
        // Returns the login state; when it is false, it has already opened the login page and
        // shown a toast, so callers only need to return.
        return AdCampApiClientDataManager.isLogin().also {
            if (!it) {
                startAnotherTopFragment(LoginFragment.newInstance())
                showToast("请先登录")
            }
        }
    }

    // ==================== 事件观察和响应 ====================

    /**
     * 观察各种事件
     */
    private fun observeEvents() {
        // 观察当前页面刷新事件
        LiveEventBus.get().with("refresh_current", Boolean::class.java)
            .observe(this) { it ?: return@observe
                // The refresh runs only when the payload is true and the page is visible; a hidden
                // page refreshes later through onSupportVisible.
                if (it && this.isSupportVisible) {
                    refreshOnVisible()
                }
            }

        // 观察登出事件
        LiveEventBus.get().with("logout", Boolean::class.java)
            .observe(this) { isWithToast ->
                isWithToast ?: return@observe
                // A false payload leaves the display unchanged; only true resets it.
                if (isWithToast) {
                    resetUserInfo()
                }
            }
    }

    /**
     * 重置用户信息显示
     */
    private fun resetUserInfo() {
        // 清空金额显示
        tv_money?.setContent("0.00")
        // These values match the logged-out state and feed the gold exchange click, which would
        // then parse 0.
        nr_tv_gold_balance?.setContent("0")

        // 清空用户信息
        tv_name?.text = "点击登录"
        tv_invite_code?.text = ""

        // 清空头像
        icon_header?.setImageResource(R.mipmap.icon_default_header)
    }

    // ==================== 回调实现 ====================

    /**
     * 数据观察回调
     */
    @SuppressLint("SetTextI18n")
    override fun onChanged(value: Any?) {
        // Values of any other type are ignored, and each branch catches and logs its own
        // exceptions so that one bad update does not break the observer.
        when (value) {
            is UserBaseInfoRsp -> {
                try {
                    // 更新用户基本信息
                    icon_header?.let {
                        Glide.with(this)
                            .load(value.userHead)
                            .apply(
                                RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存 全尺寸
                                    .centerCrop()
                                    .dontTransform()// 展示方式
                                    .dontAnimate()// 不使用动画
                                    .placeholder(R.mipmap.icon_default_header)
                                    .error(R.mipmap.icon_default_header)
                            )
                            .into(it)
                    }

                    tv_name?.text = value.nickName
                    // For example, the code "AB12" is shown as "邀请码:AB12 ".
                    tv_invite_code?.text = "邀请码:" + value.invitationCode + " "
                } catch (e: Exception) {
                    e.logError()
                }
            }

            is UserAccountInfoRsp -> {
                try {
                    // 更新账户信息
                    tv_money?.setContent(String.format("%.2f", value.userBalance))
                    nr_tv_gold_balance?.setContent(value.userGoldCoinBalance.toString())
                } catch (e: Exception) {
                    e.logError()
                }
            }

            is List<*> -> {
                try {
                    // An empty list does not hide the badge; it is hidden only when the message
                    // icon is clicked.
                    if (value.isNotEmpty()) {
                        fl_bga_msg.showCirclePointBadge()
                    }
                } catch (e: Exception) {
                    e.logError()
                }
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reloads account, profile and unread messages each time this page comes back into view.
        refreshOnVisible()
    }

    private fun refreshOnVisible() {
        // User info is fetched only while this fragment is registered with UserInfoPresenter.
        if (UserInfoPresenter.containsObserver(this)) {
            // 刷新用户账户信息
            UserInfoPresenter.fetchUserAccountInfo(true)
            UserInfoPresenter.fetchUserBaseInfo()
        }

        // 刷新用户消息
        presenter.loadUnreadMessages()
    }

    // ==================== 生命周期 ====================

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
