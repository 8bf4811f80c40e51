/*
 * Drives the library's paged list fragment under Robolectric with a fixed 200-row list of plain
 * text items. PagedControl builds the rows and hands them to the fragment it holds, so that
 * fragment must be set before refresh or loadData runs; BackToTopListFragment sets it in its
 * initializer. The first test scrolls far down and expects an extra view in the activity content
 * that brings the list back to the top when clicked. The second test checks the adapter's move and
 * clear calls.
 */
package com.miroto.mumulibrary

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miroto.mumulibrary.recyclerview.complex.IListFragment
import com.miroto.mumulibrary.recyclerview.complex.ListControl
import com.miroto.mumulibrary.recyclerview.complex.ListFragment
import com.miroto.mumulibrary.recyclerview.complex.holder.CommonViewHolder
import data.CommonItem
import data.CommonItemConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** One text row per string. */
class TextItem : CommonItem {
    override fun getLayoutId(position: Int, data: Any?, source: List<CommonItem>) = android.R.layout.simple_list_item_1

    override fun onBindViewHolder(
        adapter: RecyclerView.Adapter<*>, holder: CommonViewHolder, data: Any?,
        position: Int, source: List<CommonItem>, payloads: List<Any>
    ) {
        // data must be a String and the layout must contain text1; otherwise the cast or the !!
        // throws.
        holder.getView<TextView>(android.R.id.text1)!!.text = data as String
    }
}

/** Serves pages of `pageSize` rows out of `total`, the way the app's list controls page their requests. */
class PagedControl(private val total: Int, private val pageSize: Int) : ListControl {
    lateinit var fragment: IListFragment
    private var page = 0

    /**
     * Page p covers indexes (p-1)*pageSize until min(total, p*pageSize): with total 450 and
     * pageSize 200, page 3 gives rows 400 to 449, and a page past the end gives an empty list.
     */
    private fun rows(page: Int) = CommonItemConverter.converter.convert(
        ((page - 1) * pageSize until minOf(total, page * pageSize)).map { "row $it" }, TextItem()
    )

    override fun refresh() {
        page = 1
        fragment.onRefreshSuccess(rows(page))
        // With 200 rows and a page size of 200, the first page is also the last, so no more data
        // is reported.
        fragment.setNoMoreData(total <= pageSize)
    }

    override fun loadData() {
        page++
        fragment.onLoadMoreSuccess2(rows(page), page * pageSize < total)
    }
}

class BackToTopListFragment : ListFragment() {
    val control = PagedControl(200, 200).also { it.fragment = this }
    override fun createControl(): ListControl = control
}

@RunWith(RobolectricTestRunner::class)
class ListFragmentTest {

    private fun layOut(recycler: RecyclerView) {
        // A fixed, exact size gives the recycler children and a scroll range to test against.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 480, 800)
    }

    @Test
    fun backToTopButtonShowsFarDownAndScrollsBack() {
        val activity = startHost()
        val fragment = BackToTopListFragment()
        activity.loadRootFragment(HostActivity.CONTAINER, fragment)
        idle()
        val recycler = fragment.getRecycler()
        layOut(recycler)
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
        val buttonsBefore = content.childCount

        recycler.scrollBy(0, 4000)
        idle()
        assertEquals(buttonsBefore + 1, content.childCount)
        val button = content.getChildAt(content.childCount - 1)
        assertEquals(View.VISIBLE, button.visibility)

        button.performClick()
        // Advances the looper clock 3 s so the scroll back to the top can finish; the list is laid
        // out again before it is checked.
        idle(3000)
        layOut(recycler)
        assertFalse(recycler.canScrollVertically(-1))
        // A one-pixel scroll down and back at the top gives the list a scroll event there, after
        // which the button is expected to be hidden.
        recycler.scrollBy(0, 1)
        recycler.scrollBy(0, -1)
        assertEquals(View.GONE, button.visibility)
        assertTrue(fragment.isSupportVisible)
    }

    @Test
    fun adapterChangesReachTheRecyclerAndAForwardMoveLandsWhereAsked() {
        val activity = startHost()
        val fragment = BackToTopListFragment()
        activity.loadRootFragment(HostActivity.CONTAINER, fragment)
        idle()
        val adapter = fragment.adapter
        adapter.moveItem(0, 2)
        // moveItem removes row 0 and reinserts it at index 2, so rows 1 and 2 shift up.
        assertEquals(listOf("row 1", "row 2", "row 0", "row 3"), adapter.data.take(4).map { it.data })

        var changes = 0
        // Registered after the move so only the clear is counted; a single onChanged means
        // clearing is reported as one whole-data change.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { changes++ }
        })
        adapter.clearItems()
        assertEquals(1, changes)
    }
}
