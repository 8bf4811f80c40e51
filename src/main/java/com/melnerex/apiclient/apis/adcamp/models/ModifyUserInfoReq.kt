/*
 * Carries user profile edits; every text field may be null, but UserSex is a required UserSexType.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.UserSexType

data class ModifyUserInfoReq(
    val UserHead: String?,
    val NickName: String?,
    val UserJob: String?,
    val UserEducationBackground: String?,
    val UserHobby: String?,
    val UserBirthday: String?,
    val UserSex: UserSexType
)
