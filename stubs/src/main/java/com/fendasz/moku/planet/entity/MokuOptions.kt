// Stand-in for the Moku offer-wall SDK: start options.
package com.fendasz.moku.planet.entity

class MokuOptions {
    val values = HashMap<String, Any?>()

    fun putString(key: String, value: String?) {
        values[key] = value
    }

    fun putInteger(key: String, value: Int) {
        values[key] = value
    }
}
