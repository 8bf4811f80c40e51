/*
 * Accessors for the withdraw screen's views, each found anew through ViewLookup on every read. The
 * property types must match the view classes in the layout, or reads throw ClassCastException.
 */
package kotlinx.android.synthetic.main.fragment_withdraw_jfq

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.chaychan.viewlib.NumberRunningTextView
import com.miroto.utillibrary.widget.TopToolBar
import com.summercome.goldpig.R
import kotlinx.android.synthetic.ViewLookup

/**
 * top_tool_bar here and in two other packages resolves the same id; only the import differs.
 */
val Fragment.top_tool_bar get() = ViewLookup.find<TopToolBar>(this, R.id.top_tool_bar)
val Fragment.iv_withdraw_wechat get() = ViewLookup.find<ImageView>(this, R.id.iv_withdraw_wechat)
val Fragment.iv_withdraw_alipay get() = ViewLookup.find<ImageView>(this, R.id.iv_withdraw_alipay)
/**
 * Typed TextView, so the layout must hold a TextView under this id; iv_withdraw_record and iv_q
 * have the same requirement.
 */
val Fragment.iv_apply_withdraw get() = ViewLookup.find<TextView>(this, R.id.iv_apply_withdraw)
/**
 * Each read returns the live EditText, so its text is the current input, not a snapshot.
 */
val Fragment.et_withdraw_amount get() = ViewLookup.find<EditText>(this, R.id.et_withdraw_amount)
val Fragment.nr_tv_my_balance get() = ViewLookup.find<NumberRunningTextView>(this, R.id.nr_tv_my_balance)
val Fragment.tv_withdraw_card get() = ViewLookup.find<TextView>(this, R.id.tv_withdraw_card)
val Fragment.tv_cur_count get() = ViewLookup.find<TextView>(this, R.id.tv_cur_count)
val Fragment.tv_total_count get() = ViewLookup.find<TextView>(this, R.id.tv_total_count)
val Fragment.tv_title_newer get() = ViewLookup.find<TextView>(this, R.id.tv_title_newer)
val Fragment.tv_withdraw_desc get() = ViewLookup.find<TextView>(this, R.id.tv_withdraw_desc)
val Fragment.tv_modify_withdraw_info get() = ViewLookup.find<TextView>(this, R.id.tv_modify_withdraw_info)
/**
 * The section containers are typed LinearLayout or ConstraintLayout, so their children and layout
 * params are reachable without casts.
 */
val Fragment.ll_counter get() = ViewLookup.find<LinearLayout>(this, R.id.ll_counter)
val Fragment.ll_withdraw get() = ViewLookup.find<LinearLayout>(this, R.id.ll_withdraw)
val Fragment.ll_un_play get() = ViewLookup.find<LinearLayout>(this, R.id.ll_un_play)
val Fragment.cl_newer_container get() = ViewLookup.find<ConstraintLayout>(this, R.id.cl_newer_container)
val Fragment.iv_withdraw_record get() = ViewLookup.find<TextView>(this, R.id.iv_withdraw_record)
val Fragment.iv_q get() = ViewLookup.find<TextView>(this, R.id.iv_q)
