// Replacement for the Downloader library: downloads a task's URL with OkHttp on a worker thread into
// the app's download folder and reports the result on the main thread.
package com.download.library

import android.net.Uri
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

class DownloadImpl private constructor() {
    private val client = OkHttpClient()
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    fun enqueue(task: DownloadTask) {
        val context = task.context ?: throw IllegalArgumentException("context is null")
        val dir = context.getExternalFilesDir("Download") ?: File(context.filesDir, "Download")
        // The task's quick-progress and force-download flags are never read, and only the final
        // result is reported. The Downloader library instead honours those flags and reports
        // progress while the file arrives.
        executor.execute {
            var file: File? = null
            var error: Throwable? = null
            try {
                client.newCall(Request.Builder().url(task.url).build()).execute().use { rsp ->
                    val body = rsp.body()
                    if (!rsp.isSuccessful || body == null) throw IOException("HTTP ${rsp.code()} for ${task.url}")
                    dir.mkdirs()
                    val name = Uri.parse(task.url).lastPathSegment?.takeIf { it.isNotBlank() } ?: "download.bin"
                    val target = File(dir, name)
                    body.byteStream().use { input -> target.outputStream().use { input.copyTo(it) } }
                    file = target
                }
            } catch (e: Throwable) {
                error = e
            }
            main.post {
                val done = file
                val uri = if (done != null) Uri.fromFile(done) else Uri.EMPTY
                task.downloadListenerAdapter?.onResult(error, uri, task.url, Extra(task.url, done, done?.length() ?: 0L))
            }
        }
    }

    companion object {
        private val instance = DownloadImpl()

        @JvmStatic
        fun getInstance(): DownloadImpl = instance
    }
}
