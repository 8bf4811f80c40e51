/*
 * Maps launch outcomes to integer codes: each failure is the negative of its matching success, and
 * timeout is zero.
 */
package com.lorsalin.mumu.data.enums

enum class LaunchResType(val type: Int) {
    /**
     *  启动失败
     */
    AD_CAMP_FAIL(-1),

    USER_INFO_FAIL(-2),


    USER_ACCOUNT_FAIL(-3),

    USER_ANSWER_FAIL(-4),

    /**
     *  启动超时
     */
    TIME_OUT(0),

    /**
     *  启动成功
     */
    AD_CAMP_OK(1),

    USER_INFO_OK(2),

    USER_ACCOUNT_OK(3),

    USER_ANSWER_OK(4),

}
