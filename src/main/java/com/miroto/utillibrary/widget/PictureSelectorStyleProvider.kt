package com.miroto.utillibrary.widget

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/**
 * 图片选择器的样式和图片加载
 */
object PictureSelectorStyleProvider {
    /** 用 Glide 加载缩略图 */
    fun createImageEngine(): ImageEngine = ImageEngine { context: Context, url: String, imageView: ImageView ->
        Glide.with(context).load(url).centerCrop().into(imageView)
    }
}
