/*
 * Accessors for the recommend screen's views, resolved through ViewLookup on every read with
 * nothing cached.
 */
package kotlinx.android.synthetic.main.fragment_recommend

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.melnerex.mytab.SlidingTabLayout
import com.miroto.utillibrary.widget.TopToolBar
import com.summercome.goldpig.R
import com.sunfusheng.marqueeview.MarqueeView
import kotlinx.android.synthetic.ViewLookup

val Fragment.top_tool_bar get() = ViewLookup.find<TopToolBar>(this, R.id.top_tool_bar)
/**
 * fl_container is typed only as View, so container methods need a cast by the caller.
 */
val Fragment.fl_container get() = ViewLookup.find<View>(this, R.id.fl_container)
/**
 * view_pager must be an androidx ViewPager in the layout, or the read throws ClassCastException.
 */
val Fragment.view_pager get() = ViewLookup.find<ViewPager>(this, R.id.view_pager)
val Fragment.st_tab get() = ViewLookup.find<SlidingTabLayout>(this, R.id.st_tab)
val Fragment.marquee_view get() = ViewLookup.find<MarqueeView>(this, R.id.marquee_view)
val Fragment.tv_account get() = ViewLookup.find<TextView>(this, R.id.tv_account)
val Fragment.icon_header get() = ViewLookup.find<ImageView>(this, R.id.icon_header)
/**
 * sl_banner_container is a ViewGroup, so children can be added or removed without a cast.
 */
val Fragment.sl_banner_container get() = ViewLookup.find<ViewGroup>(this, R.id.sl_banner_container)
val Fragment.iv_banner get() = ViewLookup.find<ImageView>(this, R.id.iv_banner)
