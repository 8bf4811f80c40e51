/*
 * Shows the video sign-in rules: the streak passed in through newInstance, and one line per day of
 * reward fetched from the server. The fetched list is written to the view model's dailyChecks. The
 * observer, registered before the fetch, turns that list into the rule text, so a list the model
 * already holds is shown as well as a new one.
 */
package com.lorsalin.mumu.fragment.task

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.data.viewmodel.TaskDailyWatchVideoRuleModel
import com.summercome.goldpig.R
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.utillibrary.widget.TopToolBar
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

/**
 * 看视频签到规则：连续签到天数和每天的签到奖励
 */
class TaskDailyWatchVideoRuleFragment : BaseFragment() {

    /**
     * Lazy, so the provider is first asked in initView, and the model is scoped to this fragment.
     */
    private val model by lazy { ViewModelProvider(this).get(TaskDailyWatchVideoRuleModel::class.java) }

    override fun getLayoutId(): Int = R.layout.fragment_task_daily_watch_video_rule

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun initView(view: View) {
        view.findViewById<TopToolBar>(R.id.top_tool_bar).run {
            setTitle("签到规则")
            setOnTopBarClickListener(object : TopToolBar.OnTopBarClickListener {
                override fun onLeftClick(v: View?) {
                    pop()
                }
            })
        }
        // getInt returns 0 if the key is missing, giving "已连续签到0天".
        view.findViewById<TextView>(R.id.tv_sign_in_day_count).text =
            "已连续签到${requireArguments().getInt(SIGN_IN_DAY_COUNT)}天"

        model.dailyChecks.observe(this) { checks ->
            // 每天一行，如 "第1天：100金币"、"第7天：0.30元"
            view.findViewById<TextView>(R.id.tv_rule_content).text = checks.sortedBy { it.DayOrder }
                .joinToString("\n") {
                    // Gold rewards drop the fraction, e.g. 100.0 gives 100金币; other units keep two
                    // decimals, e.g. 0.3 gives 0.30元.
                    val reward = if (it.PriceUnit == NoviceUserPriceUnit.Gold) "${it.RewardPrice.toLong()}金币"
                    else "${String.format("%.2f", it.RewardPrice)}元"
                    "第${it.DayOrder}天：$reward"
                }
        }
        // Fetched on each initView. The request is bound to the fragment's lifecycle, and the
        // result is written to the LiveData on the main thread.
        AdCampApiClientDataManager.getDailyWatchVideoRule()
            .observeIO()
            .bindToLifecycle(this)
            .iOToMain()
            .subscribe({ model.dailyChecks.value = it }, { Log.error(it) })
    }

    companion object {
        /**
         * Argument key shared by newInstance and initView.
         */
        private const val SIGN_IN_DAY_COUNT = "sign_in_day_count"

        fun newInstance(signInDayCount: Int) = TaskDailyWatchVideoRuleFragment().apply {
            arguments = Bundle().apply { putInt(SIGN_IN_DAY_COUNT, signInDayCount) }
        }
    }
}
