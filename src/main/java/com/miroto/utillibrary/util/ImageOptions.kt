package com.miroto.utillibrary.util

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Glide 默认选项
 */
object ImageOptions {
    fun defaultOptions(): RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(android.R.color.darker_gray)
        .error(android.R.color.darker_gray)
}
