/*
 * Turns Retrofit's callback for today's tasks into a call to a Kotlin function that receives the
 * BaseRsp holding the SameDayTaskDTO list.
 */
package com.melnerex.apiclient.apis.adcamp.service

private class GetTodayTaskCallback(private val callback: Function1<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<kotlin.collections.List<com.melnerex.apiclient.apis.adcamp.models.SameDayTaskDTO>>, kotlin.Unit>) :
    retrofit2.Callback<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<kotlin.collections.List<com.melnerex.apiclient.apis.adcamp.models.SameDayTaskDTO>>> {

        override fun onResponse(call: retrofit2.Call<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<kotlin.collections.List<com.melnerex.apiclient.apis.adcamp.models.SameDayTaskDTO>>>, response: retrofit2.Response<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<kotlin.collections.List<com.melnerex.apiclient.apis.adcamp.models.SameDayTaskDTO>>>) {
            // Retrofit returns a null body for status codes outside 200–299, so the safe-call lets
            // the function run only for successfully decoded replies, while an empty task list
            // still arrives because its wrapping body is non-null.
            response.body()?.let {
                callback(it)
            }
        }

        override fun onFailure(call: retrofit2.Call<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<kotlin.collections.List<com.melnerex.apiclient.apis.adcamp.models.SameDayTaskDTO>>>, t: Throwable) {

        }

    
}
