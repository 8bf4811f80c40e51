package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetJobCenterList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GetJobCenterListCallback(
    val callback : (BaseRsp<GetJobCenterList>) -> Unit
) :Callback<BaseRsp<GetJobCenterList>> {
    override fun onResponse(
        call: Call<BaseRsp<GetJobCenterList>>,
        response: Response<BaseRsp<GetJobCenterList>>
    ) {
        // Retrofit leaves body() null for unsuccessful HTTP statuses, so in that case callback is
        // never invoked.
        response.body()?.run {
            callback(this)
        }
    }

    override fun onFailure(call: Call<BaseRsp<GetJobCenterList>>, t: Throwable) {
    }
}
