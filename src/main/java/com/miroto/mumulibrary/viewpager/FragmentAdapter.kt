/*
 * Pager adapter that builds each page by calling factory with the item and its position, with
 * optional titles from a provider. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current
 * page is resumed.
 */
package com.miroto.mumulibrary.viewpager

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * 每项数据一页的 ViewPager 适配器；setDestroyItem(false) 时离开范围的页面保留
 */
class FragmentAdapter<T>(
    fm: FragmentManager,
    private val factory: (T, Int) -> Fragment
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val items = ArrayList<T>()
    private var destroyItem = true
    private var titleProvider: ((T, Int) -> CharSequence)? = null

    /**
     * Copies the list, so later changes to the caller's list need another setItems. Pages already
     * created keep their fragments, because getItemPosition is not overridden.
     */
    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setDestroyItem(destroy: Boolean) {
        destroyItem = destroy
    }

    fun setTitleProvider(provider: (T, Int) -> CharSequence) {
        titleProvider = provider
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment = factory(items[position], position)

    override fun getPageTitle(position: Int): CharSequence? = titleProvider?.invoke(items[position], position)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // When off, the fragment is neither removed nor has its state saved, so it stays in the
        // FragmentManager.
        if (destroyItem) super.destroyItem(container, position, `object`)
    }
}
