package kotlinx.android.synthetic.main.fragment_withdraw_record

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.miroto.utillibrary.widget.TopToolBar
import com.summercome.goldpig.R

// Views of layout fragment_withdraw_record, looked up in the fragment's view (in place of the synthetic accessors).
val Fragment.top_tool_bar: TopToolBar get() = requireView().findViewById(R.id.top_tool_bar)
val Fragment.fl_withdraw_record_container: FrameLayout get() = requireView().findViewById(R.id.fl_withdraw_record_container)
