package com.miroto.utillibrary.util

import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * 让 RadioGroup 里（包括嵌套在子布局里）的按钮互斥
 */
class RadioGroupHelper(private val group: RadioGroup) {

    fun setup() {
        val buttons = ArrayList<RadioButton>()
        collect(group, buttons)
        buttons.forEach { button ->
            button.setOnClickListener {
                buttons.forEach { it.isChecked = it === button }
                if (button.parent !== group && button.id != -1) group.check(button.id)
            }
        }
    }

    private fun collect(parent: android.view.ViewGroup, out: MutableList<RadioButton>) {
        for (i in 0 until parent.childCount) {
            when (val child = parent.getChildAt(i)) {
                is RadioButton -> out.add(child)
                is android.view.ViewGroup -> collect(child, out)
            }
        }
    }
}
