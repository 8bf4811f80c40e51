/*
 * Holds top-level compile-time constants shared across the app: settings store names, a permission
 * request code, and string keys for saved counts, timestamps and flags. Code refers to these by
 * value, so editing a string breaks the link to anything already saved under the old one.
 */
package com.lorsalin.mumu.data.constant

/**
 * SharedPreference 的 name
 */
const val APP_SETTING = "app_setting"
/**
 * A second store name distinct from APP_SETTING, so values kept under it stay separate from the
 * main settings.
 */
const val COLLIES_APP_SETTING = "collies_app_setting"

/**
 * 请求授权权限的id
 */
const val PERMISSIONS_CHECK = 10000

/**
 * 任务中心 激励视频观看次数，用于计算
 */
const val WATCH_VIDEO_COUNT = "watch_video_count"
/**
 * Unlike most values here, this and the next one repeat the constant name in uppercase; string
 * comparison is case-sensitive, so the case must not be normalised.
 */
const val WATCH_VIDEO_AGAIN_TIMER = "WATCH_VIDEO_AGAIN_TIMER"
const val WATCH_VIDEO_RUN_OUT_OF_TIMER = "WATCH_VIDEO_RUN_OUT_OF_TIMER"

const val IS_AREA_ENABLE = "is_area_enable"


/**
 *  启动
 */

// 第一次启动判断
const val FIRST_LAUNCH = "first_launch"
// 点击了启动页的隐私
const val CLICK_LAUNCH_PRIVACY = "click_launch_privacy"
/**
 *  token
 */
const val TOKEN = "token"


/**
 * Also uppercase, matching the constant names exactly.
 */
const val SCRATCH_UPDATE_DATA = "SCRATCH_UPDATE_DATA"
const val SCRATCH_TICKET_DATA_MD5 = "SCRATCH_TICKET_DATA_MD5"


/**
 * 是否提现
 */
const val IS_WITHDRAW = "is_withdraw"

const val VERIFY_FAIL_TIME = "verify_fail_time"

/**
 * 欢迎红包
 */
const val LOGIN_CALLER_WELCOME_RED_PACKET_ON = "login_caller_welcome_red_packet_on"
const val APP_MARKET_COMMENT = "app_market_comment"
const val ALREADY_COMMENTED = "already_commented"

const val NEWS_REWARD_TIMES = "news_reward_times"
const val YILAN_REWARD_TIMES = "yilan_reward_times"
const val COMMON_VIDEO_SHAKE_REWARD_COUNT = "common_video_shake_reward_count"


/**
 * 新闻cache 的过期时间
 */
const val NEWS_CACHE_TIMER_TIME = "news_cache_timer_time"
const val NEWS_CLICK_TO_GET_RED_PACKET_TIPS_COUNT = "news_click_to_get_red_packet_tips_count"
/**
 * yilan cache 的过期时间
 */
const val YILAN_CACHE_TIMER_TIME = "yilan_cache_timer_time"
const val YILAN_CLICK_TO_GET_RED_PACKET_TIPS_COUNT = "yilan_click_to_get_red_packet_tips_count"
/**
 * 字体大小选择
 */
const val FONT_SIZE = "font_size"

const val TODAY_WATCH_SPEECH_VOICE_COUNT = "today_watch_speech_voice_count"
const val LAST_WATCH_VIDEO_TIME = "last_watch_video_time"
const val LAST_WATCH_SPEECH_VOICE_TIME = "last_watch_speech_voice_time"


/**
 *  可选刺激次数
 */
const val OPTIONAL_STIMULATE_COUNT = "optional_stimulate_count"

/**
 * 可选刺激时间
 */
const val OPTIONAL_STIMULATE_TIME = "optional_stimulate_time"


const val TODAY_WITHDRAW_TIMER_DATA = "today_withdraw_timer_data"
const val COMMENT_DIALOG_SHOW_TIME = "comment_dialog_show_time"
const val CLICK_PRIVACY = "click_privacy"
/**
 * Uppercase like the scratch keys above, unlike its lowercase neighbours.
 */
const val CLICK_WELCOME_PACKET = "CLICK_WELCOME_PACKET"




/*
打开日历
 */

const val OPEN_CALENDAR_REMINDER = "open_calendar_reminder"


/*
打开游戏群
 */
const val OPEN_GAME_QQ_GROUP_TIME = "open_game_qq_group_time"
