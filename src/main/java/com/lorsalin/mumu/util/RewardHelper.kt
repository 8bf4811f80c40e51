/*
 * Pays one-time rewards for app tasks and holds display helpers for durations and HTML content.
 * The market rating flow opens the store and then asks for a prize 30 seconds later. The calendar
 * flow runs requestCalendarPermission, then onCalendarPermissionResult, then either
 * addCalendarReminder or the settings screen. Two stored timestamps record each claim: 0 means not
 * claimed yet, and each is set only inside the lambda passed to its prize request.
 */
package com.lorsalin.mumu.util

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import calendar.CalendarEvent
import calendar.CalendarReminderUtils
import com.lorsalin.mumu.data.constant.PERMISSIONS_CHECK
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.PreferenceDelegate
import com.miroto.mumulibrary.extentions.ToastUtils
import com.miroto.mumulibrary.extentions.getString
import com.miroto.mumulibrary.extentions.postDelayed
import com.miroto.mumulibrary.manager.ActivityStackManager
import com.miroto.mumulibrary.permission.PermissionHelper
import com.miroto.mumulibrary.permission.Permission
import java.util.Calendar
import market.MarketUtils

object RewardHelper {

    /**
     * Milliseconds timestamp of the comment prize claim, stored through PreferenceDelegate; the
     * default 0L means unclaimed.
     */
    private var appMarketComment: Long by PreferenceDelegate<Long>(
        key = { "app_market_comment" },
        clz = Long::class.javaObjectType,
        default = 0L
    )

    private var openCalendarReminder: Long by PreferenceDelegate<Long>(
        key = { "open_calendar_reminder" },
        clz = Long::class.javaObjectType,
        default = 0L
    )

    /**
     * 前往应用市场评论（5星好评）
     */
    fun openAppMarketRating() {
        // The !! throws if no activity is on the stack.
        val activity = ActivityStackManager.getTopActivity()!!
        val isCanMarket = MarketUtils.getIntent(activity, activity.packageName)
        if (!MarketUtils.isUnavailable(activity, isCanMarket)) {
            ToastUtils.showText("必须5星好评，才能得到奖励！", 1)
            activity.startActivity(isCanMarket)
            // The check runs when the 30 000 ms delay ends, so a claim stored in the meantime
            // stops the request.
            postDelayed(30 * 1000L) {
                if (appMarketComment != 0L) return@postDelayed

                AdCampApiClientDataManager.getCommentPrize {
                    appMarketComment = System.currentTimeMillis()
                }
            }
        } else {
            ToastUtils.show("你还未安装应用市场。")
        }
    }

