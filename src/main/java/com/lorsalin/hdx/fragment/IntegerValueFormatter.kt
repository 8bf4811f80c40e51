/*
 * Truncates chart values to whole-number labels toward zero: 3.7 shows "3", and anything above -1
 * and below 1 shows nothing.
 */
package com.lorsalin.hdx.fragment

import com.github.mikephil.charting.formatter.ValueFormatter

class IntegerValueFormatter internal constructor() : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val intvalue = value.toInt()
        return if (intvalue == 0) "" else "" + intvalue
    }
}
