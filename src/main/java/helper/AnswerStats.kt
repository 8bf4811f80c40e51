package helper

import android.content.Context
import android.content.SharedPreferences
import app.util.TimeUtils
import com.miroto.mumulibrary.manager.ActivityStackManager
import java.util.Date

/** Counts the quiz's answers per day, right and wrong, for the idiom statistics. */
object AnswerStats {
    const val RIGHT = 1
    const val WRONG = 2

    private val prefs: SharedPreferences
        get() = ActivityStackManager.getApplicationContext().getSharedPreferences("answer_stats", Context.MODE_PRIVATE)

    /** Counts one answer of today: [RIGHT] or [WRONG]. */
    fun record(result: Int) {
        val key = key(Date(), result)
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply()
    }

    fun count(day: Date, result: Int): Int = prefs.getInt(key(day, result), 0)

    private fun key(day: Date, result: Int) = TimeUtils.formatDate(day) + "_" + result
}
