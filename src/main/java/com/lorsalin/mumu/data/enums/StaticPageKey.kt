/*
 * The value strings must match the config's PageKey exactly, so a constant can be renamed but its
 * value cannot be changed.
 */
package com.lorsalin.mumu.data.enums

/**
 * 静态页面，value 为全局配置 AppStaticPage 中的 PageKey
 */
enum class StaticPageKey(val value: String) {
    UserAgreement("USER_AGREEMENT"),
    PrivacyAgreement("PRIVACY_AGREEMENT"),
    Tutorial("TUTORIAL"),
    Faq("FAQ"),
    AboutUs("ABOUT_US"),
    DeleteAccount("DELETE_ACCOUNT")
}
