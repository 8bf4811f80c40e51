/*
 * Resolves and caches device identifiers: a device number built from telephony IDs, and an OAID
 * that falls back to the Android ID. Both values live in preferences under "device_no" and
 * "my_oaid", so once set they survive restarts and are returned without collecting again.
 * initDeviceId registers an OaidCallback, which overwrites MY_OAID with any non-null OAID it
 * receives, and then fills DEVICE_NO from collectDeviceIds or the Android ID. getDeviceNo does the
 * same lazily. collectDeviceIds gathers IDs only when READ_PHONE_STATE is granted and joins the
 * accepted ones with "|".
 */
package app.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IRegisterCallback
import com.miroto.mumulibrary.extentions.PreferenceDelegate
import com.miroto.mumulibrary.extentions.log
import com.miroto.mumulibrary.manager.ActivityStackManager
import java.util.ArrayList

/**
 * 设备ID帮助类
 */
object DeviceIds {

    /**
     * 设备唯一码
     */
    var DEVICE_NO: String by PreferenceDelegate({ "device_no" }, String::class.java, "")

    var MY_OAID: String by PreferenceDelegate({ "my_oaid" }, String::class.java, "")

    class OaidCallback : IRegisterCallback {
        override fun onComplete(oaid: String?, exception: Exception?) {
            super.onComplete(oaid, exception)
            "获取到的OAID：$oaid".log()
            exception.log()
            // Only a non-null OAID is stored, and it replaces any Android ID fallback written
            // earlier. The exception is only logged.
            if (oaid != null) {
                MY_OAID = oaid
            }
        }
    }

    /**
     * 初始化设备ID
     */
    fun initDeviceId(context: Context, callback: () -> Unit) {
        // Nothing here waits for OaidCallback, so callback() runs once DEVICE_NO is settled,
        // whether or not the OAID has been delivered.
        registerOaidCallback()
        // Collection runs only when no device number is cached. If no telephony ID is accepted,
        // the Android ID fills both fields; if that is empty too, both stay unchanged.
        if (DEVICE_NO.isEmpty()) {
            val deviceId = collectDeviceIds(context)
            if (deviceId.isEmpty()) {
                val androidId = DeviceIdentifier.getAndroidID(context)
                if (androidId.isNotEmpty()) {
                    MY_OAID = androidId
                    DEVICE_NO = androidId
                }
            } else {
                DEVICE_NO = deviceId
            }
        }
        callback()
    }

    /**
     * 设备是否干净：未开 USB 调试，未 root，不是模拟器
     */
    fun isPure(): Boolean = !isAdbEnabled() && !RootAndEmulatorDetector.isRootOrEmulator()

    /**
     * 获取Oaid 如果没有则使用 android_Id
     */
    fun getOaid(context: Context = ActivityStackManager.getApplicationContext()): String {
        // The Android ID is cached only when it is non-empty, so an empty result leaves MY_OAID
        // empty and the next call tries again.
        if (MY_OAID.isEmpty()) {
            val s = DeviceIdentifier.getAndroidID(context)
            if (s.isNotEmpty()) {
                MY_OAID = s
            }
        }
        return MY_OAID
    }

    private fun registerOaidCallback() {
        DeviceIdentifier.register(ActivityStackManager.getApplication(), OaidCallback())
    }

    @SuppressLint("HardwareIds")
    fun collectDeviceIds(context: Context): String {
        val ids: ArrayList<String> = ArrayList()

        try {
            // Without READ_PHONE_STATE nothing is gathered and the result is "".
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                addValidId(ids, telephonyManager.deviceId)
                try {
                    val method = telephonyManager.javaClass.getDeclaredMethod(
                        "getImei", *arrayOf<Class<*>?>(
                            Int::class.javaPrimitiveType
                        )
                    )
                    // A null from either slot fails the String cast and drops into the inner
                    // catch. That skips the rest of this step but keeps the IDs already added.
                    addValidId(ids, method.invoke(telephonyManager, 0) as String)
                    addValidId(ids, method.invoke(telephonyManager, 1) as String)
                } catch (e: java.lang.Exception) {
                    e.log()
                }
                val reader = DeviceIdReader.getInstance()
                reader.init(context)
                addValidId(ids, reader.getFirstId())
                addValidId(ids, reader.getSecondId())
            }
        } catch (e: java.lang.Exception) {
            e.log()
        } finally {
            // 无论采集过程是否出错，都返回已收集到的ID
            return try {
                val sb = StringBuilder()
                var i = 0
                while (i < ids.size) {
                    if (!isInvalidValue(ids[i])) {
                        if (i < ids.size - 1) {
                            sb.append(ids[i])
                            sb.append("|")
                        } else {
                            sb.append(ids[i])
                        }
                    }
                    i++
                }
                sb.toString()
            } catch (e: java.lang.Exception) {
                e.log()
                ""
            }
        }
    }

    /**
     * Accepts only non-null strings of 14 or 15 characters that are not already in the list, so an
     * IMEI reported by both deviceId and getImei appears once.
     */
    private fun addValidId(ids: ArrayList<String>, source: String?) {
        if (source != null) {
            if (source in ids) {
                return
            } else if (source.length == 14 || source.length == 15) {
                ids.add(source)
            }
        }
    }

    fun isAdbEnabled(context: Context = ActivityStackManager.getApplicationContext()): Boolean {
        // A missing "adb_enabled" setting counts as 0, which is treated as disabled.
        return Settings.Secure.getInt(context.contentResolver, "adb_enabled", 0) > 0
    }

    fun isInvalidValue(value: String?): Boolean {
        // Treats null, whitespace-only text and the literal text "null" as invalid. The trim
        // lambda drops every character up to and including the space character.
        return value == null || value.trim { it <= ' ' }
            .isEmpty() || value.trim { it <= ' ' } == "null"
    }

    /**
     * 获取设备号，未缓存时采集并保存
     */
    @Synchronized
    fun getDeviceNo(context: Context?): String {
        // Callers run one at a time, so a second caller sees the number stored by the first. A
        // null context returns whatever is cached, possibly "". Unlike initDeviceId, this never
        // touches MY_OAID.
        if (DEVICE_NO.isNotEmpty()) {
            return DEVICE_NO
        }
        if (context != null) {
            val deviceId: String = collectDeviceIds(context)
            if (deviceId.isEmpty()) {
                val androidID = DeviceIdentifier.getAndroidID(context)
                if (androidID.isNotEmpty()) {
                    DEVICE_NO = androidID
                }
            } else {
                DEVICE_NO = deviceId
            }
        }
        return DEVICE_NO
    }

    private fun readImei(context: Context): String {

        return try {
            // Reads only slot 0 through the reflective getImei. A missing permission, a null
            // result or any reflection failure all give "".
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return ""
            }
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val method = tm.javaClass.getDeclaredMethod(
                "getImei",
                *arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
            )
            method.invoke(tm, 0) as String
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    fun getDeviceId(context: Context): String {
        //读取到IMEI 就直接返回
        var deviceId = readImei(context)
        if (deviceId.isNotEmpty()) {
            return deviceId
        }
        //没有获取到IMEI, 获取deviceId
        deviceId = collectDeviceIds(context)
        // Falls back to the first "|" segment of collectDeviceIds, so "A|B" gives "A".
        return if (deviceId.isEmpty()) {
            "" //未读取到
        } else { //读取到了 取第一个
            val ids = deviceId.split('|')
            ids[0]
        }
    }
}
