package setting

/**
 * 设置列表的一行；[isHeader] 为分组标题行（吸顶），其余为可点击的设置项，点击时回传 [id]
 */
class SettingItem(
    val id: Int,
    val title: String?,
    var subtitle: String? = null,
    val isHeader: Boolean = false
)
