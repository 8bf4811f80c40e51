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

// Views of layout fragment_withdraw_jfq, looked up in the fragment's view (in place of the synthetic accessors).
val Fragment.top_tool_bar: TopToolBar get() = requireView().findViewById(R.id.top_tool_bar)
val Fragment.iv_withdraw_wechat: ImageView get() = requireView().findViewById(R.id.iv_withdraw_wechat)
val Fragment.iv_withdraw_alipay: ImageView get() = requireView().findViewById(R.id.iv_withdraw_alipay)
val Fragment.iv_apply_withdraw: TextView get() = requireView().findViewById(R.id.iv_apply_withdraw)
val Fragment.et_withdraw_amount: EditText get() = requireView().findViewById(R.id.et_withdraw_amount)
val Fragment.nr_tv_my_balance: NumberRunningTextView get() = requireView().findViewById(R.id.nr_tv_my_balance)
val Fragment.tv_withdraw_card: TextView get() = requireView().findViewById(R.id.tv_withdraw_card)
val Fragment.tv_cur_count: TextView get() = requireView().findViewById(R.id.tv_cur_count)
val Fragment.tv_total_count: TextView get() = requireView().findViewById(R.id.tv_total_count)
val Fragment.tv_title_newer: TextView get() = requireView().findViewById(R.id.tv_title_newer)
val Fragment.tv_withdraw_desc: TextView get() = requireView().findViewById(R.id.tv_withdraw_desc)
val Fragment.tv_modify_withdraw_info: TextView get() = requireView().findViewById(R.id.tv_modify_withdraw_info)
val Fragment.ll_counter: LinearLayout get() = requireView().findViewById(R.id.ll_counter)
val Fragment.ll_withdraw: LinearLayout get() = requireView().findViewById(R.id.ll_withdraw)
val Fragment.ll_un_play: LinearLayout get() = requireView().findViewById(R.id.ll_un_play)
val Fragment.cl_newer_container: ConstraintLayout get() = requireView().findViewById(R.id.cl_newer_container)
val Fragment.iv_withdraw_record: TextView get() = requireView().findViewById(R.id.iv_withdraw_record)
val Fragment.iv_q: TextView get() = requireView().findViewById(R.id.iv_q)
