/*
 * Shows the task centre: a horizontal sign-in strip, a daily task list and a "more tasks" list,
 * plus one button that handles the watch-video sign-in and the repeat reward-video cooldown.
 * TaskCenterPresenter and UserInfoPresenter push results into onChanged, which routes each result
 * by its runtime type to the adapter that shows it. The button's text doubles as its state: click
 * handling branches on the current label, and updateWatchVideoState or the countdown set that
 * label. Two timestamps persisted through PreferenceDelegate drive the cooldown and the "used up
 * for today" check. When a countdown ends it posts a refresh event, which triggers a reload of the
 * data.
 */
package com.lorsalin.mumu.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorsalin.mumu.adapter.DailyTaskAdapter
import com.lorsalin.mumu.adapter.MoreTaskAdapter
import com.lorsalin.mumu.adapter.SignInAdapter
import com.lorsalin.mumu.adapter.SignInModel
import com.lorsalin.mumu.controller.RewardAdController
import com.lorsalin.mumu.data.enums.StaticPageKey
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.dialog.InviteCodeDialog
import com.lorsalin.mumu.fragment.lucky.LuckyWheelFragment
import com.lorsalin.mumu.fragment.scratch.ScratchTicketFragment
import com.lorsalin.mumu.fragment.task.TaskDailyWatchVideoRuleFragment
import com.lorsalin.mumu.listspacing.ListSpacingItemBetweenHorizontal
import com.lorsalin.mumu.presenter.TaskCenterPresenter
import com.lorsalin.mumu.presenter.UserInfoPresenter
import com.lorsalin.mumu.util.CommonUtils
import com.lorsalin.mumu.util.RewardHelper
import com.summercome.goldpig.R
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.PreferenceDelegate
import com.miroto.mumulibrary.extentions.bindClick
import com.miroto.mumulibrary.extentions.dp2px
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.trackEvent
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.mumulibrary.extentions.screenWidth
import com.miroto.mumulibrary.extentions.toast
import com.melnerex.apiclient.apis.adcamp.enums.IncentiveVideoType
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.apiclient.apis.adcamp.enums.SameDayTaskActivityType
import com.melnerex.apiclient.apis.adcamp.models.FutureSignInInfo
import com.melnerex.apiclient.apis.adcamp.models.GetDailyTaskDTO
import com.melnerex.apiclient.apis.adcamp.models.GetNewGuyTaskDTO
import com.melnerex.apiclient.apis.adcamp.models.NewGuyTaskDTO
import com.melnerex.apiclient.apis.adcamp.models.TodayWatchVideoSignInDTO
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_task_center.*
import kotlinx.android.synthetic.main.fragment_task_center.view.*
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Acts as the single Observer for both presenters, so every pushed value arrives through
 * onChanged.
 */
class TaskCenterFragment : BaseFragment(), Observer<Any?> {

    private lateinit var presenter: TaskCenterPresenter
    private var signInAdapter: SignInAdapter? = null
    private var dailyTaskAdapter: DailyTaskAdapter? = null
    private var moreTaskAdapter: MoreTaskAdapter? = null
    /**
     * Latest consecutive sign-in day count from the server, also passed to the rules page.
     */
    private var signInDayCount = 0

    /**
     * Non-null only while a countdown is running; startCountdown uses it as a guard so only one
     * countdown runs at a time.
     */
    var timerDisposable: Disposable? = null
    private var isFirstVisible = true
    /**
     * Time in milliseconds of the last fully watched repeat video, persisted across launches; 0
     * means none has been recorded yet.
     */
    private var watchVideoAgainTimer by PreferenceDelegate(
        { "WATCH_VIDEO_AGAIN_TIMER" },
        Long::class.javaObjectType,
        0L,
    )
    /**
     * Time in milliseconds when the server reported no reward videos left; only its calendar day
     * matters in updateWatchVideoState.
     */
    private var watchVideoRunOutOfTimer by PreferenceDelegate(
        { "WATCH_VIDEO_RUN_OUT_OF_TIMER" },
        Long::class.javaObjectType,
        0L,
    )

