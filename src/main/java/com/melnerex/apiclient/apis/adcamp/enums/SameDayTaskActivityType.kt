/*
 * Kinds carried as UrlType by daily and newbie task entries; Gson matches each by its exact
 * constant name.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class SameDayTaskActivityType {
    SameDayReadArticleNumber,
    SameDayReadNewsTime,
    LookVideoTimeNumber,
    ShareInvitationLink,
    ShareInvitationLinkWechat,
    SearchTask,
    BrowseStrategy,
    JxwTask,
    HowMuchMoney,
    CpcSameDayFristPRize,
    ImprovingPersonal,
    BandingInvicationCode,
    FirstInvication
}
