/*
 * Single flag, CanWithdrawal, answering whether the user may withdraw.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class CheckUserCanWithdrawalRsp(
    val CanWithdrawal: Boolean
)
