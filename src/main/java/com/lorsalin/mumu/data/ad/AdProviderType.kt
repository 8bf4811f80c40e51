package com.lorsalin.mumu.data.ad

/**
 * 广告提供商，type 为 TogetherAd 中的提供商键
 */
enum class AdProviderType(val type: String) {
    GDT("gdt"),
    CSJ("csj"),
    KS("ks"),
    BAIDU("baidu")
}
