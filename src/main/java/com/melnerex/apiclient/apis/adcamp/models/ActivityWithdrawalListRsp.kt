/*
 * One activity withdrawal option with its Id, Amount and rule list.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ActivityWithdrawalListRsp(
    val Id: Long,
    val Amount: Double,
    val Rules: List<ActivityWithdrawalRuleRsp>
)
