/*
 * Reply Code values; NetWorkUnavailable marks offline replies built locally.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class BaseRspCode(val value: Int) {
    Success(0),
    Fail(-1),
    NetWorkUnavailable(-2),
    Unauthorization(401)
}
