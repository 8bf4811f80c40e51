package com.miroto.mumulibrary.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 页面：presenter 通过它观察数据和绑定生命周期
 */
interface IView : LifecycleOwner, ViewModelStoreOwner
