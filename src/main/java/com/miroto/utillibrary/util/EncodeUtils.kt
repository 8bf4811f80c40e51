package com.miroto.utillibrary.util

import java.security.MessageDigest

/**
 * 校验串：UTF-8 文本的 MD5，大写十六进制
 */
object EncodeUtils {
    fun encode(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02X".format(it) }
}
