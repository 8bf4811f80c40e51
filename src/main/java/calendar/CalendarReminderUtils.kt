/*
 * Writes one event and one alert reminder to the system calendar, and reports the outcome as an
 * int code instead of throwing.
 */
package calendar

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import java.util.TimeZone

/**
 * 向系统日历插入提醒
 */
object CalendarReminderUtils {
    /**
     * 0 成功，-1 失败（无日历账户或插入失败），-2 无日历权限
     */
    fun addCalendarEvent(context: Context, event: CalendarEvent): Int {
        // Permission is checked before any provider query, so -2 means only that WRITE_CALENDAR
        // was not granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) return -2
        return try {
            val resolver = context.contentResolver
            // Uses the first calendar row the provider returns, whichever account it belongs to. A
            // null cursor or no rows gives -1.
            val calendarId = resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null)
                ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return -1
            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, event.title)
                put(CalendarContract.Events.DESCRIPTION, event.description)
                put(CalendarContract.Events.EVENT_LOCATION, event.location)
                put(CalendarContract.Events.DTSTART, event.start)
                put(CalendarContract.Events.DTEND, event.end)
                put(CalendarContract.Events.RRULE, event.rrule)
                // The device's default time zone id is stored with the event. start and end are
                // stored as given.
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            }
            val uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return -1
            val reminder = ContentValues().apply {
                // The new event id is the last segment of the returned URI, so a URI ending in
                // /events/42 gives 42. duration is stored as the reminder's minutes before the
                // event, not as the event's length.
                put(CalendarContract.Reminders.EVENT_ID, uri.lastPathSegment!!.toLong())
                put(CalendarContract.Reminders.MINUTES, event.duration)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            // An event that was inserted but whose reminder insert fails still returns -1. Any
            // exception, such as a failure to parse the event id, also returns -1.
            if (resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null) -1 else 0
        } catch (e: Exception) {
            -1
        }
    }
}
