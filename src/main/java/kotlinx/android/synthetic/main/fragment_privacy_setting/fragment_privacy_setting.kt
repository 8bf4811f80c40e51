/*
 * Privacy setting screen's switch and toolbar, looked up again on each read.
 */
package kotlinx.android.synthetic.main.fragment_privacy_setting

import androidx.fragment.app.Fragment
import com.summercome.goldpig.R
import kotlinx.android.synthetic.ViewLookup
import androidx.appcompat.widget.SwitchCompat
import com.miroto.utillibrary.widget.TopToolBar

val Fragment.my_switch get() = ViewLookup.find<SwitchCompat>(this, R.id.my_switch)
/**
 * top_tool_bar also exists in two other packages; all of them read the same id.
 */
val Fragment.top_tool_bar get() = ViewLookup.find<TopToolBar>(this, R.id.top_tool_bar)
