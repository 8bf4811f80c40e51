/*
 * Reads a Long preference and starts the ad SDK through AdSdkController only when that value is
 * not the default 0.
 */
package sdkinit

import android.app.Application
import com.lorsalin.mumu.controller.AdSdkController
import com.miroto.mumulibrary.extentions.PreferenceDelegate

/**
 * 启动时初始化广告 SDK（穿山甲），仅在用户已同意隐私政策后进行
 */
object CoreSdkInitializer {
    private var clickPrivacy by PreferenceDelegate({ "click_launch_privacy" }, Long::class.javaObjectType, 0L)

    fun initialize(app: Application) {
        // Any nonzero value passes; the stored number is not checked further.
        if (clickPrivacy == 0L) return
        AdSdkController.initAdSdk { }
    }
}
