/*
 * Shows a list fragment whose rows come from a RecommendListController built from the stored
 * position and category type. For the Moku category, while a user is logged in, it attaches the
 * Moku task record float window when the fragment becomes visible and removes it when it becomes
 * invisible. Arguments must be set through create, since the type, loading icon and controller all
 * read them.
 */
package com.lorsalin.mumu.fragment

import android.os.Bundle
import com.lorsalin.mumu.MainActivity
import com.lorsalin.mumu.controller.RecommendListController
import com.lorsalin.mumu.controller.TaskRecordFloatWindow
import com.lorsalin.mumu.data.RecommendCategoryType
import com.lorsalin.mumu.data.TaskRecordAttachType
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.miroto.mumulibrary.extentions.LifecycleOwner
import com.miroto.mumulibrary.recyclerview.complex.ListControl
import com.miroto.mumulibrary.recyclerview.complex.ListFragment
import java.io.Serializable

class RecommendListFragment : ListFragment() {
    override fun shouldAddFlag() = true

    /**
     * Read once on first use; falls back to Moku only when no KEY_TYPE value is stored, and a
     * stored value of another type makes the cast throw.
     */
    val type: RecommendCategoryType by lazy {
        (arguments?.getSerializable("KEY_TYPE") as RecommendCategoryType?) ?: RecommendCategoryType.Moku
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        when (type) {
            RecommendCategoryType.Moku -> {
                if (AdCampApiClientDataManager.isLogin()) {
                    destroy(TaskRecordAttachType.Moku)
                }
            }
            else -> {}
        }
    }

    /**
     * Acts only when MainActivity is the top activity; otherwise it checks once more after 500 ms,
     * posted with this fragment as owner, and does nothing if MainActivity is still not on top.
     */
    private fun attach(type: TaskRecordAttachType) {
        if (com.miroto.mumulibrary.manager.ActivityStackManager.getTopActivity() is MainActivity) {
            TaskRecordFloatWindow.show(type, this)
            TaskRecordFloatWindow.hide(type)
        } else {
            LifecycleOwner.postDelayed(this, 500L) {
                if (com.miroto.mumulibrary.manager.ActivityStackManager.getTopActivity() is MainActivity) {
                    TaskRecordFloatWindow.show(type, this)
                    TaskRecordFloatWindow.hide(type)
                }
            }
        }
    }

    private fun destroy(type: TaskRecordAttachType) {
        TaskRecordFloatWindow.remove(type)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        when (type) {
            RecommendCategoryType.Moku -> {
                if (AdCampApiClientDataManager.isLogin()) {
                    attach(TaskRecordAttachType.Moku)
                }
            }
            else -> {}
        }
    }

    /**
     * A missing position reads as 0, so the first page (position 0) gets no loading icon while,
     * for example, position 2 does.
     */
    override fun enableLoadingIcon(): Boolean {
        val position = requireArguments().getInt("position")
        return position != 0
    }

    override fun createControl(): ListControl = RecommendListController(requireArguments().getInt("position"), type, this)

    companion object {
        // The type is stored as any Serializable, but the lazy type property casts it back to
        // RecommendCategoryType.
        fun create(type: Serializable, position: Int): RecommendListFragment {
            val bundle = Bundle()
            bundle.putSerializable("KEY_TYPE", type)
            bundle.putInt("position", position)
            val fragment = RecommendListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
