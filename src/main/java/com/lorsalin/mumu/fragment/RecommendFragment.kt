/*
 * Top-level task list screen. In initView it shows a timed loading dialog, creates the presenter,
 * configures the toolbar from arguments and loads the home gif; the presenter must exist before
 * the gif and lamp loads. Lazy init fetches the user id to open MokuLauncher and builds a one-tab
 * pager. As an Observer<Any?>, onChanged receives lamp and user-info results and dispatches by
 * runtime type. LiveEventBus channels tie it together: "refresh_current" reloads the gif when a
 * tab is reselected, and "switch_channel" selects a tab by its display name.
 */
package com.lorsalin.mumu.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lorsalin.mumu.controller.RecommendViewModelHolder
import com.lorsalin.mumu.controller.WechatLoginHelper
import com.lorsalin.mumu.data.RecommendCategory
import com.lorsalin.mumu.data.RecommendCategoryType
import com.lorsalin.mumu.fragment.withdraw.WithdrawJfqFragment
import com.lorsalin.mumu.integralwallController.MokuLauncher
import com.lorsalin.mumu.presenter.UserInfoPresenter
import com.summercome.goldpig.R
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.extentions.onClick
import com.miroto.mumulibrary.extentions.postDelayed
import com.miroto.mumulibrary.viewpager.FragmentAdapter
import com.miroto.mumulibrary.widget.LoadDialogView
import com.miroto.utillibrary.widget.TopToolBar
import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowType
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdRsp
import com.melnerex.apiclient.apis.adcamp.models.UserAccountInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp
import com.melnerex.mytab.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.fragment_recommend.*

/**
 * 任务列表顶层Fragment
 */
class RecommendFragment : BaseFragment(), Observer<Any?> {

    // Created on first access, which is the first showLoading call.
    private val loadDialog: LoadDialogView by lazy {
        LoadDialogView()
    }
    // Tab index equals list index, which the switch_channel lookup relies on.
    private val categories by lazy {
        arrayListOf(
            RecommendCategory(RecommendCategoryType.Moku, "蘑菇赚"),
        )
    }
    // Holds the latest UserBaseInfoRsp delivered to onChanged.
    private var userInfo: UserBaseInfoRsp? = null

