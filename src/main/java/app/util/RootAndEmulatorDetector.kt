/*
 * Singleton of environment checks. isRootOrEmulator is true if either isRooted or isEmulator is
 * true. isRooted looks for test-keys in the build tags or a file at one of the listed su or
 * Superuser paths. isEmulator matches Build fields against known emulator names.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.miroto.mumulibrary.manager.ActivityStackManager
import java.io.File

/**
 * 运行环境检查：网络是否可用，设备是否 root 或是模拟器
 */
object RootAndEmulatorDetector {
    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        "/su/bin/su", "/system/app/Superuser.apk"
    )

    /**
     * The context defaults to the application context from ActivityStackManager. A missing
     * ConnectivityManager or no active network gives false. The check relies on the deprecated
     * activeNetworkInfo.
     */
    fun isNetworkAvailable(context: Context = ActivityStackManager.getApplicationContext()): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    fun isRootOrEmulator(): Boolean = isRooted() || isEmulator()

    fun isRooted(): Boolean =
        Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }

    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") ||
            Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
            Build.PRODUCT == "google_sdk" || Build.PRODUCT.startsWith("sdk") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"
}
