/*
 * Lucky wheel screen. A tap on tv_lucky_run runs the wheel and shows the prize and the runs left,
 * then reloads the withdraw-card count and the first page of records. Records come 20 per page
 * into the records list, which the adapter shares, and scrolling to the end asks for the next
 * page. loadRecords and its callback share page, hasNext, loading and request; request numbers
 * each load, so only the newest answer is applied.
 */
package com.lorsalin.mumu.fragment.lucky

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.mumu.adapter.LuckyWheelRecordAdapter
import com.lorsalin.mumu.data.enums.LuckyWheelItemType
import com.lorsalin.mumu.data.enums.LuckyWheelRecordItemRsp
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.summercome.goldpig.R
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.logError
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.utillibrary.widget.TopToolBar
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

/**
 * Lucky wheel: the withdraw-card count, one run per tap with its prize, and the prize records
 * (paged, next page when the list is scrolled to its end).
 */
class LuckyWheelFragment : BaseFragment() {

    companion object {
        fun newInstance() = LuckyWheelFragment()
    }

    /**
     * The same list the adapter was built with; it is cleared and refilled in place, never
     * replaced.
     */
    private val records = ArrayList<LuckyWheelRecordItemRsp>()
    private val adapter = LuckyWheelRecordAdapter(records)
    private var page = 0
    private var hasNext = true
    private var loading = false
    /**
     * Increased on every load; a callback whose number no longer matches it has been superseded
     * and is ignored.
     */
    private var request = 0

    override fun getLayoutId(): Int = R.layout.fragment_lucky_wheel

    override fun initView(view: View) {
        view.findViewById<TopToolBar>(R.id.top_tool_bar).apply {
            setTitle("幸运转盘")
            setOnTopBarClickListener(object : TopToolBar.OnTopBarClickListener {
                override fun onLeftClick(v: View?) {
                    pop()
                }
            })
        }
        view.findViewById<RecyclerView>(R.id.rcl_lucky_record).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@LuckyWheelFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Also fires when the list is too short to scroll, so a short first page asks
                    // for the next one.
                    if (!recyclerView.canScrollVertically(1)) loadRecords(false)
                }
            })
        }
        view.findViewById<View>(R.id.tv_lucky_run).setOnClickListener { run() }
        // refresh = true starts at page 1 and clears records when the answer arrives.
        loadRecords(true)
        loadCardNum()
    }

    private fun run() {
        AdCampApiClientDataManager.runLuckyWheel { rsp ->
            view?.findViewById<TextView>(R.id.tv_lucky_result)?.text = "恭喜获得：${rsp.PrizeName}，今日还剩${rsp.RemainingTimes}次"
            loadCardNum()
            // A refresh supersedes any next-page load still in flight.
            loadRecords(true)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadCardNum() {
        // The count is shown in tv_withdraw_card_num; errors are only logged.
        AdCampApiClientDataManager.getWithdrawCardNum()
            .observeIO()
            .iOToMain()
            .bindToLifecycle(this)
            .subscribe({ view?.findViewById<TextView>(R.id.tv_withdraw_card_num)?.text = "提现券：${it}张" }, { it.logError() })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadRecords(refresh: Boolean) {
        // A refresh (after a run) supersedes a load in flight, whose older answer is then dropped;
        // loading more waits for it.
        if (!refresh && (loading || !hasNext)) return
        // Set for a refresh too; only the newest request's callback clears it.
        loading = true
        val current = ++request
        // Example: after two pages, page is 2, so loading more asks for page 3, while a refresh
        // asks for page 1.
        val next = if (refresh) 1 else page + 1
        AdCampApiClientDataManager.luckyWheel2Log(next, 20) { rsp ->
            if (current != request) return@luckyWheel2Log
            loading = false
            if (refresh) records.clear()
            // page moves only when an answer is applied, so a superseded request never changes it.
            page = next
            hasNext = rsp.hasNext
            records.addAll(rsp.rows.orEmpty().map {
                // Rmb maps to Cash; every other unit maps to Gold.
                val type = if (it.PriceUnit == NoviceUserPriceUnit.Rmb) LuckyWheelItemType.Cash else LuckyWheelItemType.Gold
                LuckyWheelRecordItemRsp(it.PrizeName, type, it.Price, it.AddTime)
            })
            adapter.setRecords(records)
            // Tells the adapter when the last page has been reached.
            adapter.setLoadFinished(!hasNext)
            // A refresh can shrink the list, so the whole list is rebound rather than given range
            // inserts.
            adapter.notifyDataSetChanged()
        }
    }
}
