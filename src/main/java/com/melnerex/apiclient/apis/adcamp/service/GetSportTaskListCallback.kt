/*
 * Bridges Retrofit's asynchronous callback for the sport task list to a Kotlin function that takes
 * the BaseRsp wrapping the CommonTask list.
 */
package com.melnerex.apiclient.apis.adcamp.service

private class GetSportTaskListCallback(private val callback: Function1<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<kotlin.collections.List<com.melnerex.apiclient.apis.adcamp.models.CommonTask>>, kotlin.Unit>) :
    retrofit2.Callback<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<kotlin.collections.List<com.melnerex.apiclient.apis.adcamp.models.CommonTask>>> {

        override fun onResponse(call: retrofit2.Call<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<kotlin.collections.List<com.melnerex.apiclient.apis.adcamp.models.CommonTask>>>, response: retrofit2.Response<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<kotlin.collections.List<com.melnerex.apiclient.apis.adcamp.models.CommonTask>>>) {
            // body() is null when the HTTP status is outside 200–299 or the converter yields
            // nothing, and in those cases the safe-call skips the function, so the caller hears
            // back only for successfully parsed responses.
            response.body()?.let {
                callback(it)
            }
        }

        override fun onFailure(call: retrofit2.Call<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<kotlin.collections.List<com.melnerex.apiclient.apis.adcamp.models.CommonTask>>>, t: Throwable) {

        }

    
}
