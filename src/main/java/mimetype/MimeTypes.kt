/*
 * Classifies a MIME type into the numeric media codes by its prefix; imageType returns the code
 * that typeOf gives images.
 */
package mimetype

/** 媒体类型：0 其他，1 图片，2 视频，3 音频 */
object MimeTypes {
    fun imageType(): Int = 1

    /**
     * For example, "image/png" gives 1, while null or "text/plain" gives 0.
     */
    fun typeOf(mimeType: String?): Int = when {
        mimeType == null -> 0
        mimeType.startsWith("image") -> 1
        mimeType.startsWith("video") -> 2
        mimeType.startsWith("audio") -> 3
        else -> 0
    }
}
