/*
 * Accessors for the mine screen's views. Each read resolves its id afresh through ViewLookup, so a
 * result used repeatedly is best kept in a local.
 */
package kotlinx.android.synthetic.main.fragment_mine

import androidx.fragment.app.Fragment
import com.summercome.goldpig.R
import kotlinx.android.synthetic.ViewLookup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.bingoogolapple.badgeview.BGABadgeFrameLayout
import com.chaychan.viewlib.NumberRunningTextView

val Fragment.iv_exchange get() = ViewLookup.find<View>(this, R.id.iv_exchange)
val Fragment.iv_withdraw get() = ViewLookup.find<View>(this, R.id.iv_withdraw)
val Fragment.iv_copy get() = ViewLookup.find<ImageView>(this, R.id.iv_copy)
val Fragment.iv_setting get() = ViewLookup.find<View>(this, R.id.iv_setting)
val Fragment.iv_msg get() = ViewLookup.find<View>(this, R.id.iv_msg)
/**
 * Typed as BGABadgeFrameLayout, so callers reach its own API without a cast.
 */
val Fragment.fl_bga_msg get() = ViewLookup.find<BGABadgeFrameLayout>(this, R.id.fl_bga_msg)
val Fragment.iv_sign_in_get_cash get() = ViewLookup.find<View>(this, R.id.iv_sign_in_get_cash)
/**
 * The recommend screen's package declares the same property. The import decides which one a caller
 * gets, and both look up R.id.icon_header in whatever fragment they are called on.
 */
val Fragment.icon_header get() = ViewLookup.find<ImageView>(this, R.id.icon_header)
val Fragment.iv_banner_scratch_ticket get() = ViewLookup.find<View>(this, R.id.iv_banner_scratch_ticket)
val Fragment.iv_banner_lucky_wheel get() = ViewLookup.find<View>(this, R.id.iv_banner_lucky_wheel)
val Fragment.nr_tv_gold_balance get() = ViewLookup.find<NumberRunningTextView>(this, R.id.nr_tv_gold_balance)
/**
 * Typed NumberRunningTextView like the balance above, so the layout must hold that class under
 * this id or the read throws ClassCastException.
 */
val Fragment.tv_money get() = ViewLookup.find<NumberRunningTextView>(this, R.id.tv_money)
val Fragment.tv_name get() = ViewLookup.find<TextView>(this, R.id.tv_name)
val Fragment.tv_invite_code get() = ViewLookup.find<TextView>(this, R.id.tv_invite_code)
