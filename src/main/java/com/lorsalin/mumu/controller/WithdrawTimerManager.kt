/*
 * Keeps, for each ad id, the time its interval reward video was watched, persisted as JSON in
 * preferences, and renders a countdown cell for those videos. recordAdWatch runs the reward dialog
 * and the server record insert first, and only then writes the current time through
 * todayWithdrawTimerData. That property's getter parses the stored JSON into memory, and its
 * setter updates memory and preferences together.
 */
package com.lorsalin.mumu.controller

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.lorsalin.mumu.data.TodayWithdrawTimerData
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.util.RewardHelper
import com.summercome.goldpig.R
import com.miroto.mumulibrary.extentions.PreferenceDelegate
import com.miroto.mumulibrary.extentions.ToastUtils
import com.miroto.mumulibrary.extentions.trackEvent
import com.miroto.mumulibrary.extentions.mutableMapOfPair
import countdown.CountDownTask
import java.util.Date

object WithdrawTimerManager {
    // 每日提现倒计时
    private val timerDataCache = PreferenceDelegate(
        { "today_withdraw_timer_data" },
        String::class.java, ""
    )
    /**
     * Raw JSON text, where an empty string stands for no data.
     */
    private var todayWithdrawTimerDataCache by timerDataCache

    private var cachedTimerData: TodayWithdrawTimerData? = null

    private fun parseJson(str: String, classOfT: Class<*>): Any? {
        // Empty input yields null instead of being passed to Gson.
        if (str.isNotEmpty()) {
            return Gson().fromJson(str, classOfT)
        }
        return null
    }

    // 空值存为空字符串
    private fun toJson(value: Any?): String {
        return if (value == null) "" else Gson().toJson(value)
    }

    @SuppressLint("SetTextI18n")
    fun bindCounterView(icon: ImageView, counterView: TextView, countDownTask: CountDownTask?) {
        // A null task leaves both views unchanged.
        if (countDownTask == null) return
        // Zero or negative remaining time shows the ready-to-play state; otherwise the remaining
        // time is shown in colon-separated form.
        if (countDownTask.remainingTime <= 0L) {
            icon.setImageResource(R.mipmap.icon_video_uncompleted)
            counterView.setTextColor(Color.parseColor("#494949"))
            counterView.text = "点击播放"
        } else {
            icon.setImageResource(R.mipmap.icon_video_count_down_type)
            counterView.setTextColor(Color.parseColor("#A4A4A4"))
            counterView.text = RewardHelper.formatDurationColon(countDownTask.remainingTime)
        }
    }

    fun recordAdWatch(id: Long) {
        showAdRewardDialog {
            if (todayWithdrawTimerData == null) {
                todayWithdrawTimerData = TodayWithdrawTimerData(
                    mutableMapOfPair(id to System.currentTimeMillis()),
                    Date()
                )
            } else {
                // The map is changed in place, then assigned back so that the setter rewrites the
                // JSON; without the assignment only the in-memory copy would change.
                val data = todayWithdrawTimerData!!
                data.Maps.put(id, System.currentTimeMillis())
                todayWithdrawTimerData = data
            }
        }
    }

    private fun showAdRewardDialog(callback: () -> Unit) {
        RewardAdController.showRewardDialog(
            "看广告视频获得提现机会",
            "间隔激励视频奖励"
        ) { rewarded, _ ->
            if (rewarded) {
                AdCampApiClientDataManager.insertIntervalIncentiveVideoRecord {
                    trackEvent("withdraw_interval_incentive")
                    callback()
                }
            } else {
                // Without a reward nothing is inserted and the callback never runs, so no time is
                // stored.
                ToastUtils.show("看完视频后获得奖励！")
            }
        }
    }

    var todayWithdrawTimerData: TodayWithdrawTimerData?
        get() {
            // Parsing happens once a value is found; an empty stored string leaves the cache null,
            // so every later read parses again.
            if (cachedTimerData == null) {
                val parsed = parseJson(todayWithdrawTimerDataCache, TodayWithdrawTimerData::class.java)
                if (parsed != null) {
                    cachedTimerData = parsed as TodayWithdrawTimerData
                }
            }
            return cachedTimerData
        }
        set(value) {
            cachedTimerData = value
            todayWithdrawTimerDataCache = toJson(value)
        }
}
