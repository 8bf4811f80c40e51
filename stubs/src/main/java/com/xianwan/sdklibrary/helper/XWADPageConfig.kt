// Stand-in for the XianWan offer-wall SDK: the wall page settings.
package com.xianwan.sdklibrary.helper

/**
 * Keeps userId, title and home list URL; every other builder setting is ignored.
 */
class XWADPageConfig private constructor(val userId: String, val title: String, val homeListUrl: String) {
    class Builder(private val userId: String) {
        private var title = ""
        private var homeListUrl = ""

        fun pageType(type: Int) = this
        fun setHomeListUrl(url: String) = apply { homeListUrl = url }
        fun actionBarTitle(title: String) = apply { this.title = title }
        fun actionBarBgColor(color: String) = this
        fun actionBarBackImageRes(res: Int) = this
        fun actionBarTitleColor(color: String) = this
        fun setNoBottomTab(noBottomTab: Boolean) = this
        fun setShowFloatMenu(show: Boolean) = this
        fun msaOAID(oaid: String) = this
        fun build() = XWADPageConfig(userId, title, homeListUrl)
    }
}