    // Assigned in initPresenter; any use before that, for example from onSupportVisible, throws
    // UninitializedPropertyAccessException.
    private lateinit var presenter: RecommendViewModelHolder

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_recommend
    }

    @SuppressLint("SimpleDateFormat")
    override fun initView(view: View) {

        showLoading()

        // Must run before loadHomePageGif below, which dereferences the lateinit presenter.
        initPresenter()

        setupTopBar()

        presenter.loadHomePageGif()

        // Observation is bound to this fragment's lifecycle; only a true payload reloads the gif,
        // and tab reselect posts exactly that.
        LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).observe(this) {
            if (it == true) {
                presenter.loadHomePageGif()
            }
        }

        fl_container.onClick {
            startAnotherTopFragment(WithdrawJfqFragment.newInstance(0, true))
        }
    }

    private fun setupTopBar() {

        top_tool_bar.setOnTopBarClickListener(object : TopToolBar.OnTopBarClickListener {
            override fun onTitleClick(view: View?) {
            }

            override fun onLeftClick(view: View?) {
                pop()
            }

            override fun onRightClick(view: View?) {
            }
        })

        // With no arguments the toolbar keeps its defaults.
        arguments?.let {
            if (it.getBoolean("is_first_fragment")) {
                top_tool_bar.hideLeftButton()
                if (Build.VERSION.SDK_INT > 23) {
                    // Color 0 is fully transparent ARGB, applied only above API 23.
                    top_tool_bar.setBackgroundColor(0)
                }
            }
            if (it.getBoolean("isOnlyFragment")) {
                // GONE removes the toolbar from layout rather than just hiding it.
                top_tool_bar.visibility = View.GONE

            }
        }
    }

    // Balance observation runs before the pager is built.
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        observeBalance()
        setupViewPager()
    }

    // Runs on every visibility change, refreshing user info and then lamps.
    override fun onSupportVisible() {
        super.onSupportVisible()
        dismissGuide()
        this.presenter.loadLamps()
    }

    override fun onDestroy() {
        releaseIntegralWallet()
        super.onDestroy()
    }

    private fun releaseIntegralWallet() {
        MokuLauncher.release()
    }

    // Refreshes only when this fragment is registered, which initPresenter does; false is passed
    // to both fetches.
    private fun dismissGuide() {
        val userInfoPresenter = UserInfoPresenter
        if (!userInfoPresenter.containsObserver(this)) {
            return
        }
        userInfoPresenter.fetchUserAccountInfo(false)
        userInfoPresenter.fetchUserBaseInfo(false)
    }

    private fun observeBalance() {
        // requireActivity throws if the fragment is detached when the id callback fires.
        WechatLoginHelper.fetchUserId(this) { id ->
            MokuLauncher.openWithInit(requireActivity(), id)
        }
    }


    private fun setupViewPager() {

        // Each page is a RecommendListFragment built from the category key and its position,
        // titled by displayName.
        val factory = FragmentAdapter(childFragmentManager) { category: RecommendCategory, pos: Int ->
            RecommendListFragment.create(category.key, pos)
        }.apply {
            setItems(categories)
            setDestroyItem(true)
            setTitleProvider { data: RecommendCategory, pos: Int ->
                data.displayName
            }
        }

        view_pager.adapter = factory
        // false jumps to the first page without smooth scrolling.
        view_pager.setCurrentItem(0, false)
        st_tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                view_pager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
                // Triggers the refresh_current observer in initView, which reloads the gif.
                LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).post(true)
            }
        })
        st_tab.setViewPager(view_pager)
        // Null values or a hidden fragment are ignored. For example, "蘑菇赚" matches index 0, giving
        // setCurrentTab(0, true); with duplicate names each match is applied in turn and the last
        // one wins.
        LiveEventBus.get().with("switch_channel", String::class.java).observe(this) {
            if (it == null) {
                return@observe
            }
            if (!this.isSupportVisible()) {
                return@observe
            }

            val find = categories.withIndex().filter { indexed ->
                indexed.value.displayName == it
            }

            find.forEach { (index, _) ->
                st_tab.setCurrentTab(index, true)
            }
        }

        // Adapter and tabs are refreshed only after items and listeners are in place.
        factory.notifyDataSetChanged()
        st_tab.notifyDataSetChanged()
    }

    private fun initPresenter() {

        // Lamp results are delivered to this fragment's onChanged.
        this.presenter = RecommendViewModelHolder(this).apply {
            observeLamps(this@RecommendFragment)
        }

        UserInfoPresenter.addObserver(this@RecommendFragment)
    }

    private fun dismissLoading() {
        loadDialog.dismiss()
    }

    private fun showLoading() {
        // No dialog appears while the fragment is hidden.
        if (!isSupportVisible) {
            return
        }
        loadDialog.show(requireContext(), true)
        // Closes the dialog after 3000 ms even if no banner arrives; a banner with an image closes
        // it earlier.
        postDelayed(3000L) {
            loadDialog.dismiss()
        }
    }

    private fun startMarquee(lists: List<String>) {

        // Flipping stops after one pass through the list, so each announcement shows once per
        // call.
        marquee_view?.setOnEndOfALoopListener { _, _ ->
            marquee_view?.stopFlipping()
        }

        marquee_view?.startWithList(lists)

    }

    @SuppressLint("SetTextI18n")
    override fun onChanged(it: Any?) {
        // The branch is chosen by the runtime type of the value from either presenter.
        when (it) {

            //钱包余额
            is UserAccountInfoRsp -> {
                // A userBalance of 12.5 displays as "余额: 12.5元".
                tv_account?.text = "余额: " + it.userBalance + "元"
            }

            //用户基础信息
            is UserBaseInfoRsp -> {
                userInfo = it
                // Skipped if the view is gone; the default header image is used both while loading
                // and on error.
                icon_header?.let { header ->
                    Glide.with(this)
                        .load(it.userHead)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .dontTransform()
                                .dontAnimate()
                                .placeholder(R.mipmap.icon_default_header)
                                .error(R.mipmap.icon_default_header)
                        ).into(header)
                }
            }

            //H5广告
            is GetH5AdRsp -> {
                // Exceptions are swallowed, and the loading dialog then relies on the 3-second
                // timer.
                try {
                    // A null imageUrl leaves the banner hidden and the loading dialog open.
                    it.imageUrl?.let { url ->
                        sl_banner_container.visibility = View.VISIBLE
                        Glide.with(this)
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontTransform()
                            //不要动画加载
                            .dontAnimate()
                            .placeholder(R.color.icon_img_loading)
                            .error(R.mipmap.icon_img_default)
                            .into(iv_banner)

                        //仅有H5页面弹框小窗口才响应点击事件
                        if (it.linkCategory == PopupWindowType.ProupH5) {
                            // Only a ProupH5 ad with a non-empty adUrl opens TbsWebViewFragment;
                            // every other case sets a no-op click handler.
                            if (!it.adUrl.isNullOrEmpty()) {
                                sl_banner_container?.onClick { _ ->

                                    //点击图片，跳转H5页面
                                    startAnotherTopFragment(
                                        TbsWebViewFragment.newInstance(
                                            it.adTitle,
                                            it.adUrl
                                        )
                                    )
                                }
                            } else {
                                sl_banner_container?.onClick { }
                            }
                        } else {
                            sl_banner_container?.onClick { }
                        }
                        dismissLoading()
                    }
                } catch (e: Exception) {

                }
            }

            //公告信息
            is List<*> -> {
                // The cast is unchecked because of erasure, and any failure inside startMarquee is
                // swallowed by the catch.
                if (!it.isNullOrEmpty()) {
                    try {
                        startMarquee(it as List<String>)
                    } catch (e: Exception) {
                    }
                }
            }
        }

    }
}
