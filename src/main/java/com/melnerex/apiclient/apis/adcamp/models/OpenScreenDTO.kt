/*
 * Open screen entry: Id, order, show times and a default flag.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class OpenScreenDTO(
    val Id: Long,
    val OrderBy: Int,
    val ShowTimes: Int,
    val IsDefault: Boolean
)
