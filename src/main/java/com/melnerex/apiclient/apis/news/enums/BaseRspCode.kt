/*
 * Names the integer codes of news replies; value holds each integer.
 */
package com.melnerex.apiclient.apis.news.enums

enum class BaseRspCode(val value: Int) {
    Success(0),
    Fail(-1),
    NetWorkUnavailable(-2),
    Unauthorization(401)
}
