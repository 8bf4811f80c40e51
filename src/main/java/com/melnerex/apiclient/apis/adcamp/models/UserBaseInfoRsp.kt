package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.UserInfoState
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType

/**
 * Several Is-named flags are Int while IsAward is Boolean, so compare those to numbers;
 * RegisterTime and UserBirthday stay unparsed strings.
 */
data class UserBaseInfoRsp(
    val Id: Long,
    val ChannelId: Long,
    val AppId: Long,
    val NickName: String?,
    val UserHead: String?,
    val UserPhone: String?,
    val UserSex: UserSexType,
    val RegisterTime: String?,
    val State: UserInfoState,
    val ParentUserId: Long,
    val InvitationCode: String?,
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
    val IsNewerPrize: Int
)
