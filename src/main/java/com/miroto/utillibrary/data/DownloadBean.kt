package com.miroto.utillibrary.data

import com.download.library.DownloadTask

/**
 * 一个下载任务：名称、图标和地址
 */
class DownloadBean(val name: String, val iconUrl: String, url: String) : DownloadTask(url)
