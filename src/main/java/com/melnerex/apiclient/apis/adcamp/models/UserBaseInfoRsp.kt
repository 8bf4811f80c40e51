/*
 * Gson-mapped user profile record; the annotated properties take capitalized JSON keys into
 * camelCase names, while the others match their JSON keys as written.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName
import com.melnerex.apiclient.apis.adcamp.enums.UserInfoState
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType

/**
 * Int flags such as IsTaskOn hold whatever number the JSON sends, and Gson leaves absent keys as
 * zero, false or null whatever the declared nullability.
 */
data class UserBaseInfoRsp(
    val Id: Long,
    val ChannelId: Long,
    val AppId: Long,
    @SerializedName("NickName") val nickName: String?,
    @SerializedName("UserHead") val userHead: String?,
    val UserPhone: String?,
    @SerializedName("UserSex") val userSex: UserSexType,
    val RegisterTime: String?,
    val State: UserInfoState,
    val ParentUserId: Long,
    @SerializedName("InvitationCode") val invitationCode: String?,
    val PushRegistrationId: String?,
    val AuthToken: String?,
    val UserJob: String?,
    val UserEducationBackground: String?,
    val UserHobby: String?,
    val UserBirthday: String?,
    val IsAward: Boolean,
    val RewardAmount: Int,
    val IsNewbieTaskCompleted: Int,
    val IsNewbiePacket: Int,
    val IsTaskOn: Int,
    @SerializedName("IsNewerPrize") val isNewerPrize: Int
)
