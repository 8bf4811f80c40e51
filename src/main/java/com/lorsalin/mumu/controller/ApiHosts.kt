package com.lorsalin.mumu.controller

/**
 * 网络请求Host
 *
 * The system properties api.adhubBaseUrl and api.newsBaseUrl, read on every call, point the
 * clients at another host (the replacement servers in tests).
 */
object ApiHosts {
    /**
     * 获取 adhubBaseUrl
     *
     * 请求广告地址的URL
     */
    fun getAdhubBaseUrl(): String = System.getProperty("api.adhubBaseUrl") ?: run {
        "http://ad.service.example"
    }

    /**
     * 获取 newsBaseUrl
     *
     * 请求新闻的URL
     */
    fun getNewsBaseUrl(): String = System.getProperty("api.newsBaseUrl") ?: run {
        "http://feed.service.example"
    }

    /**
     * 获取 colliesBaseUrl
     */
    val colliesBaseUrl by lazy {
        "http://content.service.example"
    }
}
