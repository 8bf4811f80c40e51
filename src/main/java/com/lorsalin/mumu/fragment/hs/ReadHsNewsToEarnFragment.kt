package com.lorsalin.mumu.fragment.hs

import android.view.View
import com.bytedance.sdk.dp.DPSdk
import com.lorsalin.mumu.controller.DpSdkInitializer
import com.miroto.mumulibrary.base.BaseFragment
import com.summercome.goldpig.R

/** The "huoshan_news" tab: the content SDK's news feed, opened once the SDK is ready. */
class ReadHsNewsToEarnFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_read_news_to_earn_hs

    override fun initView(view: View) {
        DpSdkInitializer.startInit {
            if (isAdded) childFragmentManager.beginTransaction().replace(R.id.hs_container, DPSdk.createNewsPage()).commitAllowingStateLoss()
        }
    }
}
