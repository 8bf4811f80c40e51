/*
 * Passes the platform db's userID to the callback; a null platform throws.
 */
package com.lorsalin.mumu.fragment.withdraw

import cn.sharesdk.framework.Platform

internal class WeChatUserIdCallback(val callback: (String) -> Unit, private val platform: Platform?) : () -> Unit {
    override fun invoke() = callback(platform!!.db["userID"])
}
