/*
 * A global switch; isEnabled returns true on every call.
 */
package config

/** 全局配置开关 */
object AppConfig {
    fun isEnabled(): Boolean = true
}
