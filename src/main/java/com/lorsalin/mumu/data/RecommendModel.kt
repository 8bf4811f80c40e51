/*
 * ViewModel holding live data for the home page ad response and the scrolling text list, each
 * created lazily on first access.
 */
package com.lorsalin.mumu.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melnerex.apiclient.apis.adcamp.models.GetH5AdRsp

class RecommendModel : ViewModel() {

    /**
     * 首页广告
     */
    val homePageGif:MutableLiveData<GetH5AdRsp> by lazy {
        MutableLiveData()
    }

    /**
     * 滚动文本数据源
     */
    val lamps:MutableLiveData<List<String>> by lazy {
        MutableLiveData()
    }

}
