/*
 * Truncates chart values toward zero and appends a percent sign, so 37.8 shows "37%"; values above
 * -1 and below 1 show empty.
 */
package com.lorsalin.hdx.fragment

import com.github.mikephil.charting.formatter.ValueFormatter

//这样能隐藏0值
class PercentValueFormatter internal constructor() : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val intvalue = value.toInt()
        return if (intvalue == 0) "" else "" + intvalue + "%"
    }
}
