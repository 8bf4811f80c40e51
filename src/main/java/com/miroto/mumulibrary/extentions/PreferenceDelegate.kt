/*
 * Property delegate that stores a value in one shared SharedPreferences file. The key is a
 * function called on every read and write, so it can change over time. Strings, Long, Int, Boolean
 * and Float use the matching typed getter and putter; other types are stored as JSON through
 * JsonUtils. A missing key or a value that cannot be read returns the default.
 */
package com.miroto.mumulibrary.extentions

import android.content.Context
import android.content.SharedPreferences
import com.miroto.mumulibrary.manager.ActivityStackManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 存在 SharedPreferences 里的属性；key 每次读写时取值
 */
class PreferenceDelegate<T : Any>(
    private val key: () -> String,
    private val clz: Class<T>,
    private val default: T
) : ReadWriteProperty<Any?, T> {

    /**
     * Takes the type from the default value's runtime class, so an Int default gives the boxed
     * Integer class.
     */
    constructor(key: () -> String, default: T) : this(key, default.javaClass, default)

    /**
     * Looked up on each access rather than cached in the delegate.
     */
    private val prefs: SharedPreferences
        get() = ActivityStackManager.getApplicationContext()
            .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val prefs = prefs
        val name = key()
        // Without a stored entry the default returns at once, without decoding.
        if (!prefs.contains(name)) return default
        // javaObjectType maps a primitive class such as int to its wrapper, so Int::class.java and
        // Integer match the same branch; other types are read as JSON, and a null result falls
        // back to default.
        return when (clz.kotlin.javaObjectType) {
            java.lang.String::class.java -> prefs.getString(name, default as String)
            java.lang.Long::class.java -> prefs.getLong(name, default as Long)
            java.lang.Integer::class.java -> prefs.getInt(name, default as Int)
            java.lang.Boolean::class.java -> prefs.getBoolean(name, default as Boolean)
            java.lang.Float::class.java -> prefs.getFloat(name, default as Float)
            else -> JsonUtils.fromJson(prefs.getString(name, null), clz)
        } as T? ?: default
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val name = key()
        prefs.edit().apply {
            // The putter is chosen by the value's runtime type, which should match the type used
            // when reading.
            when (value) {
                is String -> putString(name, value)
                is Long -> putLong(name, value)
                is Int -> putInt(name, value)
                is Boolean -> putBoolean(name, value)
                is Float -> putFloat(name, value)
                else -> putString(name, JsonUtils.toJson(value))
            }
        }.apply()
    }

    companion object {
        /**
         * Every delegate shares this one preferences file, so keys must be unique across all of
         * them.
         */
        const val FILE_NAME = "mumu_preference"
    }
}
