/*
 * Withdrawal states from auditing to payout, with failures split by refund; Gson uses the constant
 * names.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class WithdrawState {
    Auditing,
    AuditFailure,
    AuditCashPay_Failed_Not_Refunded,
    AuditCashPay_Failed_Refunded,
    DrawCashing,
    DrawCashSuccess,
    DrawCashFailure,
    DefrayingCashPay,
    DefrayingCashPay_Failed_Account,
    DefrayingCashPay_Failed_Balance
}
