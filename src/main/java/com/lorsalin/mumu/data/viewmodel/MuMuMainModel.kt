/*
 * Keeps the latest user base info and user account info responses as LiveData. Each holder is
 * built on first read, and observers receive whatever value is posted to it.
 */
package com.lorsalin.mumu.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnerex.apiclient.apis.adcamp.models.UserAccountInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp

class MuMuMainModel : ViewModel() {

    val userBaseInfo: MutableLiveData<UserBaseInfoRsp> by lazy { MutableLiveData<UserBaseInfoRsp>() }
    val userAccountInfo: MutableLiveData<UserAccountInfoRsp> by lazy { MutableLiveData<UserAccountInfoRsp>() }

}