    /**
     * 添加日历提醒
     */
    private fun addCalendarReminder() {
        // Both texts embed the app_name string resource.
        val title = "【${getString(com.qq.e.R.string.app_name)}】小主，您还有签到奖励未领取哦~"
        val description = "快打开${getString(com.qq.e.R.string.app_name)}领取吧"
        val location = ""

        // Start is today at 12:30:00 local time; milliseconds keep their current value because
        // they are not reset.
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 12
        cal[Calendar.MINUTE] = 30
        cal[Calendar.SECOND] = 0
        val startTime = cal.timeInMillis
        // 30 * 60 * 1000 = 1 800 000 ms, so the event ends 30 minutes after it starts.
        val endTime = startTime + 30 * 60 * 1000
        val duration = 0
        // iCalendar rule for repeating the event every single day.
        val cyclical = "FREQ=DAILY;INTERVAL=1"

        val calEvent =
            CalendarEvent(title, description, location, startTime, endTime, duration, cyclical)
        val result = CalendarReminderUtils.addCalendarEvent(ActivityStackManager.getApplicationContext(), calEvent)
        // -1 and -2 show failure toasts, 0 requests the prize only while unclaimed, and any other
        // value does nothing.
        when (result) {
            -1 -> ToastUtils.show("插入失败，请稍后重试！")
            -2 -> ToastUtils.show("没有权限！")
            0 -> {
                if (openCalendarReminder == 0L) {
                    AdCampApiClientDataManager.getOpenCalendarReminderPrize {
                        openCalendarReminder = System.currentTimeMillis()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * 处理日历权限申请结果
     */
    private fun onCalendarPermissionResult(permission: Permission): Boolean {
        // If granted is true but isAllGranted() is false, no reminder is added and no toast is
        // shown, yet true is returned.
        val isSuccess = permission.granted
        if (isSuccess) {
            if (permission.isAllGranted()) {
                addCalendarReminder()
            }
        } else {
            ToastUtils.show("用户您好，我们需要访问您的日历，这样才能完成该任务，请找到权限栏并设置开启")
            // The cast throws ClassCastException when the top activity is not a FragmentActivity.
            val topActivity = ActivityStackManager.getTopActivity()!!
            RewardHelper.openAppSettings(topActivity as FragmentActivity)
        }
        return isSuccess
    }

    /**
     * 打开应用设置页面
     */
    private fun openAppSettings(activity: FragmentActivity): Boolean {
        // Any Throwable while building or launching the intent is logged, and false is returned.
        return try {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${activity.packageName}")
            )
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // Request code PERMISSIONS_CHECK lets the activity match the result in its
            // onActivityResult.
            ActivityCompat.startActivityForResult(
                activity,
                intent,
                PERMISSIONS_CHECK,
                null
            )
            true
        } catch (e: Throwable) {
            Log.e(e)
            false
        }
    }

    /**
     * 奖励对话框中的链接被点击（对话框已关闭），只记录日志
     */
    fun onLinkClick() {
        Log.d("reward dialog link clicked")
    }

    /**
     * 申请日历权限并添加日历提醒
     */
    fun requestCalendarPermission() {
        val activity = ActivityStackManager.getTopActivity()!!
        // Both calendar permissions are requested together, and the outcome goes to
        // onCalendarPermissionResult.
        PermissionHelper.with(activity as FragmentActivity)
            .permissions(
                android.Manifest.permission.WRITE_CALENDAR,
                android.Manifest.permission.READ_CALENDAR
            )
            .request { RewardHelper.onCalendarPermissionResult(it) }
    }

    /**
     * 打开小程序
     */
    fun openMiniProgram() {
        // Any Exception while creating the API or sending the request ends in a toast asking the
        // user to check WeChat.
        try {
            val appId = getString(com.summercome.goldpig.R.string.wechat_appid)
            val api: IWXAPI = WXAPIFactory.createWXAPI(ActivityStackManager.getTopActivity(), appId)

            val req = WXLaunchMiniProgram.Req()
            req.userName = "YOUR_MINI_PROGRAM_ID" // 小程序原ID
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            api.sendReq(req)
        } catch (e: Exception) {
            ToastUtils.show("请检查微信")
        }
    }

    /**
     * 格式化时长为"分钟秒钟"中文格式
     * @param stamp 总秒数
     * @return 格式化后的字符串，如 "5分30秒"
     */
    fun formatDurationCn(stamp: Long): String {
        // Values under 60, including negatives, skip the minutes part: 45 gives "45秒".
        if (stamp < 60) {
            return stamp.toString() + "秒"
        }

        val secondsPerMinute: Long = 60
        val minuteLimit = 60
        var minutes = stamp / secondsPerMinute
        // Only values above 60 are capped, so 3600 gives "60分00秒" while 3700 (61 min, 40 s) gives
        // "59分40秒".
        if (minutes > minuteLimit) minutes = 59 // 超过60分钟时，分钟最大显示59

        // 取总秒数中不足一分钟的秒数
        val seconds = stamp % secondsPerMinute

        // 拼接结果：仅当秒数<10时补0
        val sb = StringBuilder()
        sb.append(minutes).append("分")
        // Minutes are never padded, but seconds are: 305 gives "5分05秒".
        if (seconds < 10) {
            sb.append("0")
        }
        sb.append(seconds).append("秒")

        return sb.toString()
    }

    /**
     * 格式化时长为"分钟:秒钟"格式
     * @param stamp 总秒数
     * @return 格式化后的字符串，如 "05:30"
     */
    fun formatDurationColon(stamp: Long): String {
        val secondsPerMinute: Long = 60
        val minuteLimit = 60
        // 330 gives "05:30" and 45 gives "00:45"; 4000 (66 min) is capped to "59:40", but 3600
        // stays "60:00".
        var minutes = stamp / secondsPerMinute
        if (minutes > minuteLimit) minutes = 59 // 超过60分钟时，分钟最大显示59
        val seconds = stamp % secondsPerMinute

        val sb = StringBuilder()
        if (minutes < 10) sb.append("0")
        sb.append(minutes).append(":")
        if (seconds < 10) sb.append("0")
        sb.append(seconds)
        return sb.toString()
    }

    /**
     * Content goes into the body unescaped, and a null becomes the text "null". trimIndent drops
     * the blank first and last lines, and since the markup starts at column 0, the result begins
     * with <!DOCTYPE html>. Paragraphs and divs get 27px bottom margins, all elements get 2px side
     * padding, and images scale down to fit the width.
     */
    fun wrapContentHtml(content: String?): String {
        return """ 
<!DOCTYPE html>
<html>
<head>
    <meta name="referrer" content="never">
    <meta http-equiv="X-UA-Compatible" content="IE=edge,chrome=1">
    <meta content="width=device-width, initial-scale=1, maximum-scale=1.2, user-scalable=0" name="viewport">
    <style type="text/css">
        * {
            box-sizing: border-box;
            -webkit-tap-highlight-color: transparent;
            -webkit-touch-callout: none;
            margin: 0;
            padding: 0 2px 0 2px;
        }
        img {
            max-width: 100%;
            height: auto !important;
            margin: 4px 0 4px 0;
        }
        p {
            line-height: 1.6825rem;
            word-wrap: break-word;
            margin-bottom: 27px;
            text-align: justify;
            word-break: break-all;
            color: rgb(63, 65, 70);
        }
        div {
            line-height: 1.6825rem;
            word-wrap: break-word;
            margin-bottom: 27px;
            text-align: justify;
            word-break: break-all;
            color: rgb(63, 65, 70);
        }
    </style>
</head>
<body>
    $content
</body>
</html>
        """.trimIndent()
    }

    /**
     * This is the same page without trimIndent and without the div rule, and with zero padding and
     * margins. Content is likewise inserted unescaped, and a null becomes "null".
     */
    fun wrapContentHtmlCompact(content: String?): String {
        return """<!DOCTYPE html>
<html>
<head>
    <meta name="referrer" content="never">
    <meta http-equiv="X-UA-Compatible" content="IE=edge,chrome=1">
    <meta content="width=device-width, initial-scale=1, maximum-scale=1.2, user-scalable=0" name="viewport">
    <style type="text/css">
        * {
            box-sizing: border-box;
            -webkit-tap-highlight-color: transparent;
            -webkit-touch-callout: none;
            margin: 0;
            padding: 0 0 0 0;
        }

        img {
            max-width: 100%;
            height: auto !important;
            margin: 0 0 0 0;
        }

        p {
            line-height: 1.6825rem;
            word-wrap: break-word;
            margin-bottom: 0dp;
            text-align: justify;
            word-break: break-all;
            color: rgb(63, 65, 70);
        }
    </style>
</head>
<body>
$content
</body>
</html>"""
    }
}
