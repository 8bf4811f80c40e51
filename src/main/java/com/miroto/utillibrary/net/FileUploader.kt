/*
 * Runs the uploads one after another on a new thread for each call. Each upload is a blocking
 * request, and the loop stops at the first file that yields no address.
 */
package com.miroto.utillibrary.net

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.io.IOException

/**
 * 逐个上传文件（multipart 字段 file），服务器以纯文本回答文件的地址。
 * 地址取自系统属性 fileUploader.url。回调在主线程：progress(已完成数, 总数, 百分比)，
 * done(ArrayList<String> 地址)；有一个失败时 done 收到已成功的地址。
 */
object FileUploader {
    const val DEFAULT_URL = "http://upload.service.example/upload"

    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    fun uploadFiles(files: List<File>, progress: (Int, Int, Int) -> Unit, done: (Any) -> Unit) {
        // Copied so that later changes to the caller's list don't affect the running loop.
        val snapshot = files.toList()
        Thread {
            val urls = ArrayList<String>()
            for ((i, file) in snapshot.withIndex()) {
                val url = upload(file) ?: break
                urls.add(url)
                // Example: with four files, the callback gets (2, 4, 50) after the second upload.
                main.post { progress(i + 1, snapshot.size, (i + 1) * 100 / snapshot.size) }
            }
            main.post { done(urls) }
        }.start()
    }

    private fun upload(file: File): String? {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, RequestBody.create(MediaType.parse("application/octet-stream"), file))
            .build()
        val request = Request.Builder().url(System.getProperty("fileUploader.url") ?: DEFAULT_URL).post(body).build()
        // Only a successful reply with a non-blank body counts. Any other reply, or an
        // IOException, yields null, and null ends the loop in uploadFiles.
        return try {
            client.newCall(request).execute().use { rsp ->
                if (rsp.isSuccessful) rsp.body()?.string()?.trim()?.takeIf { it.isNotEmpty() } else null
            }
        } catch (e: IOException) {
            null
        }
    }
}
