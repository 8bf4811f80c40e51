package com.lorsalin.mumu.data.enums

/** Prize type of a lucky-wheel run (withdraw card, gold or cash). */
typealias LuckyWheelItemType = com.melnerex.apiclient.apis.adcamp.enums.LuckyWheelItemType
