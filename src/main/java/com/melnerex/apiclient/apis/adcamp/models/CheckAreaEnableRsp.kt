package com.melnerex.apiclient.apis.adcamp.models

/**
 * The two flags are independent, so IsReady must be checked separately from IsEnable.
 */
data class CheckAreaEnableRsp(
    val IsEnable: Boolean,
    val IsReady: Boolean
)
