/*
 * Shows one news article with its related list and runs the reading reward for it.
 * NewsDetailPresenter loads the rows for the id argument. When the detail data arrives on the
 * event bus for that same id, startReadReward reports the browse. If the server returns an
 * unclaimed rule, it starts a countdown float, and the end of that countdown claims the reward.
 * Hiding the page destroys the running float.
 */
package com.lorsalin.mumu.fragment.news

import android.os.Bundle
import android.view.View
import com.lorsalin.mumu.controller.NewsDetailPresenter
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.extentions.launchMain
import com.miroto.mumulibrary.extentions.toast
import com.miroto.mumulibrary.recyclerview.complex.ListControl
import com.miroto.mumulibrary.recyclerview.complex.ListFragment
import com.miroto.mumulibrary.tool.SecondTimer
import com.miroto.mumulibrary.tool.timereward.CountTimerFloat
import com.miroto.mumulibrary.tool.timereward.TextFloatWindow
import com.miroto.mumulibrary.tool.timereward.TimerFloat
import com.miroto.mumulibrary.tool.timereward.TimerFloatCallback

/** An article's detail row followed by its "related" list. */
class NewsDetailFragment : ListFragment() {
    /** The reading reward of the shown article: counts while the page is shown, ends when it is left. */
    private var timerFloat: TimerFloat? = null

    override fun shouldAddFlag(): Boolean = false

    /**
     * newInstance sets the id argument, and getLong returns 0 if it is missing.
     */
    override fun createControl(): ListControl = NewsDetailPresenter(requireArguments().getLong("id"), this)

    override fun initView(view: View) {
        super.initView(view)
        // The observer is tied to viewLifecycleOwner, so it goes away with the view. Events
        // carrying another article's id are ignored, so they never start this page's reward.
        LiveEventBus.get().with("update_detail_data", NewsArticleDetailsDTO::class.java).observe(viewLifecycleOwner) {
            if (it != null && it.id == requireArguments().getLong("id")) startReadReward(it)
        }
    }

    /** Reports the browse, then times the reading; when the count ends the reward is claimed with the seconds read. */
    private fun startReadReward(article: NewsArticleDetailsDTO) = launchMain {
        val category = article.newsCategory.name
        val rule = AdCampApiClientDataManager.reportBrowsingHistory(RewardArticleType.News, article.id, category).busParam
        // Stops when the server gives no rule, the reward was already received, the page is no
        // longer visible by the time the report returns, or a float is already running. This keeps
        // repeated detail events from starting a second count.
        if (rule == null || rule.IsReceived || !isSupportVisible || timerFloat?.isRunning() == true) return@launchMain
        // The key includes the article id, and rule.Duration sets how long the count runs.
        val float = CountTimerFloat("read_reward_${article.id}", rule.Duration)
        float.attach(object : TimerFloatCallback {
            // The counted seconds are passed on to the claim. The toast drops the price's
            // fraction, e.g. a Price of 30.9 shows as 30金币.
            override fun onTimeUp(seconds: Int) {
                launchMain {
                    AdCampApiClientDataManager.receiveBrowserReward(RewardArticleType.News, article.id, category, seconds)
                        .busParam?.let { "${it.Price.toLong()}金币已到账！".toast() }
                }
            }
        }, TextFloatWindow(float.id), SecondTimer())
        timerFloat = float
        float.start()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Ends the count whenever the page is hidden, not only when it is closed.
        timerFloat?.destroy()
    }

    companion object {
        fun newInstance(id: Long, type: String): NewsDetailFragment {
            val fragment = NewsDetailFragment()
            fragment.arguments = Bundle().apply {
                putLong("id", id)
                putString("type", type)
            }
            return fragment
        }
    }
}
