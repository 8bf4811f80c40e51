/*
 * Feedback topics, sent and read by constant name through Gson.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class FeelBackTopicType {
    Task,
    Invitation,
    Withdraw,
    Other
}
