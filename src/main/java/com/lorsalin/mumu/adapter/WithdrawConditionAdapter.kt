/*
 * Fills a RecyclerView with withdrawal conditions, one row per ActivityWithdrawalRuleRsp, showing
 * progress as finished/total plus a task-specific icon and button label, and sends taps on
 * unfinished rows to an action for each task type. onCreateViewHolder drops WithdrawTimerManager's
 * timer data if it was not updated today, inflates the row, registers the holder with the shared
 * CountDownCenter and starts it. onBindViewHolder creates at most one CountDownTask per adapter
 * position for interval-video tasks and keeps it in countDowns, so later binds of that position
 * reuse it. CountDownCenter notifies every registered holder with a position range, and a holder
 * redraws its countdown only when its bound position falls inside that range. handleTaskClick then
 * dismisses the popup, returns home, starts an APK download, enforces the ad interval, plays a
 * reward ad or opens the lucky wheel, depending on the task type.
 */
package com.lorsalin.mumu.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.download.library.DownloadImpl
import com.download.library.DownloadListenerAdapter
import com.download.library.Extra
import com.lorsalin.mumu.controller.RewardAdController
import com.lorsalin.mumu.controller.WithdrawTimerManager
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.fragment.lucky.LuckyWheelFragment
import com.lorsalin.mumu.popup.WithdrawConditionPopup
import com.summercome.goldpig.R
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.ToastUtils
import com.miroto.mumulibrary.extentions.installApk
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.mumulibrary.manager.ActivityStackManager
import com.miroto.utillibrary.data.DownloadBean
import com.miroto.utillibrary.util.ImageOptions
import com.melnerex.apiclient.apis.adcamp.enums.FinshTaskType
import com.melnerex.apiclient.apis.adcamp.models.ActivityWithdrawalRuleRsp
import countdown.CountDownCenter
import countdown.CountDownEvent
import countdown.CountDownTask
import java.io.File
import java.util.Date
import java.util.Observable
import java.util.Observer

/**
 * Rows are indexed by adapter position straight into data; popupWindow is dismissed by most tap
 * actions, fragment supplies navigation and the lifecycle for network calls, and countDownCenter
 * is the shared ticker that every created holder observes.
 */
