/*
 * Lists the user's feedback entries, loading them page by page from getSuggestionList, PAGE_SIZE
 * (20) rows at a time. The scroll listener and the response callback share records, pageIndex,
 * hasNext and loading. loadNextPage runs when the screen opens and whenever the list can no longer
 * scroll down, and the loading flag keeps only one request in flight. After each response, the
 * empty-state text shows while records is empty.
 */
package com.lorsalin.mumu.fragment.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.summercome.goldpig.R
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.utillibrary.widget.TopToolBar
import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType
import com.melnerex.apiclient.apis.adcamp.models.FeelBackListRsp

/**
 * 反馈记录：分页加载，滑到底部时加载下一页
 */
class FeedbackLogListFragment : BaseFragment() {

    /**
     * Backs the adapter and is only ever appended to, so rows already bound keep their positions.
     */
    private val records = arrayListOf<FeelBackListRsp>()
    /**
     * Count of pages loaded so far; the next request asks for pageIndex + 1, starting at page 1.
     */
    private var pageIndex = 0
    /**
     * Set from each successful response; once false, loadNextPage stops sending requests.
     */
    private var hasNext = true
    private var loading = false

    override fun getLayoutId(): Int = R.layout.fragment_feedback_log_list

    override fun initView(view: View) {
        view.findViewById<TopToolBar>(R.id.top_tool_bar).run {
            setTitle("反馈记录")
            setOnTopBarClickListener(object : TopToolBar.OnTopBarClickListener {
                override fun onLeftClick(v: View?) {
                    pop()
                }
            })
        }
        view.findViewById<RecyclerView>(R.id.rcl_feedback_log).run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = RecordAdapter()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false both at the bottom and when the list is too
                    // short to scroll, so a short first page also asks for more.
                    if (!recyclerView.canScrollVertically(1)) loadNextPage()
                }
            })
        }
        loadNextPage()
    }

    private fun loadNextPage() {
        if (loading || !hasNext) return
        loading = true
        // loading is cleared before the view check, so a response that arrives after the view is
        // gone still frees the next load.
        AdCampApiClientDataManager.getSuggestionList(pageIndex + 1, PAGE_SIZE) { rsp ->
            loading = false
            val list = view?.findViewById<RecyclerView>(R.id.rcl_feedback_log) ?: return@getSuggestionList
            // A failed response leaves pageIndex as it is, so the same page is asked for again at
            // the next scroll to the end.
            if (rsp.isSuccess) {
                pageIndex++
                hasNext = rsp.hasNext
                val start = records.size
                records.addAll(rsp.rows.orEmpty())
                // Example: with 20 rows held and 20 more arriving, start is 20 and the count is
                // 20, so only the new rows bind.
                list.adapter?.notifyItemRangeInserted(start, records.size - start)
            }
            // Reached only after the null check above found the view, so requireView does not
            // throw here.
            requireView().findViewById<View>(R.id.tv_empty).visibility =
                if (records.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private inner class RecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_log, parent, false)
        ) {}

        override fun getItemCount() = records.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val record = records[position]
            fun text(id: Int) = holder.itemView.findViewById<TextView>(id)
            // Any topic type other than the three listed is shown as 其他.
            text(R.id.tv_topic).text = when (record.Type) {
                FeelBackTopicType.Task -> "任务问题"
                FeelBackTopicType.Invitation -> "邀请问题"
                FeelBackTopicType.Withdraw -> "提现问题"
                else -> "其他"
            }
            text(R.id.tv_time).text = record.AddTime
            text(R.id.tv_content).text = record.Content
            // A null or empty reply shows 等待回复 instead of an empty label.
            text(R.id.tv_reply).text = if (record.Reply.isNullOrEmpty()) "等待回复" else "回复：${record.Reply}"
        }
    }

    companion object {
        private const val PAGE_SIZE = 20

        fun createInstance() = FeedbackLogListFragment().apply { arguments = Bundle() }
    }
}
