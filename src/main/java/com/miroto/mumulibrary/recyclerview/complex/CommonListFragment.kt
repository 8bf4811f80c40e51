/*
 * Fragment that takes its list control from a map shared by all instances, keyed by an index
 * passed in its arguments, and removes that control from the map when it is destroyed. A callback
 * set by the host runs once the view has been created.
 */
package com.miroto.mumulibrary.recyclerview.complex

import android.os.Bundle
import android.util.SparseArray
import android.view.View

class CommonListFragment : ListFragment() {

    private var onViewCreatedCallback: (() -> Unit) = {}

    /**
     * 添加标记
     */
    override fun shouldAddFlag(): Boolean {
        return false
    }

    override fun createControl(): ListControl? {
        // -1 marks arguments without KEY_INDEX; in that case a new index comes from nextIndex.
        var index = requireArguments().getInt(KEY_INDEX, -1)
        if (index == -1) {
            index = nextIndex()
        } else {
            restoreIndex(index)
        }
        // Returns null when no control is stored under the index.
        return getControlAt(index)
    }

    override fun onDestroy() {
        super.onDestroy()
        removeControl(dataControl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreatedCallback()
    }

    fun setOnViewCreatedCallback(onViewCreatedCallback: () -> Unit) {
        this.onViewCreatedCallback = onViewCreatedCallback
    }

    /**
     * 按索引保存的列表控制对象
     */
    companion object {
        private var index = 0
        val map = SparseArray<ListControl>()

        const val KEY_INDEX = "key_index_internal"

        private fun removeControl(control: ListControl?) {
            val key = map.indexOfValue(control)
            if (key >= 0) {
                map.removeAt(key)
            }
        }

        private fun getControlAt(key: Int): ListControl? {
            return map.get(key)
        }
    }
}
