// Replacement for the Downloader library: download result callback.
package com.download.library

import android.net.Uri

open class DownloadListenerAdapter {
    /** Called on the main thread when the download ends; [throwable] is null on success. */
    open fun onResult(throwable: Throwable?, uri: Uri, url: String, extra: Extra?): Boolean = false
}
