// Stand-in for the Moku offer-wall SDK: the task list service; with no offer wall to ask, each page
// comes back full of tasks numbered from the page and its size, and that page is the last.
package com.fendasz.moku.planet.helper

import android.content.Context
import com.fendasz.moku.planet.entity.ApiDataCallBack
import com.fendasz.moku.planet.source.bean.ClientSampleTaskData
import com.fendasz.moku.planet.source.bean.ClientSampleTaskDataList

class ApiDataHelper private constructor() {
    fun getTaskList(context: Context, page: Int, pageSize: Int, callback: ApiDataCallBack<ClientSampleTaskDataList>) {
        val tasks = ((page - 1) * pageSize + 1..page * pageSize).map {
            ClientSampleTaskData(taskDataId = it.toLong(), showName = "蘑菇任务$it", classify = listOf("keyword", "cpa", "comment")[it % 3],
                showMoney = it / 10.0, cybermoneyName = "元", surplusNum = 100 - it)
        }
        callback.success(0, ClientSampleTaskDataList(tasks, page * pageSize, page, pageSize))
    }

    fun closeDisposable() {}

    companion object {
        private val instance = ApiDataHelper()

        @JvmStatic
        fun getInstance(context: Context): ApiDataHelper = instance
    }
}
