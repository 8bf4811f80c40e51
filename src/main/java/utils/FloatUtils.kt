/*
 * Treats any float whose magnitude is below 1e-6 as zero: 1e-7 counts as zero, but 1e-6 does not.
 */
package utils

object FloatUtils {
    fun isZero(value: Float): Boolean = Math.abs(value) < 1e-6f
}
