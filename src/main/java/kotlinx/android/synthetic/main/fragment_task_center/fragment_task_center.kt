/*
 * Task center screen accessors, each looked up again on every read through ViewLookup.
 */
package kotlinx.android.synthetic.main.fragment_task_center

import androidx.fragment.app.Fragment
import com.summercome.goldpig.R
import kotlinx.android.synthetic.ViewLookup
import android.view.View
import android.widget.TextView

val Fragment.tv_watch_video_txt get() = ViewLookup.find<TextView>(this, R.id.tv_watch_video_txt)
/**
 * These banner ids match the mine screen's accessors; whichever import is used, the lookup runs on
 * the receiving fragment.
 */
val Fragment.iv_banner_lucky_wheel get() = ViewLookup.find<View>(this, R.id.iv_banner_lucky_wheel)
val Fragment.iv_banner_scratch_ticket get() = ViewLookup.find<View>(this, R.id.iv_banner_scratch_ticket)
val Fragment.tv_rule get() = ViewLookup.find<View>(this, R.id.tv_rule)
val Fragment.tv_sign_in_day_count get() = ViewLookup.find<TextView>(this, R.id.tv_sign_in_day_count)
