/*
 * Base RecyclerView adapter that adds one footer row after the subclass's data rows and shows
 * either a loading panel or a completed panel in it. Subclasses supply dataCount,
 * createItemViewHolder and bindItemViewHolder. This class sends each position and view type either
 * to those methods or to its own footer handling. The footer reads footCompleted whenever it is
 * created or bound.
 */
package com.miroto.mumulibrary.recyclerview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.miroto.mumulibrary.R
import listener.OnItemChildClickListener
import listener.OnItemClickListener

abstract class SimpleBaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type kept for the footer; a subclass row type of -1 would be built and bound as a
     * footer.
     */
    private val footViewType = -1

    /*
     * 是否已到最后
     */
    var footCompleted = false

    /*
     *点击监听
     */
    private var itemClickListener: OnItemClickListener? = null

    /*
     *点击监听
     */
    private var childClickListener: OnItemChildClickListener? = null

    /**
     * RecyclerView数据总数
     */
    abstract val dataCount: Int

    /**
     * 创建子项的ViewHolder
     */
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * ViewHolder绑定
     */
    abstract fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * Example: a dataCount of 5 gives 6 rows, with positions 0 to 4 for data and position 5 for
     * the footer; with no data there is no footer either.
     */
    final override fun getItemCount(): Int = if (dataCount > 0) dataCount + 1 else 0

    /**
     * Data rows get the base adapter's default type, 0, unless a subclass overrides this.
     */
    override fun getItemViewType(position: Int) =
            if (position < dataCount) super.getItemViewType(position) else footViewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < itemCount - 1) {
            bindItemViewHolder(holder, position)
        } else {
            // The last row must have been created as a FootViewHolder by onCreateViewHolder, or
            // this cast fails.
            val footHolder = holder as FootViewHolder
            // Changing footCompleted alone redraws nothing; the footer shows the new value only
            // when it is bound again, such as after a notify call.
            if (footCompleted) {
                footHolder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                footHolder.itemView.findViewById<LinearLayout>(R.id.foot_completed).visibility = View.VISIBLE
            } else {
                footHolder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                footHolder.itemView.findViewById<LinearLayout>(R.id.foot_completed).visibility = View.GONE
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType != footViewType) {
                createItemViewHolder(parent, viewType)
            } else {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
                if (footCompleted) {
                    v.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                    v.findViewById<LinearLayout>(R.id.foot_completed).visibility = View.VISIBLE
                } else {
                    v.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                    v.findViewById<LinearLayout>(R.id.foot_completed).visibility = View.GONE
                }
                FootViewHolder(v)
            }

    /**
     * Both pairs of setters write the same two fields, so the last call under either name wins.
     */
    fun setMOnItemChildClickListener(clickListener: OnItemChildClickListener?) {
        childClickListener = clickListener
    }

    fun setMOnItemClickListener(clickListener: OnItemClickListener?) {
        itemClickListener = clickListener
    }

    fun setOnItemChildClickListener(clickListener: OnItemChildClickListener?) {
        childClickListener = clickListener
    }

    fun setOnItemClickListener(clickListener: OnItemClickListener?) {
        itemClickListener = clickListener
    }

    class FootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
