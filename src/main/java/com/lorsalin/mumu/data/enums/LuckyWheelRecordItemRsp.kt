package com.lorsalin.mumu.data.enums

/** One lucky-wheel prize record: the page rows of the wheel's reward log. */
typealias LuckyWheelRecordItemRsp = com.melnerex.apiclient.apis.adcamp.models.LuckyWheelRewardLog
