/*
 * Body of prefectUserInformation; the birthday is a plain string and the sex a UserSexType.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.UserSexType

data class UserInformationReq(
    val UserJob: String,
    val UserEducationBackground: String,
    val UserHobby: String,
    val UserBirthday: String,
    val UserSex: UserSexType
)
