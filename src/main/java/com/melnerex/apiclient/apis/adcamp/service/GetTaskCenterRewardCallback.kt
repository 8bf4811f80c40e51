/*
 * Passes the result of a task center reward request from Retrofit's callback interface to a Kotlin
 * function that receives the BaseRsp of GetTaskCenterRewardRsp.
 */
package com.melnerex.apiclient.apis.adcamp.service

private class GetTaskCenterRewardCallback(private val callback: Function1<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<com.melnerex.apiclient.apis.adcamp.models.GetTaskCenterRewardRsp>, kotlin.Unit>) :
    retrofit2.Callback<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<com.melnerex.apiclient.apis.adcamp.models.GetTaskCenterRewardRsp>> {

        override fun onResponse(call: retrofit2.Call<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<com.melnerex.apiclient.apis.adcamp.models.GetTaskCenterRewardRsp>>, response: retrofit2.Response<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<com.melnerex.apiclient.apis.adcamp.models.GetTaskCenterRewardRsp>>) {
            // Only a response with a parsed body reaches the function, because a non-2xx status
            // leaves body() null; a 401 reply, for example, leads to no call.
            response.body()?.let {
                callback(it)
            }
        }

        override fun onFailure(call: retrofit2.Call<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<com.melnerex.apiclient.apis.adcamp.models.GetTaskCenterRewardRsp>>, t: Throwable) {

        }

    
}
