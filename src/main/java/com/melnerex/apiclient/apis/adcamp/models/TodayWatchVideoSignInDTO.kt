/*
 * Gson fills each property from the capitalised key in its @SerializedName; the FutureSignInInfo
 * list is mutable.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class TodayWatchVideoSignInDTO(
    @SerializedName("TodayIsSignIn") val todayIsSignIn: Boolean,
    @SerializedName("SignInDayCount") val signInDayCount: Int,
    @SerializedName("FutureSignInInfos") val futureSignInInfos: MutableList<FutureSignInInfo>
)
