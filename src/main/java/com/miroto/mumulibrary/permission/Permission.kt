/*
 * Result of one permission request. Its flags tell a consumer of a result stream whether this is
 * the final item and whether the whole request succeeded; the defaults make a standalone result
 * both.
 */
package com.miroto.mumulibrary.permission

/**
 * 一个权限的申请结果；last 表示本次申请的最后一项，allGranted 表示本次申请的权限全部获得
 */
class Permission(
    val name: String,
    val granted: Boolean,
    val shouldShowRequestPermissionRationale: Boolean,
    private val last: Boolean = true,
    private val allGranted: Boolean = granted
) {
    fun isLast(): Boolean = last

    fun isAllGranted(): Boolean = allGranted

    /** 被拒绝且不再询问 */
    fun isPermanentlyDenied(): Boolean = !granted && !shouldShowRequestPermissionRationale

    override fun toString(): String =
        "Permission(name=$name, granted=$granted, rationale=$shouldShowRequestPermissionRationale)"
}
