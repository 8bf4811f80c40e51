package countdown

/**
 * What a tick of [CountDownCenter] hands its observers.
 */
class CountDownEvent {
    /** Adapter positions (inclusive) whose countdowns are to be redrawn. */
    class PositionRange(val start: Int, val end: Int)
}
