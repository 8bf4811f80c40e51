/*
 * No-op action for places that take a no-arg callback but need nothing done.
 */
package com.lorsalin.mumu.fragment.withdraw

internal object EmptyAction : () -> Unit { override fun invoke() {} }
