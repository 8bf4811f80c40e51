/*
 * Scroll listener that pauses Glide image requests for the list's context while the list is
 * dragged or settling, and resumes them once it is idle.
 */
package com.miroto.mumulibrary.recyclerview.complex

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * 滚动的时候，关闭图片请求
 */
class GlideScrollListener internal constructor() : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // 恢复 Glide 请求
                runCatching {
                    // runCatching drops any exception from Glide.with, such as one raised for a
                    // destroyed activity.
                    Glide.with(recyclerView.context).resumeRequests()
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                // 暂停 Glide 请求
                runCatching {
                    Glide.with(recyclerView.context).pauseRequests()
                }
            }
        }
    }
}
