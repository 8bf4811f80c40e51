/*
 * Lists the user's scratch tickets and their reward log, and opens a ticket with two server calls.
 * The first call fetches the ticket's outcome; the second opens the ticket with that outcome's
 * prize id and code and returns the reward. After a successful open, both the ticket list and the
 * log are reloaded so the remaining counts and new entries show. tickets is shared with the
 * adapter, so it is changed in place and then the adapter is notified.
 */
package com.lorsalin.mumu.fragment.scratch

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.mumu.adapter.OnItemClickListener
import com.lorsalin.mumu.adapter.ScratchTicketAdapter
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.summercome.goldpig.R
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.extentions.toast
import com.miroto.utillibrary.widget.TopToolBar
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp

/**
 * Scratch tickets: the ticket list; a tap asks the server for the ticket's outcome (foreknow),
 * opens the ticket with it and shows the reward; the reward log is listed below.
 */
class ScratchTicketFragment : BaseFragment() {

    companion object {
        fun newInstance() = ScratchTicketFragment()
    }

    /**
     * Backing list handed to the adapter; loadTickets replaces its contents, and click positions
     * index into it.
     */
    private val tickets = ArrayList<ScratchTicketItemRsp>()
    private val adapter = ScratchTicketAdapter(tickets)

    override fun getLayoutId(): Int = R.layout.fragment_scratch_ticket

    override fun initView(view: View) {
        view.findViewById<TopToolBar>(R.id.top_tool_bar).apply {
            setTitle("刮刮卡")
            setOnTopBarClickListener(object : TopToolBar.OnTopBarClickListener {
                override fun onLeftClick(v: View?) {
                    pop()
                }
            })
        }
        adapter.clickListener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // position indexes tickets, which holds the same rows the adapter shows.
                open(tickets[position])
            }
        }
        view.findViewById<RecyclerView>(R.id.rcl_scratch_ticket).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ScratchTicketFragment.adapter
        }
        loadTickets()
        loadLog()
    }

    private fun open(ticket: ScratchTicketItemRsp) {
        // Checked against the row as last loaded; with no tries left, e.g. remainingTimes 0, no
        // server call is made.
        if (ticket.remainingTimes <= 0) {
            toast("今日次数已用完")
            return
        }
        AdCampApiClientDataManager.getScratchTicketResult(ticket.id) { foreknow ->
            val result = foreknow.BusParam
            // A failed call or an empty outcome shows the server message and stops before the open
            // call.
            if (!foreknow.IsSuccess || result == null) {
                toast(foreknow.Msg)
                return@getScratchTicketResult
            }
            // The open call sends the prize id and code from the outcome, so the two calls must
            // run in this order.
            AdCampApiClientDataManager.openScratchTicket(ticket.id, result.ProjectPrizeId, result.Code) { rsp ->
                if (rsp.IsSuccess && rsp.BusParam != null) {
                    // view is null if the page is gone when the reply arrives, and then nothing is
                    // shown.
                    view?.findViewById<TextView>(R.id.tv_scratch_result)?.text = "恭喜获得：" + prize(rsp.BusParam!!.PriceUnit, rsp.BusParam!!.Price)
                    loadTickets()
                    loadLog()
                } else {
                    toast(rsp.Msg)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadTickets() {
        // Only the first page of 20 is fetched, and hasNext tells the adapter whether the list
        // counts as finished.
        AdCampApiClientDataManager.getScratchTicketList(1, 20) { rsp ->
            tickets.clear()
            tickets.addAll(rsp.rows.orEmpty())
            adapter.setItems(tickets)
            adapter.setLoadFinished(!rsp.hasNext)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Rmb prices keep two decimals, e.g. 0.3 gives 0.30元; any other unit shows whole coins, e.g.
     * 120.7 gives 120金币.
     */
    private fun prize(unit: NoviceUserPriceUnit, price: Double) =
        if (unit == NoviceUserPriceUnit.Rmb) String.format("%.2f元", price) else "${price.toLong()}金币"

    private fun loadLog() {
        // Also fetches only the first 20 records. Each line is time, title and prize, and the
        // lines are joined with line breaks into one text view.
        AdCampApiClientDataManager.scratchRecordLog(1, 20) { rsp ->
            view?.findViewById<TextView>(R.id.tv_scratch_log)?.text =
                rsp.rows.orEmpty().joinToString("\n") { "${it.AddTime}  ${it.Title}  " + prize(it.PriceUnit, it.Price) }
        }
    }
}
