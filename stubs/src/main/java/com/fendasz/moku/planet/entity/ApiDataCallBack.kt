// Stand-in for the Moku offer-wall SDK: result callback of its data requests.
package com.fendasz.moku.planet.entity

interface ApiDataCallBack<T> {
    fun success(code: Int, data: T)
    fun error(code: Int, msg: String)
}
