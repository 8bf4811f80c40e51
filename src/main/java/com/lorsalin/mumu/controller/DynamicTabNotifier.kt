/*
 * Posts true on the dynamic_add_all_bottom_tab_item LiveEventBus channel for whoever observes that
 * key.
 */
package com.lorsalin.mumu.controller

import com.miroto.mumulibrary.bus.LiveEventBus

object DynamicTabNotifier {
    fun notifyAddAllBottomTabItems() {
        LiveEventBus.get().with(
            "dynamic_add_all_bottom_tab_item", Boolean::class.javaObjectType
        ).post(true)
    }
}
