package com.lorsalin.mumu.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.bingoogolapple.badgeview.BGABadgeFrameLayout
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.fragment.balance.BalanceRecordFragment
import com.lorsalin.mumu.fragment.msg.MessageFragment
import com.summercome.goldpig.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** System messages and the cash and gold flow records, opened from Mine. */
@RunWith(RobolectricTestRunner::class)
class RecordsTest : ScreenTestSupport() {

    @Test
    fun unreadBadgeThenSystemMessages() {
        login()
        val activity = launchMain()
        clickTab(activity, "我的")
        val mine = tabPage<MineFragment>(activity).requireView()
        val badge = mine.findViewById<BGABadgeFrameLayout>(R.id.fl_bga_msg)
        idleUntil { badge.isShowBadge }

        mine.findViewById<View>(R.id.iv_msg).performClick()
        assertFalse(badge.isShowBadge)
        awaitListText(awaitTop<MessageFragment>(activity).requireView(), "欢迎加入，新人红包等你来领")
    }

    @Test
    fun cashAndGoldFlows() {
        login()
        AdCampApiClientDataManager.watchVideoSignIn().blockingFirst()
        AdCampApiClientDataManager.changeGoldToRmb(100).blockingFirst()
        val activity = launchMain()
        clickTab(activity, "我的")
        clickRow(tabPage<MineFragment>(activity).requireView().findViewById(R.id.rcl_common), 0) // 收支记录
        val records = awaitTop<BalanceRecordFragment>(activity).requireView()
        idleUntil { records.findViewById<ViewPager>(R.id.view_pager).childCount > 0 }
        awaitListText(records.findViewById<ViewPager>(R.id.view_pager).getChildAt(0), "+0.01元")

        records.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        idleUntil { records.findViewById<ViewPager>(R.id.view_pager).childCount > 1 }
        awaitListText(records.findViewById<ViewPager>(R.id.view_pager).getChildAt(1), "+100")
    }
}
