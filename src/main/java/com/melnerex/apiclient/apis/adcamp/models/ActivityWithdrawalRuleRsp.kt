/*
 * One withdrawal rule: a task type with done and required counts, plus optional app download
 * links. The Kotlin names differ from the PascalCase wire keys, which SerializedName sets.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName
import com.melnerex.apiclient.apis.adcamp.enums.FinshTaskType

data class ActivityWithdrawalRuleRsp(
    @SerializedName("Id") val id: Long,
    @SerializedName("FinshTaskName") val finshTaskName: String,
    @SerializedName("FinshTaskType") val finshTaskType: FinshTaskType,
    @SerializedName("FinshedTaskCount") val finshedTaskCount: Int,
    @SerializedName("FinshTaskCount") val finshTaskCount: Int,
    @SerializedName("DownloadAppLink") val downloadAppLink: String?,
    @SerializedName("DownloadAppIconLink") val downloadAppIconLink: String?
)
