/*
 * Keeps one download at a time in shared state guarded by the object's lock: call and url mark the
 * request in flight, and callback is the listener from the latest download call. Bytes go to a
 * .tmp file that is renamed to the target only when complete, so an existing target means a
 * finished download. The worker thread clears the shared state only if it still owns it, and it
 * reports a result only if its request wasn't cancelled.
 */
package com.miroto.utillibrary.util

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.miroto.mumulibrary.manager.ActivityStackManager
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * 下载一个文件（安装包）到应用的下载目录，回调在主线程。
 * 已下载完的同一地址直接成功；同一地址正在下载时只换回调；cancel 取消当前下载。
 */
object DownloadUtils {
    interface DownloadCallback {
        fun onFailure()
        fun onProgress(progress: Int)
        fun onSuccess(file: File)
    }

    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())
    private var call: Call? = null
    private var url: String? = null
    @Volatile
    private var callback: DownloadCallback? = null

    fun targetFile(url: String): File {
        val context = ActivityStackManager.getApplicationContext()
        val dir = context.getExternalFilesDir("apk") ?: File(context.filesDir, "apk")
        // Example: a URL whose path ends in /app/x.apk is saved as x.apk. A URL with no path
        // segment falls back to download.apk, so all such URLs share one file.
        val name = Uri.parse(url).lastPathSegment?.takeIf { it.isNotBlank() } ?: "download.apk"
        return File(dir, name)
    }

    @Synchronized
    fun download(url: String, callback: DownloadCallback?) {
        this.callback = callback
        val target = targetFile(url)
        if (target.exists()) {
            call?.cancel()
            main.post { callback?.onSuccess(target) }
            return
        }
        // For the same URL while it is still downloading, only the callback was swapped above; the
        // running request keeps going and reports to the new callback.
        if (url == this.url && call?.isCanceled == false) return
        call?.cancel()
        this.url = url
        val newCall = client.newCall(Request.Builder().url(url).build())
        call = newCall
        Thread {
            val ok = try {
                save(newCall, target)
                true
            } catch (e: IOException) {
                false
            }
            // Clears the shared state only if no newer download has replaced this call.
            synchronized(this) { if (call === newCall) { call = null; this.url = null } }
            if (newCall.isCanceled) return@Thread
            // Checked again on the main thread because cancel may run between the post and its
            // execution. It reads this.callback, so a callback swapped in later still gets the
            // result.
            main.post { if (newCall.isCanceled) return@post; if (ok) this.callback?.onSuccess(target) else this.callback?.onFailure() }
        }.start()
    }

    private fun save(call: Call, target: File) {
        call.execute().use { rsp ->
            val body = rsp.body()
            if (!rsp.isSuccessful || body == null) throw IOException("HTTP ${rsp.code()}")
            target.parentFile?.mkdirs()
            val tmp = File(target.path + ".tmp")
            val total = body.contentLength()
            var done = 0L
            var last = -1
            body.byteStream().use { input ->
                tmp.outputStream().use { out ->
                    val buf = ByteArray(8192)
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        out.write(buf, 0, n)
                        done += n
                        if (total > 0) {
                            // Progress is posted only when the whole percent changes; for example,
                            // 500 of 2000 bytes gives 25. With an unknown length (-1), no progress
                            // is posted.
                            val p = (done * 100 / total).toInt()
                            if (p != last) {
                                last = p
                                main.post { if (!call.isCanceled) callback?.onProgress(p) }
                            }
                        }
                    }
                }
            }
            if (!tmp.renameTo(target)) throw IOException("cannot save $target")
        }
    }

    @Synchronized
    fun cancel() {
        call?.cancel()
        call = null
        url = null
    }
}
