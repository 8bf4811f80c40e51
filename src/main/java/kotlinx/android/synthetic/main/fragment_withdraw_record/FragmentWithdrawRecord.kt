/*
 * Gives every Fragment typed shortcuts to the toolbar and record container views of its layout,
 * each resolved through ViewLookup.find again on every access.
 */
package kotlinx.android.synthetic.main.fragment_withdraw_record

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.miroto.utillibrary.widget.TopToolBar
import com.summercome.goldpig.R
import kotlinx.android.synthetic.ViewLookup

val Fragment.top_tool_bar get() = ViewLookup.find<TopToolBar>(this, R.id.top_tool_bar)
val Fragment.fl_withdraw_record_container get() = ViewLookup.find<FrameLayout>(this, R.id.fl_withdraw_record_container)