    override fun getLayoutId(): Int = R.layout.fragment_task_center

    /**
     * The presenter must exist before loadData, and the adapters must exist before results reach
     * onChanged, so this order matters.
     */
    override fun initView(view: View) {
        initPresenter()
        initRecyclerViews(view)
        bindClickListeners()
        observeRefreshEvent()
        loadData()
    }

    private fun initPresenter() {
        presenter = TaskCenterPresenter(this)
        presenter.observeTasks(this)
        UserInfoPresenter.addObserver(this)
    }

    private fun initRecyclerViews(view: View) {
        // Sign-in list
        view.rcl_sign_in.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            signInAdapter = SignInAdapter()
            // Spacing between sign-in cells is whatever width is left after dp2px(344f), split by
            // 6; for example, 1080 minus 1032 gives 48, so each gap is 8.
            val margin = (screenWidth - dp2px(344f)) / 6
            addItemDecoration(ListSpacingItemBetweenHorizontal(margin))
            adapter = signInAdapter
        }

        // Daily tasks
        view.rcl_daily_task.run {
            layoutManager = LinearLayoutManager(requireContext())
            dailyTaskAdapter = DailyTaskAdapter().apply {
                setOnItemClickListener { adapter, view, position ->
                    onDailyTaskClick(adapter, view, position)
                }
            }
            adapter = dailyTaskAdapter
        }

