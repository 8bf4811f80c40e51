/*
 * The private constructor leaves create, which uses R.layout.space, as the only factory.
 */
package data

import com.miroto.mumulibrary.R

/**
 * 适配器的全局设置：无效行使用的布局
 */
class ItemConfig private constructor(val invalidLayoutId: Int) {
    companion object {
        fun create(): ItemConfig = ItemConfig(R.layout.space)
    }
}
