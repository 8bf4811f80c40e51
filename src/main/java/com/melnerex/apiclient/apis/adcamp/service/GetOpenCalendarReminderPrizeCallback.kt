/*
 * Lets callers receive the calendar reminder prize reply as a lambda argument: Retrofit calls
 * onResponse, which forwards the decoded BaseRsp body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetOpenCalendarReminderPrizeRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetOpenCalendarReminderPrizeCallback(
    private val callback: (data: BaseRsp<GetOpenCalendarReminderPrizeRsp>) -> Unit
) : Callback<BaseRsp<GetOpenCalendarReminderPrizeRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<GetOpenCalendarReminderPrizeRsp>>,
        response: Response<BaseRsp<GetOpenCalendarReminderPrizeRsp>>
    ) {
        // The lambda runs only when body() is non-null, which Retrofit guarantees only for 2xx
        // statuses with content.
        response.body()?.let(callback)
    }

    override fun onFailure(call: Call<BaseRsp<GetOpenCalendarReminderPrizeRsp>>, t: Throwable) {

    }
}
