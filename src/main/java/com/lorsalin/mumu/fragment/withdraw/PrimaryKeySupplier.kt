/*
 * Function object that returns the key it was built with on every call.
 */
package com.lorsalin.mumu.fragment.withdraw

class PrimaryKeySupplier(
    private val key: String
) : () -> String {
    override fun invoke(): String = key
}
