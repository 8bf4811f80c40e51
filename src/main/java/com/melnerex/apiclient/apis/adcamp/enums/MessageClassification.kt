/*
 * Message categories, sent as Type in GetMessageReq and QuickGetMessageReq.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class MessageClassification {
    SysMessage
}
