/*
 * Maps each layout resource name to the int ID that Android calls such as setContentView and
 * LayoutInflater.inflate take. The class has no methods and no instance state, only static final
 * int fields, so callers just read a field and pass its value to the resources system. That system
 * finds the matching layout in the packaged resource table, so each value here must agree with
 * that table for the right view tree to be inflated. The values have no gaps, rising by one from
 * 0x7f0c0000 to 0x7f0c02c8, which gives 713 distinct IDs.
 */
package com.lorsalin.mumu;

/**
 * The class is final and its constructor private, so it can't be subclassed or instantiated, and
 * the static fields are its only use. Each field is a static final int with a constant
 * initializer, which makes it a compile-time constant: javac copies the value into every class
 * that reads it. A value changed here therefore reaches those classes only when they are
 * recompiled too. Until then they keep the old number and may inflate the wrong layout or fail the
 * lookup.
 */
public final class R$layout {
    /**
     * In the standard Android resource ID form 0xPPTTEEEE, the top byte (0x7f) is the package byte
     * and the next byte (0x0c) is the type byte, the same for every field here. The low 16 bits
     * are the entry index, 0 for this first field. As a decimal int the value is 127 × 16777216 +
     * 12 × 65536 = 2131492864, which is the number a debugger or log prints for it.
     */
    public static final int _xpopup_adapter_text = 0x7f0c0000;
    public static final int _xpopup_adapter_text_match = 0x7f0c0001;
    public static final int _xpopup_attach_impl_list = 0x7f0c0002;
    public static final int _xpopup_attach_popup_view = 0x7f0c0003;
    public static final int _xpopup_bottom_impl_list = 0x7f0c0004;
    /**
     * Each value's low 16 bits equal the number of fields above it. This one is 0x0005 because
     * five fields (indices 0 to 4) come first. That one-step rise holds through the whole class,
     * so the index of any field can be read straight off its hex value.
     */
    public static final int _xpopup_bottom_popup_view = 0x7f0c0005;
    public static final int _xpopup_center_impl_confirm = 0x7f0c0006;
    public static final int _xpopup_center_impl_list = 0x7f0c0007;
    public static final int _xpopup_center_impl_loading = 0x7f0c0008;
    public static final int _xpopup_center_popup_view = 0x7f0c0009;
    /**
     * The entry index here is 0x0a, that is 10, matching the ten _xpopup_ fields above it. As with
     * every field in the class, the value is a compile-time constant, so it can also serve as a
     * case label in a switch on a layout ID.
     */
    public static final int _xpopup_divider = 0x7f0c000a;
    public static final int _xpopup_drawer_popup_view = 0x7f0c000b;
    public static final int _xpopup_fullscreen_popup_view = 0x7f0c000c;
    public static final int _xpopup_image_viewer_popup_view = 0x7f0c000d;
    /**
     * This field and the next one differ only by an underscore in their names, yet they are
     * separate resources with IDs 0x7f0c000e and 0x7f0c000f. Code that picks the wrong one still
     * compiles and simply inflates the other layout, so check the exact spelling when referencing
     * either.
     */
    public static final int _xpopup_part_shadow_popup_view = 0x7f0c000e;
    public static final int _xpopup_partshadow_popup_view = 0x7f0c000f;
    /**
     * Names run in ascending character order, and '_' (95) sorts before 'a' (97). That is why the
     * sixteen _xpopup_ fields take indices 0 to 15 and this first abc_ field gets index 0x10, that
     * is 16.
     */
    public static final int abc_action_bar_title_item = 0x7f0c0010;
    public static final int abc_action_bar_up_container = 0x7f0c0011;
    public static final int abc_action_menu_item_layout = 0x7f0c0012;
    public static final int abc_action_menu_layout = 0x7f0c0013;
    public static final int abc_action_mode_bar = 0x7f0c0014;
    public static final int abc_action_mode_close_item_material = 0x7f0c0015;
    public static final int abc_activity_chooser_view = 0x7f0c0016;
    public static final int abc_activity_chooser_view_list_item = 0x7f0c0017;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0c0018;
    /**
     * Within the abc_ block the order still follows the characters after the shared prefix.
     * "abc_alert_dialog_material" lands between "..._button_bar_material" (0x18) and
     * "..._title_material" (0x1a) because 'm' falls between 'b' and 't'. Adding or removing a name
     * would move the indices of every later field.
     */
    public static final int abc_alert_dialog_material = 0x7f0c0019;
    public static final int abc_alert_dialog_title_material = 0x7f0c001a;
    public static final int abc_cascading_menu_item_layout = 0x7f0c001b;
    public static final int abc_dialog_title_material = 0x7f0c001c;
    public static final int abc_expanded_menu_layout = 0x7f0c001d;
    public static final int abc_list_menu_item_checkbox = 0x7f0c001e;
    public static final int abc_list_menu_item_icon = 0x7f0c001f;
    public static final int abc_list_menu_item_layout = 0x7f0c0020;
    public static final int abc_list_menu_item_radio = 0x7f0c0021;
    public static final int abc_popup_menu_header_item_layout = 0x7f0c0022;
    public static final int abc_popup_menu_item_layout = 0x7f0c0023;
    public static final int abc_screen_content_include = 0x7f0c0024;
    public static final int abc_screen_simple = 0x7f0c0025;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0026;
    public static final int abc_screen_toolbar = 0x7f0c0027;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0028;
    public static final int abc_search_view = 0x7f0c0029;
    public static final int abc_select_dialog_material = 0x7f0c002a;
    public static final int abc_tooltip = 0x7f0c002b;
    /**
     * Index 0x2c (44) follows abc_tooltip at 0x2b (43). After "ab", the 'c' (99) of "abc" sorts
     * before the 's' (115) of "abs", so every abc_ field ends before this one.
     */
    public static final int abstract_simple_list = 0x7f0c002c;
    public static final int activity_ad_list_pceggs = 0x7f0c002d;
    public static final int activity_clip_image = 0x7f0c002e;
    public static final int activity_fragment_attach = 0x7f0c002f;
    public static final int activity_image_select = 0x7f0c0030;
    public static final int activity_launcher = 0x7f0c0031;
    public static final int activity_mnimage_browser = 0x7f0c0032;
    public static final int activity_preview = 0x7f0c0033;
    /**
     * Nothing in this table checks that a layout is suited to an activity, fragment or list item.
     * Passing any field where another is expected still compiles, because every field is a plain
     * int. Only the runtime inflation shows whether the view tree has the child views the caller
     * later looks up.
     */
    public static final int activity_simulate = 0x7f0c0034;
    public static final int activity_xw_web = 0x7f0c0035;
    public static final int adapter_camera = 0x7f0c0036;
    public static final int adapter_common = 0x7f0c0037;
    public static final int adapter_daily_task = 0x7f0c0038;
    public static final int adapter_folder = 0x7f0c0039;
    public static final int adapter_images_item = 0x7f0c003a;
    public static final int adapter_more = 0x7f0c003b;
    public static final int adapter_more_task = 0x7f0c003c;
    public static final int adapter_rank = 0x7f0c003d;
    public static final int adapter_sign_in = 0x7f0c003e;
    /**
     * This ID (0x3f) is unrelated to moku_answer_item further down (0x11f), even though the names
     * share a suffix. The two fields are independent entries, so code must use the prefixed or
     * unprefixed name to get the intended layout.
     */
    public static final int answer_item = 0x7f0c003f;
    public static final int applog_activity_simulate = 0x7f0c0040;
    public static final int banner = 0x7f0c0041;
    public static final int base_container = 0x7f0c0042;
    /**
     * Three fields with load-more names sit in this class under separate IDs: this one at 0x43,
     * load_more at 0x102, and ttdp_view_loadmore at 0x250. The differing underscores and prefixes
     * are part of each name, and swapping them selects a different layout.
     */
    public static final int brvah_quick_view_load_more = 0x7f0c0043;
    public static final int bubble_text = 0x7f0c0044;
    public static final int capture = 0x7f0c0045;
    public static final int chengyu_statics_fragment = 0x7f0c0046;
    /**
     * container (0x47) and base_container (0x42) are two entries. Because 'b' sorts before 'c',
     * base_container comes first despite being the longer name, which shows that ordering goes by
     * characters and not by length.
     */
    public static final int container = 0x7f0c0047;
    public static final int custom_dialog = 0x7f0c0048;
    public static final int custom_nodata = 0x7f0c0049;
    public static final int custom_user_hobby = 0x7f0c004a;
    public static final int cyjl_activity = 0x7f0c004b;
    public static final int cytk_item = 0x7f0c004c;
    public static final int date_picker = 0x7f0c004d;
    public static final int default_root = 0x7f0c004e;
    /**
     * The fifteen design_ fields occupy indices 0x4f through 0x5d without a break. A reference to
     * any name absent from this list fails at compile time rather than at runtime, which is the
     * main protection the constants give over raw integers.
     */
    public static final int design_bottom_navigation_item = 0x7f0c004f;
    public static final int design_bottom_sheet_dialog = 0x7f0c0050;
    public static final int design_layout_snackbar = 0x7f0c0051;
    public static final int design_layout_snackbar_include = 0x7f0c0052;
    public static final int design_layout_tab_icon = 0x7f0c0053;
    public static final int design_layout_tab_text = 0x7f0c0054;
    public static final int design_menu_item_action_area = 0x7f0c0055;
    public static final int design_navigation_item = 0x7f0c0056;
    public static final int design_navigation_item_header = 0x7f0c0057;
    public static final int design_navigation_item_separator = 0x7f0c0058;
    public static final int design_navigation_item_subheader = 0x7f0c0059;
    public static final int design_navigation_menu = 0x7f0c005a;
    public static final int design_navigation_menu_item = 0x7f0c005b;
    public static final int design_text_input_end_icon = 0x7f0c005c;
    public static final int design_text_input_start_icon = 0x7f0c005d;
    public static final int dialog_alipay_settings = 0x7f0c005e;
    public static final int dialog_comment = 0x7f0c005f;
    /**
     * There is no dialog_exit_packet field without the trailing 2, and likewise only
     * dialog_welcome_packet2 and dialog_welcome_packet_to_login exist further down. A reference to
     * the unsuffixed names will not compile against this class.
     */
    public static final int dialog_exit_packet2 = 0x7f0c0060;
    public static final int dialog_grid = 0x7f0c0061;
    public static final int dialog_iv_tips = 0x7f0c0062;
    public static final int dialog_list = 0x7f0c0063;
    public static final int dialog_lucky_wheel_reward = 0x7f0c0064;
    public static final int dialog_lucky_wheel_reward_watch_video = 0x7f0c0065;
    public static final int dialog_permission = 0x7f0c0066;
    public static final int dialog_picture_download = 0x7f0c0067;
    public static final int dialog_privacy_agreement = 0x7f0c0068;
    public static final int dialog_prize = 0x7f0c0069;
    public static final int dialog_qr_new = 0x7f0c006a;
    public static final int dialog_rule = 0x7f0c006b;
    public static final int dialog_scratch_ticket_gold_coin_reward = 0x7f0c006c;
    public static final int dialog_scratch_ticket_reward = 0x7f0c006d;
    public static final int dialog_scratch_ticket_rule = 0x7f0c006e;
    public static final int dialog_scratch_ticket_withdraw_ticket_reward = 0x7f0c006f;
    /**
     * dialog_share2 (0x70) sorts before dialog_share_new (0x71) because the character '2' (50) is
     * lower than '_' (95). The same rule explains many of the numbered-versus-suffixed pairs in
     * this table.
     */
    public static final int dialog_share2 = 0x7f0c0070;
    public static final int dialog_share_new = 0x7f0c0071;
    public static final int dialog_speech_voice_tips = 0x7f0c0072;
    public static final int dialog_suggestion = 0x7f0c0073;
    public static final int dialog_timer_reward_gold_coin = 0x7f0c0074;
    public static final int dialog_update = 0x7f0c0075;
    public static final int dialog_verify_code = 0x7f0c0076;
    public static final int dialog_video_loading = 0x7f0c0077;
    public static final int dialog_view = 0x7f0c0078;
    public static final int dialog_watch_video_sign_in = 0x7f0c0079;
    public static final int dialog_wechat_settings = 0x7f0c007a;
    public static final int dialog_welcome_packet2 = 0x7f0c007b;
    public static final int dialog_welcome_packet_to_login = 0x7f0c007c;
    /**
     * The eight dkplayer_layout_ fields hold the consecutive indices 0x7d to 0x84. They are kept
     * together only by the shared prefix and the ordering rule, not by any grouping in the code.
     */
    public static final int dkplayer_layout_complete_view = 0x7f0c007d;
    public static final int dkplayer_layout_error_view = 0x7f0c007e;
    public static final int dkplayer_layout_gesture_control_view = 0x7f0c007f;
    public static final int dkplayer_layout_live_control_view = 0x7f0c0080;
    public static final int dkplayer_layout_prepare_view = 0x7f0c0081;
    public static final int dkplayer_layout_standard_controller = 0x7f0c0082;
    public static final int dkplayer_layout_title_view = 0x7f0c0083;
    public static final int dkplayer_layout_vod_control_view = 0x7f0c0084;
    public static final int download_confirm_dialog = 0x7f0c0085;
    public static final int dy_dialog_alert_layout = 0x7f0c0086;
    public static final int dy_dialog_exit_gridview_item = 0x7f0c0087;
    public static final int dy_dialog_exit_recommend_layout = 0x7f0c0088;
    public static final int dy_dialog_loading_layout = 0x7f0c0089;
    public static final int dy_game_bottom_layout = 0x7f0c008a;
    public static final int dy_helper_float_panel_layout = 0x7f0c008b;
    public static final int dy_notification_layout = 0x7f0c008c;
    public static final int dy_play_game_activity = 0x7f0c008d;
    public static final int dy_webview_activity = 0x7f0c008e;
    public static final int dy_webview_fragment = 0x7f0c008f;
    /**
     * This field and float_window_task_record (0x91) are two separate layouts whose IDs differ by
     * one. That closeness comes only from name order and implies no link between the two
     * resources.
     */
    public static final int float_window_game_qq_group = 0x7f0c0090;
    public static final int float_window_task_record = 0x7f0c0091;
    public static final int fragment_abstract_list = 0x7f0c0092;
    public static final int fragment_balance_record = 0x7f0c0093;
    public static final int fragment_chengyu_list = 0x7f0c0094;
    public static final int fragment_dialog_custom = 0x7f0c0095;
    public static final int fragment_feedback = 0x7f0c0096;
    public static final int fragment_feedback_log_list = 0x7f0c0097;
    /**
     * Only the suffixed name fragment_login2 exists here; there is no fragment_login field. The
     * same holds for fragment_withdraw2 and fragment_withdraw_state2 below, so references must
     * carry the digit.
     */
    public static final int fragment_login2 = 0x7f0c0098;
    public static final int fragment_lucky_wheel = 0x7f0c0099;
    public static final int fragment_main = 0x7f0c009a;
    public static final int fragment_message = 0x7f0c009b;
    public static final int fragment_mine = 0x7f0c009c;
    public static final int fragment_my_game_record = 0x7f0c009d;
    public static final int fragment_news = 0x7f0c009e;
    public static final int fragment_news_detail = 0x7f0c009f;
    public static final int fragment_privacy_setting = 0x7f0c00a0;
    public static final int fragment_read_news_to_earn_hs = 0x7f0c00a1;
    public static final int fragment_recommend = 0x7f0c00a2;
    public static final int fragment_scratch_ticket = 0x7f0c00a3;
    public static final int fragment_scratch_ticket_detail = 0x7f0c00a4;
    public static final int fragment_setting = 0x7f0c00a5;
    /**
     * fragment_task_center (0xa6) and fragment_task_center_new (0xa7) are both present as distinct
     * resources. Choosing one does not fall back to the other: each ID inflates only its own
     * layout.
     */
    public static final int fragment_task_center = 0x7f0c00a6;
    public static final int fragment_task_center_new = 0x7f0c00a7;
    public static final int fragment_task_daily_watch_video_rule = 0x7f0c00a8;
    public static final int fragment_tbs_webview = 0x7f0c00a9;
    public static final int fragment_user_info_modify = 0x7f0c00aa;
    public static final int fragment_watch_video_to_earn_ks = 0x7f0c00ab;
    public static final int fragment_withdraw2 = 0x7f0c00ac;
    public static final int fragment_withdraw_jfq = 0x7f0c00ad;
    public static final int fragment_withdraw_record = 0x7f0c00ae;
    public static final int fragment_withdraw_state2 = 0x7f0c00af;
    public static final int fragment_xian_wan_game_list = 0x7f0c00b0;
    public static final int fragment_xw_page = 0x7f0c00b1;
    /**
     * gv_filter_image is index 0xb2 (178). Every field from here on also keeps the package and
     * type bytes 0x7f0c, so comparing two IDs with < or > orders them by name within this class
     * only.
     */
    public static final int gv_filter_image = 0x7f0c00b2;
    public static final int ibx_activity_fragment = 0x7f0c00b3;
    public static final int ibx_activity_main = 0x7f0c00b4;
    public static final int ibx_activity_web = 0x7f0c00b5;
    public static final int include_no_data = 0x7f0c00b6;
    public static final int item_balance_record = 0x7f0c00b7;
    public static final int item_bottom_bar = 0x7f0c00b8;
    public static final int item_daily_task2_grid = 0x7f0c00b9;
    public static final int item_ell_bottom = 0x7f0c00ba;
    public static final int item_expand_collapse = 0x7f0c00bb;
    /**
     * item_loading (0xbc) and item_loading_new (0xbd) are separate entries. Code that switches
     * between them must name each one explicitly, since neither value can be derived from the
     * other.
     */
    public static final int item_loading = 0x7f0c00bc;
    public static final int item_loading_new = 0x7f0c00bd;
    public static final int item_lucky_wheel_record = 0x7f0c00be;
    public static final int item_material = 0x7f0c00bf;
    public static final int item_material_only_icon = 0x7f0c00c0;
    public static final int item_message = 0x7f0c00c1;
    public static final int item_more_task2 = 0x7f0c00c2;
    /**
     * item_news_1, item_news_2 and item_news_3 hold 0xc3, 0xc4 and 0xc5. The values happen to step
     * with the suffix here, but the suffix is only part of the name, and another name that sorted
     * between them would break any arithmetic based on it.
     */
    public static final int item_news_1 = 0x7f0c00c3;
    public static final int item_news_2 = 0x7f0c00c4;
    public static final int item_news_3 = 0x7f0c00c5;
    public static final int item_news_channel = 0x7f0c00c6;
    public static final int item_news_detail2 = 0x7f0c00c7;
    public static final int item_news_detail_title_divider = 0x7f0c00c8;
    public static final int item_normal = 0x7f0c00c9;
    public static final int item_read_notify = 0x7f0c00ca;
    public static final int item_recommend = 0x7f0c00cb;
    public static final int item_scratch_grid_view = 0x7f0c00cc;
    public static final int item_scratch_ticket = 0x7f0c00cd;
    public static final int item_task_earn_grid = 0x7f0c00ce;
    public static final int item_watch_video_grid = 0x7f0c00cf;
    public static final int item_withdraw_choose_num_grid2 = 0x7f0c00d0;
    public static final int item_withdraw_condition2 = 0x7f0c00d1;
    public static final int item_withdraw_record2 = 0x7f0c00d2;
    public static final int layout_icon_round_corner_progress_bar = 0x7f0c00d3;
    /**
     * The unsuffixed layout_native_view_csj (0xd4) comes before its four _simple_N variants (0xd5
     * to 0xd8). In the same way, layout_native_view_gdt (0xd9) precedes its variants (0xda to
     * 0xdd), because a shorter prefix sorts before its own extensions.
     */
    public static final int layout_native_view_csj = 0x7f0c00d4;
    public static final int layout_native_view_csj_simple_1 = 0x7f0c00d5;
    public static final int layout_native_view_csj_simple_2 = 0x7f0c00d6;
    public static final int layout_native_view_csj_simple_3 = 0x7f0c00d7;
    public static final int layout_native_view_csj_simple_4 = 0x7f0c00d8;
    public static final int layout_native_view_gdt = 0x7f0c00d9;
    public static final int layout_native_view_gdt_simple_1 = 0x7f0c00da;
    public static final int layout_native_view_gdt_simple_2 = 0x7f0c00db;
    public static final int layout_native_view_gdt_simple_3 = 0x7f0c00dc;
    public static final int layout_native_view_gdt_simple_4 = 0x7f0c00dd;
    public static final int layout_prize = 0x7f0c00de;
    public static final int layout_round_corner_progress_bar = 0x7f0c00df;
    /**
     * The splash skip view names end in simple1, simple2 and simple3, with no underscore before
     * the digit, unlike the _simple_1 style just above. Identifiers must match exactly, so mixing
     * the two styles causes a compile error.
     */
    public static final int layout_splash_skip_view_simple1 = 0x7f0c00e0;
    public static final int layout_splash_skip_view_simple2 = 0x7f0c00e1;
    public static final int layout_splash_skip_view_simple3 = 0x7f0c00e2;
    /**
     * layout_tab (0xe3) is followed by its five suffixed forms, bottom, left, right, segment and
     * top, in that character order, up to 0xe8. layout_text_round_corner_progress_bar then takes
     * 0xe9 because "tab" sorts before "tex".
     */
    public static final int layout_tab = 0x7f0c00e3;
    public static final int layout_tab_bottom = 0x7f0c00e4;
    public static final int layout_tab_left = 0x7f0c00e5;
    public static final int layout_tab_right = 0x7f0c00e6;
    public static final int layout_tab_segment = 0x7f0c00e7;
    public static final int layout_tab_top = 0x7f0c00e8;
    public static final int layout_text_round_corner_progress_bar = 0x7f0c00e9;
    public static final int list_item_setting_header = 0x7f0c00ea;
    public static final int list_item_setting_normal = 0x7f0c00eb;
    public static final int live_init_progress_dialog = 0x7f0c00ec;
    /**
     * The lkxs_ fields run from 0xed to 0x101, twenty-one entries, crossing from a two-digit to a
     * three-digit low index without any change to the high bytes. The 16-bit entry field allows up
     * to 65536 indices, far more than the 713 used.
     */
    public static final int lkxs_aty_crop = 0x7f0c00ed;
    public static final int lkxs_aty_main = 0x7f0c00ee;
    public static final int lkxs_aty_picker = 0x7f0c00ef;
    public static final int lkxs_aty_preview_pic = 0x7f0c00f0;
    public static final int lkxs_aty_preview_video = 0x7f0c00f1;
    public static final int lkxs_aty_web = 0x7f0c00f2;
    public static final int lkxs_dialog_btn_no = 0x7f0c00f3;
    public static final int lkxs_dialog_btn_one = 0x7f0c00f4;
    public static final int lkxs_dialog_btn_two = 0x7f0c00f5;
    public static final int lkxs_dialog_net_timeout = 0x7f0c00f6;
    public static final int lkxs_view_circle_loading = 0x7f0c00f7;
    public static final int lkxs_view_dir_item = 0x7f0c00f8;
    public static final int lkxs_view_network_disable = 0x7f0c00f9;
    public static final int lkxs_view_page_preview_pic = 0x7f0c00fa;
    public static final int lkxs_view_pic_item = 0x7f0c00fb;
    public static final int lkxs_view_picker_loading = 0x7f0c00fc;
    public static final int lkxs_view_takephoto_item = 0x7f0c00fd;
    public static final int lkxs_view_takevideo_item = 0x7f0c00fe;
    public static final int lkxs_view_video_item = 0x7f0c00ff;
    public static final int lkxs_view_web = 0x7f0c0100;
    public static final int lkxs_view_welcome = 0x7f0c0101;
    public static final int load_more = 0x7f0c0102;
    /**
     * md_ fields take 0x103 to 0x112. Each remains a plain int at runtime, so mixing one of these
     * into a call that expects an ID from a different resource type compiles, but the lookup then
     * fails or returns a different resource.
     */
    public static final int md_datetime_picker_date = 0x7f0c0103;
    public static final int md_datetime_picker_pager = 0x7f0c0104;
    public static final int md_datetime_picker_time = 0x7f0c0105;
    public static final int md_dialog_base = 0x7f0c0106;
    public static final int md_dialog_base_bottomsheet = 0x7f0c0107;
    public static final int md_dialog_base_no_buttons = 0x7f0c0108;
    public static final int md_dialog_stub_buttons = 0x7f0c0109;
    public static final int md_dialog_stub_input = 0x7f0c010a;
    public static final int md_dialog_stub_message = 0x7f0c010b;
    public static final int md_dialog_stub_recyclerview = 0x7f0c010c;
    public static final int md_dialog_stub_scrollview = 0x7f0c010d;
    public static final int md_dialog_stub_title = 0x7f0c010e;
    public static final int md_griditem = 0x7f0c010f;
    public static final int md_listitem = 0x7f0c0110;
    public static final int md_listitem_multichoice = 0x7f0c0111;
    public static final int md_listitem_singlechoice = 0x7f0c0112;
    public static final int microtalk_loading_empty = 0x7f0c0113;
    public static final int microtalk_loading_error = 0x7f0c0114;
    public static final int microtalk_loading_load = 0x7f0c0115;
    public static final int mn_image_browser_item_show_image = 0x7f0c0116;
    public static final int mob_authorize_dialog = 0x7f0c0117;
    /**
     * The moku_ block spans 0x118 to 0x147, forty-eight fields. The next name, month_grid_header
     * (0x148), follows it because "mok" sorts before "mon".
     */
    public static final int moku_activity_audit = 0x7f0c0118;
    public static final int moku_activity_base = 0x7f0c0119;
    public static final int moku_activity_main = 0x7f0c011a;
    public static final int moku_activity_my_participate_in = 0x7f0c011b;
    public static final int moku_activity_qqcustomer = 0x7f0c011c;
    public static final int moku_activity_usage_tips = 0x7f0c011d;
    public static final int moku_activity_video = 0x7f0c011e;
    public static final int moku_answer_item = 0x7f0c011f;
    public static final int moku_anysc_http_loading = 0x7f0c0120;
    public static final int moku_base_pull_to_refresh_view = 0x7f0c0121;
    public static final int moku_basic_infomation = 0x7f0c0122;
    public static final int moku_checkbox_is_not_show_submit_task_tip = 0x7f0c0123;
    public static final int moku_child_process_content = 0x7f0c0124;
    public static final int moku_child_process_desc = 0x7f0c0125;
    public static final int moku_comment_copy_item = 0x7f0c0126;
    public static final int moku_custom_dialog_layout = 0x7f0c0127;
    public static final int moku_custom_guide_dialog_layout = 0x7f0c0128;
    public static final int moku_dialog_guide = 0x7f0c0129;
    public static final int moku_dialog_suspend = 0x7f0c012a;
    /**
     * The name moku_eastytask_detai is spelled exactly as it appears here. Code must use that
     * spelling to reach index 0x12b.
     */
    public static final int moku_eastytask_detai = 0x7f0c012b;
    public static final int moku_follow_up_view = 0x7f0c012c;
    public static final int moku_form_audit = 0x7f0c012d;
    public static final int moku_fragment_pull_refresh_view = 0x7f0c012e;
    public static final int moku_fragment_to_be_completed = 0x7f0c012f;
    public static final int moku_gametask_detail = 0x7f0c0130;
    public static final int moku_gap_filling_input_item = 0x7f0c0131;
    public static final int moku_grid_image = 0x7f0c0132;
    public static final int moku_grid_item_tag = 0x7f0c0133;
    public static final int moku_image_options = 0x7f0c0134;
    public static final int moku_input_item = 0x7f0c0135;
    public static final int moku_item_my_part_in = 0x7f0c0136;
    public static final int moku_item_taskdata_list = 0x7f0c0137;
    public static final int moku_layout_refresh_footer = 0x7f0c0138;
    public static final int moku_masking_button = 0x7f0c0139;
    public static final int moku_process_module = 0x7f0c013a;
    public static final int moku_progressbar = 0x7f0c013b;
    public static final int moku_screenshot_audit = 0x7f0c013c;
    public static final int moku_screenshot_submit = 0x7f0c013d;
    public static final int moku_status_empty_view = 0x7f0c013e;
    public static final int moku_task_arbitration = 0x7f0c013f;
    public static final int moku_task_arbitrationinfo = 0x7f0c0140;
    public static final int moku_task_cpa_group_rv_item = 0x7f0c0141;
    public static final int moku_task_cpa_group_view = 0x7f0c0142;
    public static final int moku_task_desc_module = 0x7f0c0143;
    public static final int moku_task_detail = 0x7f0c0144;
    public static final int moku_task_reward_detail = 0x7f0c0145;
    public static final int moku_tcustomer_service = 0x7f0c0146;
    public static final int moku_titleview_layout = 0x7f0c0147;
    public static final int month_grid_header = 0x7f0c0148;
    public static final int month_grid_item = 0x7f0c0149;
    /**
     * mtrl_ entries fill 0x14a to 0x15b with the alert, calendar and snackbar names, then 0x15c to
     * 0x165 with the picker names. Their values, like all the others, are set by name order and
     * not by role.
     */
    public static final int mtrl_alert_dialog = 0x7f0c014a;
    public static final int mtrl_alert_dialog_actions = 0x7f0c014b;
    public static final int mtrl_alert_dialog_title = 0x7f0c014c;
    public static final int mtrl_alert_select_dialog_item = 0x7f0c014d;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c014e;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c014f;
    public static final int mtrl_calendar_day = 0x7f0c0150;
    public static final int mtrl_calendar_day_of_week = 0x7f0c0151;
    public static final int mtrl_calendar_days_of_week = 0x7f0c0152;
    public static final int mtrl_calendar_horizontal = 0x7f0c0153;
    public static final int mtrl_calendar_month = 0x7f0c0154;
    public static final int mtrl_calendar_month_labeled = 0x7f0c0155;
    public static final int mtrl_calendar_month_navigation = 0x7f0c0156;
    public static final int mtrl_calendar_months = 0x7f0c0157;
    public static final int mtrl_calendar_vertical = 0x7f0c0158;
    public static final int mtrl_calendar_year = 0x7f0c0159;
    public static final int mtrl_layout_snackbar = 0x7f0c015a;
    public static final int mtrl_layout_snackbar_include = 0x7f0c015b;
    public static final int mtrl_picker_actions = 0x7f0c015c;
    public static final int mtrl_picker_dialog = 0x7f0c015d;
    public static final int mtrl_picker_fullscreen = 0x7f0c015e;
    public static final int mtrl_picker_header_dialog = 0x7f0c015f;
    public static final int mtrl_picker_header_fullscreen = 0x7f0c0160;
    public static final int mtrl_picker_header_selection_text = 0x7f0c0161;
    public static final int mtrl_picker_header_title_text = 0x7f0c0162;
    public static final int mtrl_picker_header_toggle = 0x7f0c0163;
    public static final int mtrl_picker_text_input_date = 0x7f0c0164;
    public static final int mtrl_picker_text_input_date_range = 0x7f0c0165;
    /**
     * The notification_ fields span 0x166 to 0x174. Their IDs sit in the same type range as the
     * activity and dialog layouts above, so the number alone does not say where a layout is used.
     */
    public static final int notification_action = 0x7f0c0166;
    public static final int notification_action_tombstone = 0x7f0c0167;
    public static final int notification_media_action = 0x7f0c0168;
    public static final int notification_media_cancel_action = 0x7f0c0169;
    public static final int notification_template_big_media = 0x7f0c016a;
    public static final int notification_template_big_media_custom = 0x7f0c016b;
    public static final int notification_template_big_media_narrow = 0x7f0c016c;
    public static final int notification_template_big_media_narrow_custom = 0x7f0c016d;
    public static final int notification_template_custom_big = 0x7f0c016e;
    public static final int notification_template_icon_group = 0x7f0c016f;
    public static final int notification_template_lines_media = 0x7f0c0170;
    public static final int notification_template_media = 0x7f0c0171;
    public static final int notification_template_media_custom = 0x7f0c0172;
    public static final int notification_template_part_chronometer = 0x7f0c0173;
    public static final int notification_template_part_time = 0x7f0c0174;
    /**
     * picture_ entries run from 0x175 to 0x18c, twenty-four fields. Within them, picture_preview
     * (0x181) and picture_preview_title_bar (0x182) are separate layouts, one name being a prefix
     * of the other.
     */
    public static final int picture_activity_external_preview = 0x7f0c0175;
    public static final int picture_activity_video_play = 0x7f0c0176;
    public static final int picture_album_folder_item = 0x7f0c0177;
    public static final int picture_alert_dialog = 0x7f0c0178;
    public static final int picture_audio_dialog = 0x7f0c0179;
    public static final int picture_camera_view = 0x7f0c017a;
    public static final int picture_dialog_camera_selected = 0x7f0c017b;
    public static final int picture_empty = 0x7f0c017c;
    public static final int picture_image_grid_item = 0x7f0c017d;
    public static final int picture_image_preview = 0x7f0c017e;
    public static final int picture_item_camera = 0x7f0c017f;
    public static final int picture_play_audio = 0x7f0c0180;
    public static final int picture_preview = 0x7f0c0181;
    public static final int picture_preview_title_bar = 0x7f0c0182;
    public static final int picture_prompt_dialog = 0x7f0c0183;
    public static final int picture_selector = 0x7f0c0184;
    public static final int picture_title_bar = 0x7f0c0185;
    public static final int picture_wechat_preview_gallery = 0x7f0c0186;
    public static final int picture_wechat_style_preview = 0x7f0c0187;
    public static final int picture_wechat_style_preview_title_bar = 0x7f0c0188;
    public static final int picture_wechat_style_selector = 0x7f0c0189;
    public static final int picture_wechat_style_title_bar = 0x7f0c018a;
    public static final int picture_wind_base_dialog = 0x7f0c018b;
    public static final int picture_window_folder = 0x7f0c018c;
    /**
     * The three popup_ fields take 0x18d to 0x18f. popup_withdraw_condition sits apart from
     * item_withdraw_condition2 (0xd1), and the two are not interchangeable.
     */
    public static final int popup_channel = 0x7f0c018d;
    public static final int popup_timer_notice = 0x7f0c018e;
    public static final int popup_withdraw_condition = 0x7f0c018f;
    public static final int refresh_head = 0x7f0c0190;
    public static final int round_message_view = 0x7f0c0191;
    public static final int select_dialog_item_material = 0x7f0c0192;
    public static final int select_dialog_multichoice_material = 0x7f0c0193;
    public static final int select_dialog_singlechoice_material = 0x7f0c0194;
    public static final int sharesdk_agreement_dialog = 0x7f0c0195;
    public static final int sjdt_activity = 0x7f0c0196;
    public static final int sjtk_item = 0x7f0c0197;
    public static final int sleep_fragment = 0x7f0c0198;
    public static final int sleep_statics_fragment = 0x7f0c0199;
    /**
     * space is index 0x19a (410). A field this short is still a full resource ID and must not be
     * confused with a dimension or spacing value, which would carry a different type byte.
     */
    public static final int space = 0x7f0c019a;
    public static final int srl_classics_footer = 0x7f0c019b;
    public static final int srl_classics_header = 0x7f0c019c;
    public static final int sug_image = 0x7f0c019d;
    public static final int suggestion_item_layout = 0x7f0c019e;
    public static final int support_simple_spinner_dropdown_item = 0x7f0c019f;
    /**
     * The nine test_ fields occupy 0x1a0 to 0x1a8 and are packaged resources like any other entry.
     * Their presence in the table means code can reference them in the usual way.
     */
    public static final int test_action_chip = 0x7f0c01a0;
    public static final int test_chip_zero_corner_radius = 0x7f0c01a1;
    public static final int test_design_checkbox = 0x7f0c01a2;
    public static final int test_design_radiobutton = 0x7f0c01a3;
    public static final int test_reflow_chipgroup = 0x7f0c01a4;
    public static final int test_toolbar = 0x7f0c01a5;
    public static final int test_toolbar_custom_background = 0x7f0c01a6;
    public static final int test_toolbar_elevation = 0x7f0c01a7;
    public static final int test_toolbar_surface = 0x7f0c01a8;
    /**
     * The five text_view_ line-height fields run from 0x1a9 to 0x1ad.
     * text_view_without_line_height comes last because "witho" sorts after "with_", since 'o'
     * (111) is above '_' (95).
     */
    public static final int text_view_with_line_height_from_appearance = 0x7f0c01a9;
    public static final int text_view_with_line_height_from_layout = 0x7f0c01aa;
    public static final int text_view_with_line_height_from_style = 0x7f0c01ab;
    public static final int text_view_with_theme_line_height = 0x7f0c01ac;
    public static final int text_view_without_line_height = 0x7f0c01ad;
    public static final int timer_layout = 0x7f0c01ae;
    /**
     * tj_dialog_normal (0x1af) and tj_dialog_normal_notitle (0x1b0) are distinct; the shorter name
     * does not cover both layouts.
     */
    public static final int tj_dialog_normal = 0x7f0c01af;
    public static final int tj_dialog_normal_notitle = 0x7f0c01b0;
    public static final int tj_dialog_notitle_onebtn = 0x7f0c01b1;
    public static final int tj_floating_view = 0x7f0c01b2;
    public static final int tj_fragment = 0x7f0c01b3;
    public static final int tj_view_toast = 0x7f0c01b4;
    public static final int toast_back_pressed = 0x7f0c01b5;
    public static final int toast_msg = 0x7f0c01b6;
    /**
     * tt_appdownloader_notification_layout (0x1b7) sorts before the ttdownloader_ fields because
     * '_' (95) precedes 't' (116) at the third character.
     */
    public static final int tt_appdownloader_notification_layout = 0x7f0c01b7;
    public static final int ttdownloader_activity_app_detail_info = 0x7f0c01b8;
    public static final int ttdownloader_activity_app_privacy_policy = 0x7f0c01b9;
    public static final int ttdownloader_dialog_appinfo = 0x7f0c01ba;
    public static final int ttdownloader_dialog_select_operation = 0x7f0c01bb;
    public static final int ttdownloader_item_permission = 0x7f0c01bc;
    /**
     * The ttdp_ block, from 0x1bd to 0x255, is the largest run here at 153 fields. Many names
     * appear twice, plain and with an _xl_font ending. Each of these is its own entry, so a caller
     * that picks by font size must name both fields.
     */
    public static final int ttdp_act_author = 0x7f0c01bd;
    public static final int ttdp_act_author2 = 0x7f0c01be;
    public static final int ttdp_act_browser = 0x7f0c01bf;
    public static final int ttdp_act_draw_play = 0x7f0c01c0;
    public static final int ttdp_act_fragment_container = 0x7f0c01c1;
    public static final int ttdp_act_news_detail = 0x7f0c01c2;
    public static final int ttdp_act_search = 0x7f0c01c3;
    public static final int ttdp_activity_privacy_setting = 0x7f0c01c4;
    public static final int ttdp_activity_report = 0x7f0c01c5;
    public static final int ttdp_author_block_dialog_layout = 0x7f0c01c6;
    public static final int ttdp_author_mix_item_view = 0x7f0c01c7;
    public static final int ttdp_banner = 0x7f0c01c8;
    public static final int ttdp_banner_view = 0x7f0c01c9;
    public static final int ttdp_bubble_view = 0x7f0c01ca;
    public static final int ttdp_comment_input_view = 0x7f0c01cb;
    public static final int ttdp_comment_view = 0x7f0c01cc;
    public static final int ttdp_cps_frag_one_tab = 0x7f0c01cd;
    public static final int ttdp_cps_frag_tabs = 0x7f0c01ce;
    /**
     * The names ttdp_delete_commemt_confirm_layout and its 2 form are spelled as shown. References
     * must match them exactly to reach 0x1cf and 0x1d0.
     */
    public static final int ttdp_delete_commemt_confirm_layout = 0x7f0c01cf;
    public static final int ttdp_delete_commemt_confirm_layout2 = 0x7f0c01d0;
    public static final int ttdp_dialog_privacy = 0x7f0c01d1;
    public static final int ttdp_dislike_dialog_index_layout = 0x7f0c01d2;
    public static final int ttdp_dislike_dialog_index_layout_xl_font = 0x7f0c01d3;
    public static final int ttdp_dislike_dialog_layout = 0x7f0c01d4;
    public static final int ttdp_dislike_label = 0x7f0c01d5;
    public static final int ttdp_dlg_author_follow_layout = 0x7f0c01d6;
    public static final int ttdp_draw_follow_succ_layout = 0x7f0c01d7;
    public static final int ttdp_draw_mix_dialog_footer_item_view = 0x7f0c01d8;
    public static final int ttdp_draw_mix_dialog_item_view = 0x7f0c01d9;
    public static final int ttdp_draw_mix_dialog_layout = 0x7f0c01da;
    public static final int ttdp_draw_share_layout = 0x7f0c01db;
    public static final int ttdp_fav_invalid_layout = 0x7f0c01dc;
    public static final int ttdp_feed_survey_option_view = 0x7f0c01dd;
    public static final int ttdp_feed_survey_view = 0x7f0c01de;
    public static final int ttdp_frag_author2 = 0x7f0c01df;
    public static final int ttdp_frag_basic_recycler_view = 0x7f0c01e0;
    public static final int ttdp_frag_detail_text = 0x7f0c01e1;
    public static final int ttdp_frag_detail_video = 0x7f0c01e2;
    public static final int ttdp_frag_draw = 0x7f0c01e3;
    public static final int ttdp_frag_draw_box = 0x7f0c01e4;
    public static final int ttdp_frag_draw_comment = 0x7f0c01e5;
    public static final int ttdp_frag_draw_comment2 = 0x7f0c01e6;
    public static final int ttdp_frag_grid = 0x7f0c01e7;
    public static final int ttdp_frag_home_page = 0x7f0c01e8;
    public static final int ttdp_frag_live_card = 0x7f0c01e9;
    public static final int ttdp_frag_report = 0x7f0c01ea;
    public static final int ttdp_fragment_guide = 0x7f0c01eb;
    public static final int ttdp_guide_view_for_follow_step1 = 0x7f0c01ec;
    public static final int ttdp_guide_view_for_follow_step2 = 0x7f0c01ed;
    public static final int ttdp_guide_view_for_follow_step3 = 0x7f0c01ee;
    public static final int ttdp_icd_author2_header = 0x7f0c01ef;
    public static final int ttdp_icd_draw_item_ringtone_title = 0x7f0c01f0;
    /**
     * Here the unsuffixed big_card (0x1f1) and big_card1 (0x1f2) coexist, as do small_card,
     * small_card1 and small_card2 (0x1f4 to 0x1f6). A missing digit therefore still compiles, but
     * it selects a different layout.
     */
    public static final int ttdp_icd_draw_item_video_ad_big_card = 0x7f0c01f1;
    public static final int ttdp_icd_draw_item_video_ad_big_card1 = 0x7f0c01f2;
    public static final int ttdp_icd_draw_item_video_ad_coupon = 0x7f0c01f3;
    public static final int ttdp_icd_draw_item_video_ad_small_card = 0x7f0c01f4;
    public static final int ttdp_icd_draw_item_video_ad_small_card1 = 0x7f0c01f5;
    public static final int ttdp_icd_draw_item_video_ad_small_card2 = 0x7f0c01f6;
    public static final int ttdp_item_author2_video = 0x7f0c01f7;
    public static final int ttdp_item_author_block_view = 0x7f0c01f8;
    public static final int ttdp_item_draw_video = 0x7f0c01f9;
    public static final int ttdp_item_draw_video_ad = 0x7f0c01fa;
    public static final int ttdp_item_draw_video_ad_native = 0x7f0c01fb;
    public static final int ttdp_item_draw_video_ad_over_layout = 0x7f0c01fc;
    public static final int ttdp_item_draw_video_live = 0x7f0c01fd;
    public static final int ttdp_item_empty_content = 0x7f0c01fe;
    public static final int ttdp_item_favaorite_video = 0x7f0c01ff;
    public static final int ttdp_item_focus = 0x7f0c0200;
    public static final int ttdp_item_grid_ad = 0x7f0c0201;
    public static final int ttdp_item_grid_ad_card = 0x7f0c0202;
    public static final int ttdp_item_grid_product_card = 0x7f0c0203;
    public static final int ttdp_item_grid_video = 0x7f0c0204;
    public static final int ttdp_item_grid_video_card = 0x7f0c0205;
    public static final int ttdp_item_live_card = 0x7f0c0206;
    public static final int ttdp_item_live_card_ad = 0x7f0c0207;
    public static final int ttdp_item_live_follow_list = 0x7f0c0208;
    public static final int ttdp_item_news_ad = 0x7f0c0209;
    public static final int ttdp_item_news_ad_mix = 0x7f0c020a;
    public static final int ttdp_item_news_big_image = 0x7f0c020b;
    /**
     * Each _xl_font field directly follows its plain counterpart, as in 0x20b and 0x20c. A name
     * that sorted between the two would separate them, so pairing by value plus one cannot be
     * relied on.
     */
    public static final int ttdp_item_news_big_image_xl_font = 0x7f0c020c;
    public static final int ttdp_item_news_no_image = 0x7f0c020d;
    public static final int ttdp_item_news_no_image_xl_font = 0x7f0c020e;
    public static final int ttdp_item_news_related_ad = 0x7f0c020f;
    public static final int ttdp_item_news_related_image = 0x7f0c0210;
    public static final int ttdp_item_news_related_image_xl_font = 0x7f0c0211;
    public static final int ttdp_item_news_related_video = 0x7f0c0212;
    public static final int ttdp_item_news_related_video_xl_font = 0x7f0c0213;
    public static final int ttdp_item_news_small_image = 0x7f0c0214;
    public static final int ttdp_item_news_small_image_xl_font = 0x7f0c0215;
    public static final int ttdp_item_news_small_video = 0x7f0c0216;
    public static final int ttdp_item_news_small_video_xl_font = 0x7f0c0217;
    public static final int ttdp_item_news_three_image = 0x7f0c0218;
    public static final int ttdp_item_news_three_image_xl_font = 0x7f0c0219;
    public static final int ttdp_item_news_video = 0x7f0c021a;
    public static final int ttdp_item_news_video_xl_font = 0x7f0c021b;
    public static final int ttdp_item_report_list = 0x7f0c021c;
    public static final int ttdp_item_search_word = 0x7f0c021d;
    public static final int ttdp_item_share_dialog = 0x7f0c021e;
    public static final int ttdp_item_video_card_ad = 0x7f0c021f;
    public static final int ttdp_layer_bottom = 0x7f0c0220;
    public static final int ttdp_layer_bottom_progress = 0x7f0c0221;
    public static final int ttdp_layer_error = 0x7f0c0222;
    public static final int ttdp_layer_fullscreen_title = 0x7f0c0223;
    public static final int ttdp_layout_default_footer = 0x7f0c0224;
    public static final int ttdp_layout_dislike_label_dialog = 0x7f0c0225;
    public static final int ttdp_layout_dmt_loading = 0x7f0c0226;
    public static final int ttdp_layout_grid_loading = 0x7f0c0227;
    public static final int ttdp_layout_grid_loading_card = 0x7f0c0228;
    public static final int ttdp_layout_like_guide_view = 0x7f0c0229;
    public static final int ttdp_news_banner_item = 0x7f0c022a;
    public static final int ttdp_news_comment_icon_view = 0x7f0c022b;
    public static final int ttdp_news_detail_like_layout = 0x7f0c022c;
    public static final int ttdp_news_error_view = 0x7f0c022d;
    public static final int ttdp_news_frag_one_tab = 0x7f0c022e;
    public static final int ttdp_news_frag_tabs = 0x7f0c022f;
    public static final int ttdp_news_item_banner = 0x7f0c0230;
    public static final int ttdp_news_item_stick_view = 0x7f0c0231;
    public static final int ttdp_news_item_video_card = 0x7f0c0232;
    public static final int ttdp_news_loadmore_view = 0x7f0c0233;
    public static final int ttdp_news_refresh_view2 = 0x7f0c0234;
    public static final int ttdp_news_status_view = 0x7f0c0235;
    public static final int ttdp_push_view = 0x7f0c0236;
    public static final int ttdp_report_dialog_link_guide = 0x7f0c0237;
    public static final int ttdp_text_chain_item = 0x7f0c0238;
    public static final int ttdp_text_chain_view = 0x7f0c0239;
    public static final int ttdp_video_card_empty_item = 0x7f0c023a;
    public static final int ttdp_video_card_item = 0x7f0c023b;
    public static final int ttdp_video_card_item_footer = 0x7f0c023c;
    public static final int ttdp_video_card_item_header = 0x7f0c023d;
    public static final int ttdp_video_card_view = 0x7f0c023e;
    public static final int ttdp_video_card_view_xl_font = 0x7f0c023f;
    public static final int ttdp_video_single_card_news_view = 0x7f0c0240;
    public static final int ttdp_video_single_card_view = 0x7f0c0241;
    public static final int ttdp_view_author_follow = 0x7f0c0242;
    public static final int ttdp_view_author_hover = 0x7f0c0243;
    public static final int ttdp_view_dmt_load = 0x7f0c0244;
    public static final int ttdp_view_dmt_refresh = 0x7f0c0245;
    public static final int ttdp_view_draw_ad_comm_layout = 0x7f0c0246;
    public static final int ttdp_view_draw_follow_no_data = 0x7f0c0247;
    public static final int ttdp_view_draw_follow_tip1 = 0x7f0c0248;
    public static final int ttdp_view_draw_guide = 0x7f0c0249;
    public static final int ttdp_view_draw_line_bar = 0x7f0c024a;
    public static final int ttdp_view_draw_seek = 0x7f0c024b;
    public static final int ttdp_view_draw_title_bar = 0x7f0c024c;
    public static final int ttdp_view_draw_title_refresh = 0x7f0c024d;
    public static final int ttdp_view_error = 0x7f0c024e;
    public static final int ttdp_view_like_layout = 0x7f0c024f;
    public static final int ttdp_view_loadmore = 0x7f0c0250;
    public static final int ttdp_view_music_layout = 0x7f0c0251;
    public static final int ttdp_view_refresh = 0x7f0c0252;
    public static final int ttdp_view_refresh_empty = 0x7f0c0253;
    public static final int ttdp_view_toast = 0x7f0c0254;
    public static final int ttdp_view_toast_draw = 0x7f0c0255;
    /**
     * The ucrop_ entries use 0x256 to 0x25c. Code that reads them gets fixed ints with no link to
     * the cropping behavior beyond the layout the resources system returns for each ID.
     */
    public static final int ucrop_activity_photobox = 0x7f0c0256;
    public static final int ucrop_aspect_ratio = 0x7f0c0257;
    public static final int ucrop_controls = 0x7f0c0258;
    public static final int ucrop_layout_rotate_wheel = 0x7f0c0259;
    public static final int ucrop_layout_scale_wheel = 0x7f0c025a;
    public static final int ucrop_picture_gf_adapter_edit_list = 0x7f0c025b;
    public static final int ucrop_view = 0x7f0c025c;
    public static final int view_grid_view_header = 0x7f0c025d;
    public static final int view_no_data = 0x7f0c025e;
    public static final int view_top_tool_bar = 0x7f0c025f;
    public static final int vs_loading_gif = 0x7f0c0260;
    /**
     * The xlx_voice_ fields span 0x261 to 0x2c4, one hundred entries, the second-largest run in
     * the class.
     */
    public static final int xlx_voice_activity_app_info = 0x7f0c0261;
    public static final int xlx_voice_activity_app_info_style2 = 0x7f0c0262;
    public static final int xlx_voice_activity_app_permission = 0x7f0c0263;
    public static final int xlx_voice_activity_app_permission_item = 0x7f0c0264;
    public static final int xlx_voice_activity_clock_landing = 0x7f0c0265;
    public static final int xlx_voice_activity_duplicates_exclude_question_landing = 0x7f0c0266;
    public static final int xlx_voice_activity_enter_slogan = 0x7f0c0267;
    public static final int xlx_voice_activity_fuzzy_landing = 0x7f0c0268;
    public static final int xlx_voice_activity_interactive_strategy_video = 0x7f0c0269;
    public static final int xlx_voice_activity_introduce_web_view = 0x7f0c026a;
    public static final int xlx_voice_activity_landing_multiple_reward = 0x7f0c026b;
    public static final int xlx_voice_activity_landing_multiple_reward_single = 0x7f0c026c;
    public static final int xlx_voice_activity_live_ad = 0x7f0c026d;
    public static final int xlx_voice_activity_live_mall_list = 0x7f0c026e;
    public static final int xlx_voice_activity_live_video_h5 = 0x7f0c026f;
    public static final int xlx_voice_activity_live_video_v1 = 0x7f0c0270;
    public static final int xlx_voice_activity_live_video_v2 = 0x7f0c0271;
    public static final int xlx_voice_activity_live_video_v3 = 0x7f0c0272;
    public static final int xlx_voice_activity_multiple_reward_experience_guide = 0x7f0c0273;
    public static final int xlx_voice_activity_multiple_reward_inflation_enter = 0x7f0c0274;
    public static final int xlx_voice_activity_multiple_reward_mission_continue = 0x7f0c0275;
    public static final int xlx_voice_activity_multiple_reward_retention = 0x7f0c0276;
    public static final int xlx_voice_activity_open = 0x7f0c0277;
    public static final int xlx_voice_activity_picture_full = 0x7f0c0278;
    public static final int xlx_voice_activity_popup_landing = 0x7f0c0279;
    public static final int xlx_voice_activity_popup_window_landing = 0x7f0c027a;
    public static final int xlx_voice_activity_reward_web_view = 0x7f0c027b;
    public static final int xlx_voice_activity_slogan_introduce = 0x7f0c027c;
    public static final int xlx_voice_activity_slogan_read = 0x7f0c027d;
    public static final int xlx_voice_activity_sound_full = 0x7f0c027e;
    public static final int xlx_voice_activity_tiktok_mall_bottom_popup_landing = 0x7f0c027f;
    public static final int xlx_voice_activity_tiktok_mall_landing = 0x7f0c0280;
    public static final int xlx_voice_activity_tiktok_mall_popup_landing = 0x7f0c0281;
    public static final int xlx_voice_activity_upload_picture = 0x7f0c0282;
    public static final int xlx_voice_activity_video_full1 = 0x7f0c0283;
    public static final int xlx_voice_activity_video_half = 0x7f0c0284;
    public static final int xlx_voice_activity_video_mall = 0x7f0c0285;
    public static final int xlx_voice_activity_view_pager = 0x7f0c0286;
    public static final int xlx_voice_activity_web_location = 0x7f0c0287;
    public static final int xlx_voice_activity_web_view = 0x7f0c0288;
    public static final int xlx_voice_clock_landing_keyword_item = 0x7f0c0289;
    public static final int xlx_voice_clock_landing_progress_item = 0x7f0c028a;
    public static final int xlx_voice_countdown_close_view = 0x7f0c028b;
    public static final int xlx_voice_dialog_advert_type_choice = 0x7f0c028c;
    public static final int xlx_voice_dialog_alert = 0x7f0c028d;
    public static final int xlx_voice_dialog_download_hint = 0x7f0c028e;
    public static final int xlx_voice_dialog_duplicates_exclude_dark_question = 0x7f0c028f;
    public static final int xlx_voice_dialog_duplicates_exclude_question = 0x7f0c0290;
    public static final int xlx_voice_dialog_live_ad_success = 0x7f0c0291;
    public static final int xlx_voice_dialog_live_video_reward = 0x7f0c0292;
    public static final int xlx_voice_dialog_loading = 0x7f0c0293;
    /**
     * Both spellings multipe and multiple occur. The three multipe fields come first (0x294 to
     * 0x296) because at the seventh character 'e' (101) sorts below 'l' (108). Each spelling names
     * different layouts, so the one used must match the field exactly.
     */
    public static final int xlx_voice_dialog_multipe_reward_reduce_duration = 0x7f0c0294;
    public static final int xlx_voice_dialog_multipe_reward_screenshot_failure = 0x7f0c0295;
    public static final int xlx_voice_dialog_multipe_reward_screenshot_submit = 0x7f0c0296;
    public static final int xlx_voice_dialog_multiple_reward_experience_guide = 0x7f0c0297;
    public static final int xlx_voice_dialog_multiple_reward_mission_continue_quite_tip = 0x7f0c0298;
    public static final int xlx_voice_dialog_multiple_reward_reserved_complete = 0x7f0c0299;
    public static final int xlx_voice_dialog_multiple_reward_single_quite_tip = 0x7f0c029a;
    public static final int xlx_voice_dialog_multiple_reward_task_complete_normal = 0x7f0c029b;
    public static final int xlx_voice_dialog_multiple_reward_task_complete_uninstall_tips = 0x7f0c029c;
    public static final int xlx_voice_dialog_novice_exits_retain = 0x7f0c029d;
    public static final int xlx_voice_dialog_open_red_package_exit_tip = 0x7f0c029e;
    public static final int xlx_voice_dialog_speech_retry_install = 0x7f0c029f;
    public static final int xlx_voice_dialog_start_install_hint = 0x7f0c02a0;
    public static final int xlx_voice_dialog_upload_picture_amplification = 0x7f0c02a1;
    public static final int xlx_voice_dialog_voice_reward = 0x7f0c02a2;
    public static final int xlx_voice_dialog_web_reward_quite_tip = 0x7f0c02a3;
    public static final int xlx_voice_item_emoji = 0x7f0c02a4;
    public static final int xlx_voice_item_landing_multiple_reward_tag = 0x7f0c02a5;
    public static final int xlx_voice_item_read_first_keyword = 0x7f0c02a6;
    public static final int xlx_voice_layout_count_down_video = 0x7f0c02a7;
    public static final int xlx_voice_layout_download_button = 0x7f0c02a8;
    public static final int xlx_voice_layout_download_notification = 0x7f0c02a9;
    public static final int xlx_voice_layout_duplicates_exclude_question = 0x7f0c02aa;
    public static final int xlx_voice_layout_experience_guide = 0x7f0c02ab;
    public static final int xlx_voice_layout_gesture_guide = 0x7f0c02ac;
    public static final int xlx_voice_layout_imitate_toast = 0x7f0c02ad;
    public static final int xlx_voice_layout_indicator_view = 0x7f0c02ae;
    public static final int xlx_voice_layout_landing_multiple_reward_expand_count_down = 0x7f0c02af;
    public static final int xlx_voice_layout_landing_multiple_reward_step = 0x7f0c02b0;
    public static final int xlx_voice_layout_live_mall_item = 0x7f0c02b1;
    public static final int xlx_voice_layout_live_tag = 0x7f0c02b2;
    public static final int xlx_voice_layout_live_video_comment = 0x7f0c02b3;
    public static final int xlx_voice_layout_live_video_common_words = 0x7f0c02b4;
    public static final int xlx_voice_layout_live_video_goods_item_style1 = 0x7f0c02b5;
    public static final int xlx_voice_layout_live_video_goods_item_style2 = 0x7f0c02b6;
    public static final int xlx_voice_layout_live_video_goods_item_style3 = 0x7f0c02b7;
    public static final int xlx_voice_layout_live_video_send_msg = 0x7f0c02b8;
    public static final int xlx_voice_layout_live_video_tag = 0x7f0c02b9;
    public static final int xlx_voice_layout_multiple_reward_expand = 0x7f0c02ba;
    public static final int xlx_voice_layout_retry_install = 0x7f0c02bb;
    public static final int xlx_voice_layout_title_bar = 0x7f0c02bc;
    public static final int xlx_voice_picture_full_poster_item = 0x7f0c02bd;
    public static final int xlx_voice_popup_emoji = 0x7f0c02be;
    public static final int xlx_voice_popup_live_video_common_words = 0x7f0c02bf;
    public static final int xlx_voice_poster_item = 0x7f0c02c0;
    public static final int xlx_voice_redpacket_landing_keyword_item = 0x7f0c02c1;
    public static final int xlx_voice_redpacket_landing_progress_item = 0x7f0c02c2;
    public static final int xlx_voice_tiktok_poster_item = 0x7f0c02c3;
    public static final int xlx_voice_weight_voice_btn_layout = 0x7f0c02c4;
    /**
     * year_list_row (0x2c5) follows the xlx_voice_ block because 'y' sorts after 'x'. The two
     * zxing_ fields after it close the table.
     */
    public static final int year_list_row = 0x7f0c02c5;
    public static final int zql_web_layout = 0x7f0c02c6;
    public static final int zxing_barcode_scanner = 0x7f0c02c7;
    /**
     * This is the last field, at index 0x02c8, that is 712. Indices 0 to 712 give 713 fields, one
     * per line with no gaps. As a decimal int the value is 2131492864 + 712 = 2131493576.
     */
    public static final int zxing_capture = 0x7f0c02c8;

    /**
     * The private constructor stops other classes from creating instances. An instance would carry
     * no state, since every member is static.
     */
    private R$layout() {
    }
}
