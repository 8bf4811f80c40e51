/*
 * Reads the same click_launch_privacy preference as CoreSdkInitializer and, when it is nonzero,
 * starts the integral-wall SDK with the AppId and secret from the global init settings.
 */
package sdkinit

import android.app.Application
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.integralwallController.IntegralWallManager
import com.miroto.mumulibrary.extentions.PreferenceDelegate

/**
 * 启动时初始化闲玩积分墙 SDK（配置中有 AppId 时），仅在用户已同意隐私政策后进行
 */
object ExtraSdkInitializer {
    private var clickPrivacy by PreferenceDelegate({ "click_launch_privacy" }, Long::class.javaObjectType, 0L)

    fun initialize(app: Application) {
        if (clickPrivacy == 0L) return
        val setting = AdCampApiClientDataManager.globalInitSetting.SDKSetting
        val appId = setting.xianWanAppId
        // A null or empty AppId skips initialization; a null secret is passed as an empty string.
        if (!appId.isNullOrEmpty()) IntegralWallManager.initSdk(appId, setting.xianWanAppSecret.orEmpty())
    }
}
