/*
 * Turns Retrofit's callback for the paged scratch-ticket list into a call to a plain Kotlin
 * function that receives the parsed BasePageRsp.
 */
package com.melnerex.apiclient.apis.adcamp.service

private class GetScratchTicketListCallback(private val callback: Function1<com.melnerex.apiclient.apis.adcamp.models.BasePageRsp<com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp>, kotlin.Unit>) :
    retrofit2.Callback<com.melnerex.apiclient.apis.adcamp.models.BasePageRsp<com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp>> {

        override fun onResponse(call: retrofit2.Call<com.melnerex.apiclient.apis.adcamp.models.BasePageRsp<com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp>>, response: retrofit2.Response<com.melnerex.apiclient.apis.adcamp.models.BasePageRsp<com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp>>) {
            // Retrofit leaves body() null for non-2xx status codes or an empty payload, so the
            // wrapped function runs only when a parsed page came back, and error responses produce
            // no call.
            response.body()?.let {
                callback(it)
            }
        }

        override fun onFailure(call: retrofit2.Call<com.melnerex.apiclient.apis.adcamp.models.BasePageRsp<com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp>>, t: Throwable) {

        }

    
}
