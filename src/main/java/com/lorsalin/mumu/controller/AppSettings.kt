/*
 * Supplies the app's global settings by parsing a JSON text built into this object, and answers
 * whether the device passes a root-or-emulator check. The text is parsed into an
 * AppGlobalSettingDTO the first time appGlobalSetting is read. Every later read returns that same
 * object, so all callers share one instance and see any change made to its fields. The settings
 * come only from the text below, since nothing here reads a network or a file.
 */
package com.lorsalin.mumu.controller

import app.util.RootAndEmulatorDetector
import com.miroto.mumulibrary.extentions.fromJson
import com.melnerex.apiclient.apis.adcamp.models.AppGlobalSettingDTO

object AppSettings {
    /**
     * Editing this text changes the settings that every reader of appGlobalSetting sees, because
     * it is the only source the parse uses. trimIndent only tidies the leading whitespace, and
     * that whitespace does not affect how the JSON is read.
     */
    private val configJson = """
       {
	"UpGrande": {
		"IsUpGrande": false,
		"IsForceUpGrande": false,
		"NewVersionNo": 0
	},
	"SDKSetting": {
		"CPAAppCode": "",
		"CPAAppClientToken": "",
		"CPAIsAllow": false,
		"CPACloseReason": "",
		"CPLAppCode": "",
		"CPLAppClientToken": "",
		"CPLIsAllow": false,
		"CPLCloseReason": "",
		"CPCAppCode": "",
		"CPCAppClientToken": "",
		"CPCIsAllow": false,
		"CPCCloseReason": "",
		"YouMiAppCode": "",
		"YouMiAppClientToken": "",
		"YouMiAppServerToken": "",
		"YouMiIsAllow": false,
		"YouMiCloseReason": "",
		"LingYongQianIsAllow": false,
		"LingYongQianCloseReason": "",
		"ThirdAds": [{
			"ThirdAdsKey": "Sougou",
			"ThirdAdsValue": []
		}],
		"XianWanAppId": "",
		"XianWanAppSecret": "",
		"DuoYouAppId": "",
		"DuoYouAppSecret": ""
	},
	"AppSetting": {
		"EnName": "duoduo",
		"PackName": "com.example.duoduo",
		"WeChatAppId": "YOUR_WECHAT_APP_ID",
		"WeChatAppSecret": "YOUR_WECHAT_APP_SECRET",
		"QqAppId": "",
		"QqAppSecret": "",
		"PushAppKey": "",
		"IsUseSharingAssistant": false,
		"SharingAssistantPackName": "",
		"SharingAssistantDowUrl": "",
		"State": "Normal",
		"GoldToRmb": 10000
	},
	"AppStaticPage": [{
		"PageKey": "USER_AGREEMENT",
		"PageName": "用户协议",
		"DataUrl": "http://pages.example/ArticleDetail/99"
	}, {
		"PageKey": "PRIVACY_AGREEMENT",
		"PageName": "隐私协议",
		"DataUrl": "http://pages.example/ArticleDetail/98"
	}, {
		"PageKey": "TUTORIAL",
		"PageName": "赚钱指南",
		"DataUrl": "http://pages.example/ArticleDetail/100"
	}, {
		"PageKey": "FAQ",
		"PageName": "常见问题",
		"DataUrl": "http://pages.example/ArticleDetail/101"
	}, {
		"PageKey": "ABOUT_US",
		"PageName": "关于我们",
		"DataUrl": "http://pages.example/ArticleDetail/102"
	}, {
		"PageKey": "DELETE_ACCOUNT",
		"PageName": "账号注销",
		"DataUrl": "http://pages.example/ArticleDetail/103"
	}],
	"OpenScreen": {
		"Id": 0,
		"OrderBy": 0,
		"ShowTimes": 0,
		"IsDefault": false
	},
	"MenuSetting": [{
		"IsVisible": true,
		"Id": 42167,
		"MenuName": "走路赚",
		"SortIndex": 1,
		"AppId": 10021,
		"IdName": "walk_to_earn"
	}, {
		"IsVisible": true,
		"Id": 42169,
		"MenuName": "阅读赚",
		"SortIndex": 3,
		"AppId": 10021,
		"IdName": "news"
	}, {
		"IsVisible": true,
		"Id": 42171,
		"MenuName": "我的",
		"SortIndex": 5,
		"AppId": 10021,
		"IdName": "mine"
	}],
	"EntryControlItemSetting": {
		"QQ": "10000001",
		"TogetherAdWeight": "10:1:0:0",
		"GoldExchangeIsAllow": true,
		"LuckyDrawIsAllow": false,
		"PlayCenterIsAllow": false,
		"RedEnvelopeWelfareIsAllow": false,
		"EasilyMakeIsAllow": false,
		"QuicklyMakeIsAllow": false,
		"LowInterestLendIsAllow": false,
		"ShareMakeIsAllow": false,
		"OptimizationTask": false,
		"ExperienceTask": false,
		"DownLoadTask": false,
		"WeChatTask": false,
		"MaskAd": true,
		"ShowTaskTip": false,
		"ShowToTop": false,
		"GioEnable": false,
		"ShowAdvertisingTip": false,
		"ShowNewbieGuide": false,
		"IncentiveVideoToastEnable": false,
		"AppMarketCommentEnable": false,
		"MiniGameEnable": false,
		"KaijiaEnable": false,
		"ScratchTicketEnable": false,
		"MaskIntegralWall": false,
		"KaijiaOnlySplashEnable": false,
		"IncentiveVideo6SecondsSkip": false,
		"ForceAd": false,
		"MaskFlashAd": false,
		"EnhancedGdtExposure": false,
		"MaskCsj": false,
		"OpenAdDownloadPopup": true,
		"OpenTogetherAd": true,
		"ClosePrivacySetting": false,
		"JfqOnlyWifi": false
	},
	"MyEntryControlItemSetting": {
		"HighPrize": false,
		"DemoMakeMoney": false,
		"IncentiveVideo": false,
		"LuckyDraw": false,
		"GameCenter": false,
		"RedPacketWelfare": false,
		"Novel": false,
		"FunnyVideo": false,
		"InformationVideo": false,
		"InviteFriends": false,
		"HistoricalTask": false,
		"TotallyWinning": false
	},
	"CashWithdrawalItemSetting": {
		"AliPay": false,
		"WechatPay": true
	},
	"IsSkipRoot": false,
	"IsSkipSimulator": false,
	"ForeGroundRedPacket": "http://upload.example/Upload/NovicePacked/202206/02/cc869038-8ec2-4ab2-827b-580cb2b40fe3.png",
	"BackGroundRedPacket": "http://upload.example/Upload/NovicePacked/202206/02/e707449e-3b41-47df-bb3b-592fe73e5640.png",
	"NewbieTaskPrizeUnit": "Gold",
	"NewbieTaskPrize": 300.0,
	"NewsHomeListCmGames": "qiangwangzhishen;gongzhulaile;fengkuangxiaoxingxing;xiaoxiaokezhan;wojiuyaochiji;KaiXinDiaoDiaoLe;xiaoxiaotanchishe;zhetiwohui;chengyudaguanren",
	"TimerRewardTimesControl": 3,
	"IsTimerRewardIncentiveVideoNeedDownload": false,
	"IntervalIncentiveVideoTime": 360,
	"FastFunnyUnderLineType": 0,
	"NeedToShow": true,
	"PupNewVerTimeLimit": "2022-8-10",
	"WukongNewVerTimeLimit": "2022-8-10",
	"ZqxNewVerTimeLimit": "2023-8-5",
	"JfqQQGroup": "10000002"
}
    """.trimIndent()

    /**
     * Kotlin's lazy delegate runs the parse on the first access only. In its default synchronized
     * mode, just one thread performs it even if several threads read at once, and the result is
     * then cached, including a null. If the parse throws, nothing is stored and the next access
     * tries again.
     */
    private val settingsLazy: AppGlobalSettingDTO? by lazy {
        fromJson(configJson, AppGlobalSettingDTO::class.java)
    }

    /**
     * This is a getter rather than a stored field, so reading this property is what starts the
     * one-time parse. Callers must handle null, because the declared type allows it.
     */
    val appGlobalSetting: AppGlobalSettingDTO?
        get() {
            return settingsLazy
        }

    /**
     * Returns true only when the detector reports neither root nor emulator. The detector is asked
     * again on every call, so a caller that needs one stable answer has to keep the result itself.
     */
    fun isNotRootOrEmulator(): Boolean {
        return RootAndEmulatorDetector.isRootOrEmulator().not()
    }
}
