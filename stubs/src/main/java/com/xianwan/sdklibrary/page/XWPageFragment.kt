// Stand-in for the XianWan offer-wall SDK: the wall page; shows its title only.
package com.xianwan.sdklibrary.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.xianwan.sdklibrary.helper.XWADPageConfig

/**
 * Shows just the config's title as text, with no offer-wall page.
 */
class XWPageFragment : Fragment() {
    private var config: XWADPageConfig? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = config?.title }

    companion object {
        @JvmStatic
        fun newInstance(config: XWADPageConfig) = XWPageFragment().apply { this.config = config }
    }
}
