/*
 * Converts objects to and from JSON with the Boot-configured functions when set, else with one
 * shared Gson instance.
 */
package com.miroto.mumulibrary.extentions

import com.google.gson.Gson
import com.miroto.mumulibrary.boot.Boot

/**
 * JSON：用 Boot 配置的转换（没有时用 Gson）；解析失败返回 null
 */
object JsonUtils {
    private val gson = Gson()

    /**
     * A configured writer takes over completely; Gson is used only when none is set.
     */
    fun toJson(any: Any): String = Boot.jsonWriter?.invoke(any) ?: gson.toJson(any)

    @Suppress("UNCHECKED_CAST")
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        // Null or empty input returns null before any parser is called.
        if (json.isNullOrEmpty()) return null
        // Any exception, including a bad cast from the custom reader's result, turns into null.
        return runCatching {
            val reader = Boot.jsonReader
            if (reader != null) reader(json, clazz) as T? else gson.fromJson(json, clazz)
        }.getOrNull()
    }
}
