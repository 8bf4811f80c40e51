/*
 * A single shared instance caches the device ids of SIM slots 0 and 1. init clears both values,
 * then fills them only when READ_PHONE_STATE is granted and a TelephonyManager is available. The
 * getters return whatever the last init stored, or null before any init.
 */
package app.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

/**
 * 双卡设备的两个设备号（IMEI，没有时用 MEID）；init 时读取，没有权限或读不到时为 null
 */
class DeviceIdReader private constructor() {
    private var firstId: String? = null
    private var secondId: String? = null

    @SuppressLint("HardwareIds", "MissingPermission")
    fun init(context: Context) {
        firstId = null
        secondId = null
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED
        ) return
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return
        firstId = readSlot(tm, 0)
        secondId = readSlot(tm, 1)
    }

    /**
     * Tries the IMEI first, then the MEID. An exception or a blank value counts as absent, so a
     * slot with a blank IMEI and a present MEID yields the MEID.
     */
    @SuppressLint("HardwareIds", "MissingPermission")
    private fun readSlot(tm: TelephonyManager, slot: Int): String? =
        runCatching { tm.getImei(slot) }.getOrNull()?.takeIf { it.isNotBlank() }
            ?: runCatching { tm.getMeid(slot) }.getOrNull()?.takeIf { it.isNotBlank() }

    fun getFirstId(): String? = firstId

    fun getSecondId(): String? = secondId

    companion object {
        private val instance = DeviceIdReader()

        @JvmStatic
        fun getInstance(): DeviceIdReader = instance
    }
}
