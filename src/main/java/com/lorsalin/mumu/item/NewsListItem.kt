package com.lorsalin.mumu.item

import data.CommonItem

/** A related article row: shown and opened like a row of the news list. */
class NewsListItem : CommonItem by NewsArticleItem()
