package com.lorsalin.hdx.data.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

/** State of the idiom-chain game: the score bound to its count text and progress bar. */
class CyjlActivityViewModel : ViewModel() {
    val currentRightCount = ObservableField(0)
}
