package com.lorsalin.mumu.fragment.hs

import android.view.View
import com.bytedance.sdk.dp.DPSdk
import com.lorsalin.mumu.controller.DpSdkInitializer
import com.miroto.mumulibrary.base.BaseFragment
import com.summercome.goldpig.R

/** The "huoshan" tab: the content SDK's short-video feed, opened once the SDK is ready. */
class WatchVideoToEarnHsFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_watch_video_to_earn_ks

    override fun initView(view: View) {
        DpSdkInitializer.startInit {
            if (isAdded) childFragmentManager.beginTransaction().replace(R.id.hs_container, DPSdk.createVideoPage()).commitAllowingStateLoss()
        }
    }
}
