/*
 * Where the login screen was opened from; WelcomePacket is the only source.
 */
package com.lorsalin.mumu.data.enums

/**
 * 打开登录页的来源
 */
enum class LoginCallerType {
    WelcomePacket
}