class WithdrawConditionAdapter(private val popupWindow: WithdrawConditionPopup, val fragment: BaseFragment, private var data: List<ActivityWithdrawalRuleRsp>,private val countDownCenter: CountDownCenter) :
    RecyclerView.Adapter<WithdrawConditionAdapter.ViewHolder>() {

    /**
     * Replaced with the parent's context each time onCreateViewHolder runs.
     */
    private var context: Context? = null // 声明一个Context变量，用于存储上下文
    /**
     * Countdowns keyed by adapter position rather than rule id; an entry is added only the first
     * time a position binds while an interval-video wait applies, and positions without an entry
     * give a null countdown to their holder.
     */
    private val countDowns = mutableMapOf<Int, CountDownTask>()

    /**
     * Closes the popup, pops the host fragment, then posts "news" on the "change_radio" channel
     * for whatever listens on that bus key.
     */
    private fun dismissAndReturnHome() {
        popupWindow.dismiss()
        fragment.pop()
        LiveEventBus.get().with("change_radio", String::class.java).post("news")
    }

    companion object {
        /**
         * Static helper that reaches adapter state through the adapter argument; position indexes
         * adapter.data and finshedTaskCount is the value captured when the row was bound, not a
         * fresh count.
         */
        private fun handleTaskClick(
            taskType: FinshTaskType,
            adapter: WithdrawConditionAdapter,
            position: Int,
            finshedTaskCount: Int,
            view: View,
        ) {
            when (taskType) {
                FinshTaskType.CPC -> {
                    // Only a non-null link ending in ".apk" starts a download; any other link
                    // falls through with no toast or other feedback.
                    val downloadUrl = adapter.data[position].downloadAppLink
                    if (downloadUrl != null && downloadUrl.endsWith(".apk")) {
                        val downloadBean = DownloadBean("", "", downloadUrl)
                        // The top activity at click time is given as the download context; the
                        // install below looks up the top activity again when the download
                        // finishes.
                        downloadBean.context = ActivityStackManager.getTopActivity()
                        downloadBean.isQuickProgress = true
                        downloadBean.isForceDownload = true
                        downloadBean.downloadListenerAdapter = object : DownloadListenerAdapter() {
                            override fun onResult(
                                throwable: Throwable?,
                                uri: Uri,
                                url: String,
                                extra: Extra?,
                            ): Boolean {
                                // Installs only when no error was reported and the result uri has
                                // a path; the !! throws if the activity stack is empty when the
                                // download completes.
                                if (throwable == null) uri.path?.let {
                                    ActivityStackManager.getTopActivity()!!.installApk(File(it))
                                }
                                return super.onResult(throwable, uri, url, extra)
                            }
                        }
                        // Enqueueing runs in the background, so the toast appears immediately,
                        // before any download progress.
                        DownloadImpl.getInstance().enqueue(downloadBean)
                        ToastUtils.show("正在下载，请耐心等待")
                    }
                }

                FinshTaskType.Invite -> {

                }

                FinshTaskType.ReadArticle -> {
                    // Both reading task types send the user back to the home screen through
                    // dismissAndReturnHome.
                    adapter.dismissAndReturnHome()
                }

                FinshTaskType.ContinuousLoginDays -> {

                }

                FinshTaskType.DailyReadDuration -> {
                    adapter.dismissAndReturnHome()
                }

                FinshTaskType.InviteFriendNumber -> {

                }

                FinshTaskType.ContinuousSignInDays -> {

                }

                FinshTaskType.DailyWatchDuration -> {

                }

                FinshTaskType.IncentiveVideo -> {

                }

                FinshTaskType.IntervalIncentiveVideo -> {
                    // The wait check applies only when at least one video was already counted and
                    // a last-watch timestamp exists for this rule id in today's timer data;
                    // otherwise the ad is allowed at once.
                    if (finshedTaskCount > 0 && WithdrawTimerManager.todayWithdrawTimerData?.Maps?.get(adapter.data[position].id) != null) {
                        val currentTime = System.currentTimeMillis()
                        val lastAdTime =
                            WithdrawTimerManager.todayWithdrawTimerData!!.Maps[adapter.data[position].id]!!
                        // lastAdTime is in epoch milliseconds, so the difference is divided down
                        // to whole seconds; e.g. 90,500 ms elapsed gives 90 s, and with an
                        // interval setting of 120 the check fails, the toast shows and the popup
                        // stays open.
                        val intervalSeconds =
                            (currentTime - lastAdTime) / 1000  // 转换为秒数
                        val realTime = AdCampApiClientDataManager.globalInitSetting.intervalIncentiveVideoTime
                        if (intervalSeconds < realTime) {
                            ToastUtils.show("倒计时结束，即可播放")
                            return
                        }
                        // Once the interval has passed, the popup is closed and the new watch time
                        // recorded for this rule id; the else branch below does the same for the
                        // first watch.
                        adapter.popupWindow.dismiss()
                        WithdrawTimerManager.recordAdWatch(adapter.data[position].id)
                    } else {
                        adapter.popupWindow.dismiss()
                        WithdrawTimerManager.recordAdWatch(adapter.data[position].id)
                    }
                }

                FinshTaskType.IsBandingPhone -> {

                }

                FinshTaskType.IsImprovingPersonal -> {

                }

                FinshTaskType.IsOpenSystemNotice -> {

                }

                FinshTaskType.NewbieTask -> {

                }

                FinshTaskType.IsWatchVideoSignIn -> {
                    // The popup is closed before the reward dialog appears; the callback reports
                    // whether the video was played to the end.
                    adapter.popupWindow.dismiss()
                    RewardAdController.showRewardDialog(
                        "看广告视频获得签到奖励",
                        "看视频签到"
                    ) { playSuccess, playtime ->
                        if (playSuccess) {
                            // The sign-in request is bound to the fragment's lifecycle and
                            // delivered on the main thread; success with a busParam credits the
                            // reward and asks the withdraw list to refresh, a failed response
                            // shows the server message, and success without busParam shows a
                            // generic error.
                            AdCampApiClientDataManager.watchVideoSignIn().observeIO()
                                .bindToLifecycle(adapter.fragment).iOToMain().subscribe({ rsp ->
                                    if (rsp.isSuccess && rsp.busParam != null) {
                                        ToastUtils.show("签到成功，奖励已入账")
                                        LiveEventBus.get().with("refresh_withdraw_list", Boolean::class.javaObjectType)
                                            .post(true)
                                    } else if (!rsp.isSuccess) {
                                        ToastUtils.show(rsp.msg)
                                    } else {
                                        ToastUtils.show("请求异常，请稍后重试！")
                                    }
                                }, {
                                    // Stream or network errors are logged and answered with the
                                    // same generic retry toast.
                                    Log.logError(it)
                                    ToastUtils.show("请求异常，请稍后重试！")
                                })
                        } else {
                            // If the video was not finished, no sign-in request is sent.
                            ToastUtils.show("看完视频后获得奖励！")
                        }
                    }
                }

                FinshTaskType.WithdrawCardNum -> {
                    // Opens the lucky wheel screen on top of the current fragment after closing
                    // the popup.
                    adapter.popupWindow.dismiss()
                    adapter.fragment.startAnotherTopFragment(LuckyWheelFragment.newInstance())
                }
            }
        }
    }

    /**
     * Each holder is also a java.util.Observer registered with CountDownCenter, so ticks reach it
     * directly instead of through adapter notifications.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Observer {
        val tvFinishedCount: TextView = itemView.findViewById(R.id.tv_finished_count)
        val tvTotalCount: TextView = itemView.findViewById(R.id.tv_total_count)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val llBtnContainer: LinearLayout = itemView.findViewById(R.id.ll_btn_container)
        val ivIconTask: ImageView = itemView.findViewById(R.id.iv_icon_task)
        val btnName: TextView = itemView.findViewById(R.id.tv_btn_name)
        val ivAppIcon: ImageView = itemView.findViewById(R.id.iv_app_icon)
        val tvAppTitle: TextView = itemView.findViewById(R.id.tv_app_title)
        val llTaskCounter: LinearLayout = itemView.findViewById(R.id.ll_task_counter)
        /**
         * Stays -1 until the first bind, so it matches no range whose start is zero or more.
         */
        var bindPosition: Int = -1
        var countDown: CountDownTask? = null
        /**
         * Ignores any argument that is not a PositionRange; the range is inclusive, e.g. start 2
         * and end 5 redraws holders bound to positions 2 through 5 using their current countDown,
         * which may be null.
         */
        override fun update(o: Observable?, arg: Any?) {
            if (arg != null && arg is CountDownEvent.PositionRange) {
                if (bindPosition >= arg.start && bindPosition <= arg.end) {
                    WithdrawTimerManager.bindCounterView(ivIconTask, btnName, countDown)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTitle.text = data[position].finshTaskName
        holder.bindPosition = position
        val taskType = data[position].finshTaskType
        val finshedTaskCount = data[position].finshedTaskCount
        val finshTaskCount = data[position].finshTaskCount
        // A countdown is built only the first time a position binds and only for an interval-video
        // rule that has a recorded last-watch time today.
        if (!countDowns.containsKey(position)) {
            if (taskType == FinshTaskType.IntervalIncentiveVideo) {
                if (WithdrawTimerManager.todayWithdrawTimerData != null) {
                    if (WithdrawTimerManager.todayWithdrawTimerData!!.Maps[data[position].id] != null) {
                        // A wait applies only while the task is partly done: with 0 finished the
                        // first video needs no wait, and at the total the row shows as completed.
                        if (finshedTaskCount > 0 && finshedTaskCount < finshTaskCount) {
                            val realTime =
                                AdCampApiClientDataManager.globalInitSetting.intervalIncentiveVideoTime
                            val currentTime = System.currentTimeMillis()
                            val lastAdTime =
                                WithdrawTimerManager.todayWithdrawTimerData!!.Maps[data[position].id]!!
                            val intervalSeconds =
                                (currentTime - lastAdTime) / 1000
                            // Remaining seconds equal the configured interval minus the seconds
                            // elapsed; e.g. an interval of 120 and 45 s since the last video start
                            // a 75 s countdown.
                            countDowns[position] = CountDownTask(realTime - intervalSeconds)
                        }
                    }
                }
            }
        }
        // Assigned even when null so a recycled holder drops the countdown of the row it showed
        // before.
        holder.countDown = countDowns[position]
        WithdrawTimerManager.bindCounterView(holder.ivIconTask, holder.btnName, holder.countDown)
        // The holder is already registered in onCreateViewHolder; this check keeps a rebind from
        // registering it a second time.
        if (!countDownCenter.isRegistered(holder)) {
            countDownCenter.register(holder)
        }
        // Resets the default layout first because the CPC branches hide the title and counter and
        // show the app icon and name, and a recycled view would otherwise keep that layout.
        holder.llTaskCounter.visibility = View.VISIBLE
        holder.tvTitle.visibility = View.VISIBLE
        holder.ivAppIcon.visibility = View.GONE
        holder.tvAppTitle.visibility = View.GONE
        // Progress reads as two parts, e.g. 3 finished of 5 shows "3" and "/5".
        holder.tvFinishedCount.text = finshedTaskCount.toString()
        holder.tvTotalCount.text = "/${finshTaskCount}"
        // Unfinished rows get an "uncompleted" icon, an action label and the darker text color,
        // plus a tap listener; finished rows get the completed look and no listener.
        if (finshedTaskCount < finshTaskCount) {
            when (taskType) {
                FinshTaskType.CPC -> {
                    // CPC rows swap the title and counter for the downloadable app's icon and
                    // name; the icon is loaded only when a link is present.
                    val link = data[position].downloadAppIconLink
                    holder.tvTitle.visibility = View.GONE
                    holder.llTaskCounter.visibility = View.GONE
                    holder.ivAppIcon.visibility = View.VISIBLE
                    if (link != null) {
                        Glide.with(holder.ivAppIcon).load(link)
                            .apply(ImageOptions.defaultOptions())
                            .into(holder.ivAppIcon)
                    }
                    holder.tvAppTitle.visibility = View.VISIBLE
                    holder.tvAppTitle.text = data[position].finshTaskName
                    holder.ivIconTask.setImageResource(R.mipmap.icon_download_uncompleted)
                    holder.btnName.text = "点击下载"
                    holder.btnName.setTextColor(Color.parseColor("#494949"))
                }

                FinshTaskType.Invite -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_uncompleted)
                    holder.btnName.text = "去邀请"
                    holder.btnName.setTextColor(Color.parseColor("#494949"))
                }

                FinshTaskType.ReadArticle -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_uncompleted)
                    holder.btnName.text = "去阅读"
                    holder.btnName.setTextColor(Color.parseColor("#494949"))
                }

                FinshTaskType.ContinuousLoginDays -> {
                    // This type and ContinuousSignInDays only make the button container visible
                    // and set no icon or label of their own.
                    holder.llBtnContainer.visibility = View.VISIBLE
                }

                FinshTaskType.DailyReadDuration -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_uncompleted)
                    holder.btnName.text = "去阅读"
                    holder.btnName.setTextColor(Color.parseColor("#494949"))
                }

                FinshTaskType.InviteFriendNumber -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_uncompleted)
                    holder.btnName.text = "去邀请"
                    holder.btnName.setTextColor(Color.parseColor("#494949"))
                }

                FinshTaskType.ContinuousSignInDays -> {
                    holder.llBtnContainer.visibility = View.VISIBLE
                }

                FinshTaskType.DailyWatchDuration -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_uncompleted)
                    holder.btnName.text = "去看看"
                    holder.btnName.setTextColor(Color.parseColor("#494949"))
                }

                FinshTaskType.IncentiveVideo -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_video_uncompleted)
                    holder.btnName.text = "点击播放"
                    holder.btnName.setTextColor(Color.parseColor("#494949"))
                }

                FinshTaskType.IntervalIncentiveVideo -> {
                    // Drawn after the bindCounterView call above, so at bind time this static look
                    // is shown; the next CountDownCenter update covering this position redraws
                    // through bindCounterView.
                    holder.ivIconTask.setImageResource(R.mipmap.icon_video_uncompleted)
                    holder.btnName.text = "点击播放"
                    holder.btnName.setTextColor(Color.parseColor("#494949"))
                }

                FinshTaskType.IsBandingPhone -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_uncompleted)
                    holder.btnName.text = "去绑定"
                    holder.btnName.setTextColor(Color.parseColor("#494949"))
                }

                FinshTaskType.IsImprovingPersonal -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_uncompleted)
                    holder.btnName.text = "去完善"
                    holder.btnName.setTextColor(Color.parseColor("#494949"))
                }

                FinshTaskType.IsOpenSystemNotice -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_uncompleted)
                    holder.btnName.text = "去开启"
                    holder.btnName.setTextColor(Color.parseColor("#494949"))
                }

                FinshTaskType.NewbieTask -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_uncompleted)
                    holder.btnName.text = "去完成"
                    holder.btnName.setTextColor(Color.parseColor("#494949"))
                }

                FinshTaskType.IsWatchVideoSignIn -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_video_uncompleted)
                    holder.btnName.text = "点击播放"
                    holder.btnName.setTextColor(Color.parseColor("#494949"))
                }

                FinshTaskType.WithdrawCardNum -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_uncompleted)
                    holder.btnName.text = "去抽奖"
                    holder.btnName.setTextColor(Color.parseColor("#494949"))
                }
            }
            // 点击事件
            holder.itemView.setOnClickListener { view ->
                handleTaskClick(taskType, this, position, finshedTaskCount, view)
            }
        } else {
            // Cleared so a recycled view that last showed an unfinished row does not keep that
            // row's tap action.
            holder.itemView.setOnClickListener(null)
            // 任务已完成
            when (taskType) {
                FinshTaskType.CPC -> {
                    // Completed CPC rows keep the app icon layout and switch to the completed
                    // download icon.
                    val link = data[position].downloadAppIconLink
                    holder.tvTitle.visibility = View.GONE
                    holder.llTaskCounter.visibility = View.GONE
                    holder.ivAppIcon.visibility = View.VISIBLE
                    if (link != null) {
                        Glide.with(holder.ivAppIcon).load(link)
                            .apply(ImageOptions.defaultOptions())
                            .into(holder.ivAppIcon)
                    }
                    holder.tvAppTitle.visibility = View.VISIBLE
                    holder.tvAppTitle.text = data[position].finshTaskName
                    holder.ivIconTask.setImageResource(R.mipmap.icon_download_completed)
                    holder.btnName.text = "已完成"
                    holder.btnName.setTextColor(Color.parseColor("#4CC475"))
                }

                FinshTaskType.Invite -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_completed)
                    holder.btnName.text = "已完成"
                    holder.btnName.setTextColor(Color.parseColor("#4CC475"))
                }

                FinshTaskType.ReadArticle -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_completed)
                    holder.btnName.text = "已完成"
                    holder.btnName.setTextColor(Color.parseColor("#4CC475"))
                }

                FinshTaskType.ContinuousLoginDays -> {
                    // As in the unfinished branch, only the container is made visible here; icon
                    // and label are not set.
                    holder.llBtnContainer.visibility = View.VISIBLE
                }

                FinshTaskType.DailyReadDuration -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_completed)
                    holder.btnName.text = "已完成"
                    holder.btnName.setTextColor(Color.parseColor("#4CC475"))
                }

                FinshTaskType.InviteFriendNumber -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_completed)
                    holder.btnName.text = "已完成"
                    holder.btnName.setTextColor(Color.parseColor("#4CC475"))
                }

                FinshTaskType.ContinuousSignInDays -> {
                    holder.llBtnContainer.visibility = View.VISIBLE
                }

                FinshTaskType.DailyWatchDuration -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_completed)
                    holder.btnName.text = "已完成"
                    holder.btnName.setTextColor(Color.parseColor("#4CC475"))
                }

                FinshTaskType.IncentiveVideo -> {
                    // Video-type tasks use the completed video icon, the other navigation tasks
                    // use the completed go-to icon, and all show the green done label.
                    holder.ivIconTask.setImageResource(R.mipmap.icon_video_completed)
                    holder.btnName.text = "已完成"
                    holder.btnName.setTextColor(Color.parseColor("#4CC475"))
                }

                FinshTaskType.IntervalIncentiveVideo -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_video_completed)
                    holder.btnName.text = "已完成"
                    holder.btnName.setTextColor(Color.parseColor("#4CC475"))
                }

                FinshTaskType.IsBandingPhone -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_completed)
                    holder.btnName.text = "已完成"
                    holder.btnName.setTextColor(Color.parseColor("#4CC475"))
                }

                FinshTaskType.IsImprovingPersonal -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_completed)
                    holder.btnName.text = "已完成"
                    holder.btnName.setTextColor(Color.parseColor("#4CC475"))
                }

                FinshTaskType.IsOpenSystemNotice -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_completed)
                    holder.btnName.text = "已完成"
                    holder.btnName.setTextColor(Color.parseColor("#4CC475"))
                }

                FinshTaskType.NewbieTask -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_completed)
                    holder.btnName.text = "已完成"
                    holder.btnName.setTextColor(Color.parseColor("#4CC475"))
                }

                FinshTaskType.IsWatchVideoSignIn -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_video_completed)
                    holder.btnName.text = "已完成"
                    holder.btnName.setTextColor(Color.parseColor("#4CC475"))
                }

                FinshTaskType.WithdrawCardNum -> {
                    holder.ivIconTask.setImageResource(R.mipmap.icon_go_to_completed)
                    holder.btnName.text = "已完成"
                    holder.btnName.setTextColor(Color.parseColor("#4CC475"))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Checked on every holder creation: cached timer data whose update time is not today's
        // local year, month and day is dropped, so interval checks in bind and click then treat
        // every rule as not yet watched today.
        val timerData = WithdrawTimerManager.todayWithdrawTimerData
        if (timerData != null) {
            val date = Date()
            // Date's year, month and date getters read local-time fields, so the comparison is by
            // calendar day, not by a 24-hour span.
            if (date.year != timerData.UpdateTime.year || date.month != timerData.UpdateTime.month || date.date != timerData.UpdateTime.date) {
                WithdrawTimerManager.todayWithdrawTimerData = null
            }
        }
        // Every row inflates the same layout, and viewType is not used to pick a different one.
        context = parent.context // 获取上下文
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_withdraw_condition2, parent, false) // 使用自定义的Item布局
        val holder = ViewHolder(view)
        // Registration happens before the first bind so ticks can reach the holder as soon as it
        // has a position; start is called on every holder creation.
        countDownCenter.register(holder)
        countDownCenter.start()
        return holder
    }

    override fun getItemCount(): Int {
        // One row per withdrawal rule; an empty list shows no rows.
        return data.size
    }
}
