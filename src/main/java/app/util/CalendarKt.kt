package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Get format date
 *
 * @return Date format yyyy-MM-dd
 */
fun Calendar.formatDate(): String {
    // The fixed locale keeps the output in ASCII digits whatever the device locale; the default
    // time zone still applies.
    return SimpleDateFormat(
        "yyyy-MM-dd",
        Locale.PRC
    ).format(this.time)
}
