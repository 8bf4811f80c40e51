package countdown

/**
 * A countdown of the given seconds from now; the remaining time is read from the clock.
 */
class CountDownTask(seconds: Long) {
    private val endAt = System.currentTimeMillis() + seconds * 1000L

    val remainingTime: Long
        get() = maxOf(0L, (endAt - System.currentTimeMillis() + 999L) / 1000L)
}
