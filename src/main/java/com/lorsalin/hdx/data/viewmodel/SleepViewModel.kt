/*
 * An empty view model with no state or methods of its own.
 */
package com.lorsalin.hdx.data.viewmodel

import androidx.lifecycle.ViewModel

class SleepViewModel : ViewModel()
