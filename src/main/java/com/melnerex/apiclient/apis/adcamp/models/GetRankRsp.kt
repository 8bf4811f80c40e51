/*
 * A list of RankItem entries, read from the Ranks key.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class GetRankRsp(
    @SerializedName("Ranks") val ranks: List<RankItem>
)
