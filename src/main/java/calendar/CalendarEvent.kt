package calendar

/**
 * 日历提醒事件，rrule 为重复规则
 */
data class CalendarEvent(
    val title: String,
    val description: String,
    val location: String,
    val start: Long,
    val end: Long,
    val duration: Int,
    val rrule: String
)
