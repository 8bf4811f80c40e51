// Replacement for the Downloader library: one download request.
package com.download.library

import android.content.Context

open class DownloadTask(open val url: String) {
    var context: Context? = null
    var isQuickProgress = false
    var isForceDownload = false
    var downloadListenerAdapter: DownloadListenerAdapter? = null
}