        // More tasks
        view.rcl_more_task.run {
            layoutManager = LinearLayoutManager(requireContext())
            moreTaskAdapter = MoreTaskAdapter().apply {
                setOnItemClickListener { adapter, view, position ->
                    onMoreTaskClick(adapter, view, position)
                }
            }
            adapter = moreTaskAdapter
        }
    }

    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        // Watch video button
        tv_watch_video_txt.bindClick { view ->
            when (view.text) {
                "点击签到" -> {
                    RewardAdController.showRewardDialog(
                        "看广告视频获得签到奖励",
                        "看视频签到"
                    ) { isWatchIntergral, price ->
                        if (isWatchIntergral) {
                            AdCampApiClientDataManager.watchVideoSignIn()
                                .observeIO()
                                .bindToLifecycle(this@TaskCenterFragment)
                                .iOToMain()
                                .subscribe({
                                    // Success also needs a non-null busParam; reloading sign-in
                                    // info reruns updateWatchVideoState, which moves the button
                                    // past the sign-in label.
                                    if (it.isSuccess && it.busParam != null) {
                                        presenter.loadWatchVideoSignInInfo()
                                        toast("签到成功，奖励已入账")
                                    } else {
                                        if (!it.isSuccess)
                                            toast(it.msg)
                                        else
                                            toast("请求异常，请稍后重试！")
                                    }
                                }, {
                                    Log.error(it)
                                    toast("请求异常，请稍后重试！")
                                })
                        } else {
                            toast("看完视频后获得奖励！")
                        }
                    }
                }
                "再看一次" -> {
                    // Reports a score of 0 first to read how many rewards remain; a nextScore of 0
                    // means none are left today.
                    AdCampApiClientDataManager.reportScore(IncentiveVideoType.Pangolin, 0) { rsp ->
                        if (rsp.nextScore == 0) {
                            // Records the day the quota ran out so that later reloads on the same
                            // day keep the "tomorrow" label.
                            watchVideoRunOutOfTimer = System.currentTimeMillis()
                            setTomorrowText()
                            toast("激励视频已抢光，请明天再来~")
                        } else {
                            RewardAdController.showRewardDialog(
                                "再看一次广告视频获得额外奖励",
                                "通用激励视频"
                            ) { isWatchIntergral, price ->
                                if (isWatchIntergral) {
                                    // The timestamp is stored before the countdown starts, because
                                    // startWatchVideoCountdown measures elapsed time from it.
                                    watchVideoAgainTimer = System.currentTimeMillis()
                                    startWatchVideoCountdown()
                                }
                                if (isWatchIntergral) {
                                    // Reports the score from the first response once the video
                                    // finishes; if nothing is left after this reward, the button
                                    // switches to the "tomorrow" state at once.
                                    AdCampApiClientDataManager.reportScore(
                                        IncentiveVideoType.Pangolin,
                                        rsp.nextScore
                                    ) { nextRsp ->
                                        if (nextRsp.nextScore == 0) {
                                            watchVideoRunOutOfTimer = System.currentTimeMillis()
                                            setTomorrowText()
                                            toast("激励视频已抢光，请明天再来~")
                                        }
                                    }
                                } else {
                                    toast("看完视频后获得奖励！")
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }

        // Lucky wheel banner
        iv_banner_lucky_wheel.bindClick {
            startAnotherTopFragment(LuckyWheelFragment.newInstance())
        }

        // Scratch ticket banner
        iv_banner_scratch_ticket.bindClick {
            startAnotherTopFragment(ScratchTicketFragment.newInstance())
        }

        // Rules
        tv_rule.bindClick {
            startAnotherTopFragment(TaskDailyWatchVideoRuleFragment.newInstance(signInDayCount))
        }
    }

    private fun observeRefreshEvent() {
        // Fired by this fragment when a countdown completes, and possibly by other screens; only
        // true triggers a reload, while false and null are ignored.
        LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).observe(this) {
            if (it == null) return@observe
            else if (it) loadData()
        }
    }

    /**
     * Both calls deliver their results asynchronously through onChanged, not as return values.
     */
    private fun loadData() {
        presenter.loadJobCenterList()
        presenter.loadWatchVideoSignInInfo()
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged", "UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        // Any List is treated as daily tasks; handleSameDayTask casts it without checking the
        // element type.
        when (t) {
            is TodayWatchVideoSignInDTO -> handleWatchVideoSignIn(t)
            is List<*> -> handleSameDayTask(t)
            is GetNewGuyTaskDTO -> handleNoviceTask(t)
        }
    }

    /**
     * When every novice task is done the list is left as it was, not cleared.
     */
    private fun handleNoviceTask(task: GetNewGuyTaskDTO) {
        try {
            moreTaskAdapter?.let {
                if (!task.isAllTasksCompleted) {
                    it.setList(
                        task.newGuyTasks.filter {
                            // Drops SearchTask entries only when app-market comments are disabled
                            // in the global settings; every other task passes the filter.
                            !(!AdCampApiClientDataManager.globalInitSetting.entryControlItemSetting.appMarketCommentEnable
                                    && it.urlType == SameDayTaskActivityType.SearchTask)
                        }.toMutableList()
                    )
                }
            }
        } catch (e: Exception) {
            Log.error(e)
        }
    }

    private fun handleWatchVideoSignIn(signIn: TodayWatchVideoSignInDTO) {
        try {
            // Sets the button state first, so a failure later in the rendering does not leave a
            // stale label.
            updateWatchVideoState(signIn.todayIsSignIn)

            signInDayCount = signIn.signInDayCount
            tv_sign_in_day_count.text = signInDayCount.toString()

            signInAdapter?.let { adapter ->
                signIn.futureSignInInfos.sortBy(FutureSignInInfo::dayOrder)
                // Labels shift by one day depending on sign-in: not signed in gives today,
                // tomorrow, day after, 第4天; signed in gives tomorrow, day after, 第3天, 第4天.
                val items = signIn.futureSignInInfos.mapIndexed { index, item ->
                    SignInModel.SignInItem(
                        if (item.priceUnit == NoviceUserPriceUnit.Gold) 0 else 1,
                        when (index) {
                            0 -> if (!signIn.todayIsSignIn) "今天" else "明天"
                            1 -> if (signIn.todayIsSignIn) "后天" else "明天"
                            2 -> if (signIn.todayIsSignIn) "第${index + 1}天" else "后天"
                            else -> "第${index + 1}天"
                        },
                        item.rewardPrice,
                        {}
                    )
                }
                adapter.setNewInstance(items.toMutableList())
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            Log.error(e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleSameDayTask(tasks: List<*>) {
        try {
            // An element of the wrong type causes a cast failure, which is caught and logged,
            // leaving the list as it was.
            dailyTaskAdapter?.setList((tasks as List<GetDailyTaskDTO>).toMutableList())
        } catch (e: Exception) {
            Log.error(e)
        }
    }

    private fun onDailyTaskClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The data list is indexed by the clicked position, and the adapter has been set in
        // initRecyclerViews before any click can arrive.
        val item = dailyTaskAdapter!!.data[position] as GetDailyTaskDTO
        when (item.urlType) {
            SameDayTaskActivityType.SameDayReadArticleNumber,
            SameDayTaskActivityType.SameDayReadNewsTime -> {
                // Asks the host, through the bus, to switch to the news tab; the video-time task
                // below posts a different key.
                LiveEventBus.get().with("change_radio", String::class.java).post("news")
            }
            SameDayTaskActivityType.LookVideoTimeNumber -> {
                LiveEventBus.get().with("change_radio", String::class.java).post("yilan")
            }
            SameDayTaskActivityType.ShareInvitationLink,
            SameDayTaskActivityType.ShareInvitationLinkWechat -> {
                CommonUtils.shareInvitationLink(1)
            }
            else -> toast(item.name)
        }
    }

    private fun onMoreTaskClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Each known task type opens its own feature and logs its own tracking event; unknown
        // types fall back to the task's URL.
        val item = moreTaskAdapter!!.data[position] as NewGuyTaskDTO
        when (item.urlType) {
            SameDayTaskActivityType.SearchTask -> {
                trackEvent("more_task_comment")
                RewardHelper.openAppMarketRating()

            }
            SameDayTaskActivityType.BrowseStrategy -> {
                trackEvent("more_task_browse_strategy")
                // The tutorial page opens only if the static page lookup returns one, but the
                // toast is shown in either case.
                AdCampApiClientDataManager.getStaticPage(StaticPageKey.Tutorial.value)?.run {
                    startAnotherTopFragment(
                        TbsWebViewFragment.newInstance(pageName, dataUrl, StaticPageKey.Tutorial)
                    )
                }
                toast("认真读完才有奖励哦~")
            }
            SameDayTaskActivityType.JxwTask -> {
                trackEvent("more_task_open_calendar_reminder")
                RewardHelper.requestCalendarPermission()
            }
            SameDayTaskActivityType.HowMuchMoney -> {
                trackEvent("more_task_lucky_wheel")
                startAnotherTopFragment(LuckyWheelFragment.newInstance())
            }
            SameDayTaskActivityType.CpcSameDayFristPRize -> {
                trackEvent("more_task_scratch_ticket")
                startAnotherTopFragment(ScratchTicketFragment.newInstance())
            }
            SameDayTaskActivityType.ImprovingPersonal -> {
                trackEvent("more_task_edit_profile")
                startAnotherTopFragment(UserInfoModifyFragment.newInstance())
            }
            SameDayTaskActivityType.BandingInvicationCode -> {
                trackEvent("more_task_binding_invitation_code")
                InviteCodeDialog.show()
            }
            SameDayTaskActivityType.FirstInvication -> {
                trackEvent("more_task_first_invication")
                CommonUtils.shareInvitationLink(1)
            }
            else -> {
                // Opens the URL only if it is not blank and starts with "http", which covers both
                // http and https; anything else is ignored silently.
                item.url?.run {
                    if (isNotBlank() && startsWith("http")) {
                        startAnotherTopFragment(
                            TbsWebViewFragment.newInstance(item.name, this)
                        )
                    }
                }
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reloads only the first time the fragment becomes visible; later refreshes come from the
        // refresh_current event.
        if (isFirstVisible) {
            isFirstVisible = false
            loadData()
        }
    }

    private fun updateWatchVideoState(hasSignedInToday: Boolean) {
        // The checks run in priority order: first the not-signed-in state, then quota used up
        // earlier today, then the cooldown; a run-out stamp from an earlier day is ignored.
        when {
            !hasSignedInToday -> showClickToSignText()
            watchVideoRunOutOfTimer !=0L -> {
                val timer = Date(watchVideoRunOutOfTimer)
                val date = Date()
                when{
                    // Compares year, month and day of the month in the device's local time zone,
                    // so the "tomorrow" label clears after local midnight.
                    date.year == timer.year && date.month == timer.month && date.date == timer.date-> setTomorrowText()
                    else -> startWatchVideoCountdown()
                }

            }
            else -> startWatchVideoCountdown()
        }
    }

    private fun startWatchVideoCountdown() {
        // Integer division rounds the interval down to whole minutes, and the result is multiplied
        // back by 60 and compared against seconds; for example, 150 becomes 2, which means 120
        // seconds.
        val otherNeedWaitSecend = AdCampApiClientDataManager.globalInitSetting.intervalIncentiveVideoTime / 60
        val passedSecends = (System.currentTimeMillis() - watchVideoAgainTimer) / 1000
        when {
            // The button unlocks 10 seconds early; with a 120-second wait, anything past 110
            // seconds shows the watch-again label. A stored time of 0 gives a huge elapsed value,
            // so that case unlocks at once.
            passedSecends > otherNeedWaitSecend * 60 -10-> showWatchAgainText()
            else -> {
                // Continuing the example, 30 elapsed seconds leaves 120 minus 30, a 90-second
                // countdown.
                val needWaitSecond = otherNeedWaitSecend * 60 - (System.currentTimeMillis() - watchVideoAgainTimer) / 1000
                if (needWaitSecond > 0) {
                    startCountdown(needWaitSecond)
                } else {
                    startCountdown(10)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown(seconds: Long) {
        // If a countdown is already running, a new request is ignored instead of starting a second
        // timer.
        if (timerDisposable != null) return

        tv_watch_video_txt.text = "${RewardHelper.formatDurationColon(seconds)}后再看"

        // take(seconds) limits the ticks to t = 0 up to seconds minus 1; for 3 seconds the label
        // shows 3, then ticks show 3, 2, 1, and then it completes. bindToLifecycle ties the timer
        // to the fragment's lifecycle.
        Observable.interval(1, TimeUnit.SECONDS)
            .bindToLifecycle(this)
            .iOToMain()
            .take(seconds)
            .subscribe(object : io.reactivex.Observer<Long> {
                override fun onNext(t: Long) {
                    tv_watch_video_txt.text = "${RewardHelper.formatDurationColon(seconds-t)}后再看"
                }

                override fun onComplete() {
                    // Completion triggers a full reload through observeRefreshEvent, which lets
                    // updateWatchVideoState choose the next label.
                    LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).post(true)
                    timerDisposable?.dispose()
                    // Clearing the field reopens the guard in startCountdown for the next
                    // cooldown; the error path below clears it the same way.
                    timerDisposable = null
                }

                override fun onError(e: Throwable) {
                    Log.error(e)
                    timerDisposable?.dispose()
                    timerDisposable = null
                }

                override fun onSubscribe(d: Disposable) {
                    // Storing the disposable here, before the first tick, makes the guard
                    // effective right away.
                    timerDisposable = d
                }
            })
    }

    /**
     * The label text must match the string the click handler checks, or the button stops
     * responding; the same holds for showClickToSignText.
     */
    private fun showWatchAgainText() {
        tv_watch_video_txt.text = "再看一次"
    }

    private fun showClickToSignText() {
        tv_watch_video_txt.text = "点击签到"
    }

    private fun setTomorrowText() {
        tv_watch_video_txt.text = "明天再来吧~"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
