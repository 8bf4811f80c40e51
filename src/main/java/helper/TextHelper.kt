package helper

object TextHelper {
    /** The character at [index] of [text]. */
    fun wordAt(text: String, index: Int): CharSequence = text.substring(index, index + 1)
}
