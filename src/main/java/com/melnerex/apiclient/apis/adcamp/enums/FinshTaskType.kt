/*
 * Task kinds named in ActivityWithdrawalRuleRsp. Gson matches each by its exact constant name, so
 * renaming a constant breaks decoding.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class FinshTaskType {
    CPC,
    Invite,
    ReadArticle,
    ContinuousLoginDays,
    DailyReadDuration,
    InviteFriendNumber,
    ContinuousSignInDays,
    DailyWatchDuration,
    IncentiveVideo,
    IntervalIncentiveVideo,
    IsBandingPhone,
    IsImprovingPersonal,
    IsOpenSystemNotice,
    NewbieTask,
    IsWatchVideoSignIn,
    WithdrawCardNum
}
