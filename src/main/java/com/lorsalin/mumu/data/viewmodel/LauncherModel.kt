/*
 * Holds a single lazily created observable Int named returnCode.
 */
package com.lorsalin.mumu.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LauncherModel : ViewModel() {
    val returnCode: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
}
