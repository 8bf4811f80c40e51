package com.miroto.mumulibrary.widget

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.StyleRes

/**
 * 使用指定主题的对话框
 */
class MyDialog(context: Context, @StyleRes themeResId: Int) : AlertDialog(context, themeResId)
