/*
 * One message: content, read flag and receive time; messageContent gives camel-case access to
 * MessageContent.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class MessageDTO(
    @JvmField val MessageContent: String?,
    @JvmField val HaveRead: Boolean,
    @SerializedName("ReceiveTime") val receiveTime: String?
) {
    val messageContent get() = MessageContent
}
