/*
 * Turns Retrofit's callback for the task center list into a call to a single Kotlin function that
 * receives the parsed BaseRsp of GetTaskCenterList.
 */
package com.melnerex.apiclient.apis.adcamp.service

private class GetTaskCenterListCallback(private val callback: Function1<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<com.melnerex.apiclient.apis.adcamp.models.GetTaskCenterList>, kotlin.Unit>) :
    retrofit2.Callback<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<com.melnerex.apiclient.apis.adcamp.models.GetTaskCenterList>> {

        override fun onResponse(call: retrofit2.Call<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<com.melnerex.apiclient.apis.adcamp.models.GetTaskCenterList>>, response: retrofit2.Response<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<com.melnerex.apiclient.apis.adcamp.models.GetTaskCenterList>>) {
            // The let block runs only when Retrofit parsed a body, which it does not do for error
            // statuses such as 404 or 500, so in those cases the function is never called.
            response.body()?.let {
                callback(it)
            }
        }

        override fun onFailure(call: retrofit2.Call<com.melnerex.apiclient.apis.adcamp.models.BaseRsp<com.melnerex.apiclient.apis.adcamp.models.GetTaskCenterList>>, t: Throwable) {

        }

    
}
