/*
 * Exposes two lazily created LiveData holders, a list of strings and a GetH5AdRsp, that live as
 * long as this ViewModel.
 */
package com.lorsalin.mumu.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdRsp

class MineModel : ViewModel() {
    val quickMsg: MutableLiveData<List<String>> by lazy { MutableLiveData<List<String>>() }
    val importantMsg: MutableLiveData<GetH5AdRsp> by lazy { MutableLiveData<GetH5AdRsp>() }
}
