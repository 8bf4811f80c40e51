// Stand-in for the Moku offer-wall SDK: the task list service; with no offer wall to ask, each page
// comes back empty.
package com.fendasz.moku.planet.helper

import android.content.Context
import com.fendasz.moku.planet.entity.ApiDataCallBack
import com.fendasz.moku.planet.source.bean.ClientSampleTaskDataList

class ApiDataHelper private constructor() {
    fun getTaskList(context: Context, page: Int, pageSize: Int, callback: ApiDataCallBack<ClientSampleTaskDataList>) {
        callback.success(0, ClientSampleTaskDataList(emptyList(), 0, page, pageSize))
    }

    fun closeDisposable() {}

    companion object {
        private val instance = ApiDataHelper()

        @JvmStatic
        fun getInstance(context: Context): ApiDataHelper = instance
    }
}
