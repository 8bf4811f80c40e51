package com.lorsalin.mumu.controller

/**
 * 网络请求Host
 */
object ApiHosts {
    /**
     * 获取 adhubBaseUrl
     *
     * 请求广告地址的URL
     */
    val adhubBaseUrl by lazy {
        "http://ad.service.example"
    }

    /**
     * 获取 newsBaseUrl
     *
     * 请求新闻的URL
     */
    val newsBaseUrl by lazy {
        "http://feed.service.example"
    }

    /**
     * 获取 colliesBaseUrl
     */
    val colliesBaseUrl by lazy {
        "http://content.service.example"
    }
}
