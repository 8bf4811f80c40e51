/*
 * Holds one int constant per layout resource, each a public static final field, so other code can
 * name a layout by field instead of by number. Nothing here runs logic: the class is final, its
 * only constructor is private, and every value is a literal, so the fields serve purely as named
 * lookups. Values rise from each field to the next, in the same order as the names, but the steps
 * between them vary.
 */
package com.miroto.utillibrary;

/**
 * Because these fields are static final ints set from literals, Java treats them as compile-time
 * constants: any class compiled against them copies the number into its own bytecode, so changing
 * a value here has no effect on such a class until it is recompiled as well. The same property
 * lets these names appear as case labels in a switch statement, and because no two values in this
 * class are equal, a switch over several of them compiles without duplicate-label errors.
 */
public final class R$layout {
  /**
   * Names starting with an underscore come first because the underscore character sorts before
   * every lowercase letter, and the numbering follows that order. This field holds the lowest
   * value in the class, and every field from here down to abstract_simple_list counts up by
   * exactly one from the field before it.
   */
  public static final int _xpopup_adapter_text = 2131492864;
  
  public static final int _xpopup_adapter_text_match = 2131492865;
  
  public static final int _xpopup_attach_impl_list = 2131492866;
  
  public static final int _xpopup_attach_popup_view = 2131492867;
  
  public static final int _xpopup_bottom_impl_list = 2131492868;
  
  public static final int _xpopup_bottom_popup_view = 2131492869;
  
  public static final int _xpopup_center_impl_confirm = 2131492870;
  
  public static final int _xpopup_center_impl_list = 2131492871;
  
  public static final int _xpopup_center_impl_loading = 2131492872;
  
  public static final int _xpopup_center_popup_view = 2131492873;
  
  public static final int _xpopup_divider = 2131492874;
  
  public static final int _xpopup_drawer_popup_view = 2131492875;
  
  public static final int _xpopup_fullscreen_popup_view = 2131492876;
  
  public static final int _xpopup_image_viewer_popup_view = 2131492877;
  
  public static final int _xpopup_part_shadow_popup_view = 2131492878;
  
  public static final int _xpopup_partshadow_popup_view = 2131492879;
  
  /**
   * The unbroken run carries straight on from the underscore group into this one, so inside the
   * run a value can be checked by offset: abc_action_bar_title_item is 2131492880 and abc_tooltip,
   * 27 fields later, is 2131492907. That shortcut holds only inside a gap-free run like this one
   * and breaks a few fields further down.
   */
  public static final int abc_action_bar_title_item = 2131492880;
  
  public static final int abc_action_bar_up_container = 2131492881;
  
  public static final int abc_action_menu_item_layout = 2131492882;
  
  public static final int abc_action_menu_layout = 2131492883;
  
  public static final int abc_action_mode_bar = 2131492884;
  
  public static final int abc_action_mode_close_item_material = 2131492885;
  
  public static final int abc_activity_chooser_view = 2131492886;
  
  public static final int abc_activity_chooser_view_list_item = 2131492887;
  
  public static final int abc_alert_dialog_button_bar_material = 2131492888;
  
  public static final int abc_alert_dialog_material = 2131492889;
  
  public static final int abc_alert_dialog_title_material = 2131492890;
  
  public static final int abc_cascading_menu_item_layout = 2131492891;
  
  public static final int abc_dialog_title_material = 2131492892;
  
  public static final int abc_expanded_menu_layout = 2131492893;
  
  public static final int abc_list_menu_item_checkbox = 2131492894;
  
  public static final int abc_list_menu_item_icon = 2131492895;
  
  public static final int abc_list_menu_item_layout = 2131492896;
  
  public static final int abc_list_menu_item_radio = 2131492897;
  
  public static final int abc_popup_menu_header_item_layout = 2131492898;
  
  public static final int abc_popup_menu_item_layout = 2131492899;
  
  public static final int abc_screen_content_include = 2131492900;
  
  public static final int abc_screen_simple = 2131492901;
  
  public static final int abc_screen_simple_overlay_action_mode = 2131492902;
  
  public static final int abc_screen_toolbar = 2131492903;
  
  public static final int abc_search_dropdown_item_icons_2line = 2131492904;
  
  public static final int abc_search_view = 2131492905;
  
  public static final int abc_select_dialog_material = 2131492906;
  
  public static final int abc_tooltip = 2131492907;
  
  public static final int abstract_simple_list = 2131492908;
  
  /**
   * Here the numbering skips. abstract_simple_list is 2131492908 and this field is 2131492914, a
   * step of six, so no field in the class holds any of the five values in between. Code that
   * derives one layout constant from another by adding an offset, rather than naming the field,
   * would land on a number that none of these fields carries.
   */
  public static final int activity_mnimage_browser = 2131492914;
  
  /**
   * Another jump, of fifteen, from 2131492914 to 2131492929. From here on, gaps of different sizes
   * keep appearing between groups of fields, so only the field names give a dependable way to pick
   * a layout, never arithmetic on the numbers.
   */
  public static final int banner = 2131492929;
  
  public static final int base_container = 2131492930;
  
  /**
   * capture is 2131492933, three above base_container at 2131492930, although the two names sit
   * next to each other in the list.
   */
  public static final int capture = 2131492933;
  
  public static final int custom_dialog = 2131492936;
  
  public static final int custom_nodata = 2131492937;
  
  public static final int date_picker = 2131492941;
  
  public static final int design_bottom_navigation_item = 2131492943;
  
  public static final int design_bottom_sheet_dialog = 2131492944;
  
  public static final int design_layout_snackbar = 2131492945;
  
  public static final int design_layout_snackbar_include = 2131492946;
  
  public static final int design_layout_tab_icon = 2131492947;
  
  public static final int design_layout_tab_text = 2131492948;
  
  public static final int design_menu_item_action_area = 2131492949;
  
  public static final int design_navigation_item = 2131492950;
  
  public static final int design_navigation_item_header = 2131492951;
  
  public static final int design_navigation_item_separator = 2131492952;
  
  public static final int design_navigation_item_subheader = 2131492953;
  
  public static final int design_navigation_menu = 2131492954;
  
  public static final int design_navigation_menu_item = 2131492955;
  
  public static final int design_text_input_end_icon = 2131492956;
  
  public static final int design_text_input_start_icon = 2131492957;
  
  /**
   * dialog_grid is 2131492961, four above the last design_ field at 2131492957, and dialog_list
   * then steps by two more to 2131492963.
   */
  public static final int dialog_grid = 2131492961;
  
  public static final int dialog_list = 2131492963;
  
  public static final int dialog_permission = 2131492966;
  
  public static final int dialog_picture_download = 2131492967;
  
  /**
   * dialog_view is seventeen above dialog_picture_download, from 2131492967 to 2131492984, even
   * though no field sits between them. Neighbouring names do not guarantee neighbouring numbers.
   */
  public static final int dialog_view = 2131492984;
  
  /**
   * The eight fields sharing this prefix form an unbroken run from 2131492989 to 2131492996, one
   * apart each.
   */
  public static final int dkplayer_layout_complete_view = 2131492989;
  
  public static final int dkplayer_layout_error_view = 2131492990;
  
  public static final int dkplayer_layout_gesture_control_view = 2131492991;
  
  public static final int dkplayer_layout_live_control_view = 2131492992;
  
  public static final int dkplayer_layout_prepare_view = 2131492993;
  
  public static final int dkplayer_layout_standard_controller = 2131492994;
  
  public static final int dkplayer_layout_title_view = 2131492995;
  
  public static final int dkplayer_layout_vod_control_view = 2131492996;
  
  public static final int fragment_abstract_list = 2131493010;
  
  public static final int fragment_dialog_custom = 2131493013;
  
  public static final int gv_filter_image = 2131493042;
  
  public static final int include_no_data = 2131493046;
  
  public static final int item_bottom_bar = 2131493048;
  
  public static final int item_ell_bottom = 2131493050;
  
  public static final int item_expand_collapse = 2131493051;
  
  public static final int item_loading = 2131493052;
  
  public static final int item_material = 2131493055;
  
  public static final int item_material_only_icon = 2131493056;
  
  /**
   * item_normal is 2131493065, nine above item_material_only_icon at 2131493056, which breaks the
   * otherwise close spacing of the item_ fields.
   */
  public static final int item_normal = 2131493065;
  
  public static final int item_read_notify = 2131493066;
  
  /**
   * The list_item_setting_ pair starts at 2131493098, a jump of 32 from item_read_notify at
   * 2131493066. The two fields then run consecutively.
   */
  public static final int list_item_setting_header = 2131493098;
  
  public static final int list_item_setting_normal = 2131493099;
  
  /**
   * The sixteen fields with the md_ prefix take every value from 2131493123 through 2131493138,
   * with no gaps.
   */
  public static final int md_datetime_picker_date = 2131493123;
  
  public static final int md_datetime_picker_pager = 2131493124;
  
  public static final int md_datetime_picker_time = 2131493125;
  
  public static final int md_dialog_base = 2131493126;
  
  public static final int md_dialog_base_bottomsheet = 2131493127;
  
  public static final int md_dialog_base_no_buttons = 2131493128;
  
  public static final int md_dialog_stub_buttons = 2131493129;
  
  public static final int md_dialog_stub_input = 2131493130;
  
  public static final int md_dialog_stub_message = 2131493131;
  
  public static final int md_dialog_stub_recyclerview = 2131493132;
  
  public static final int md_dialog_stub_scrollview = 2131493133;
  
  public static final int md_dialog_stub_title = 2131493134;
  
  public static final int md_griditem = 2131493135;
  
  public static final int md_listitem = 2131493136;
  
  public static final int md_listitem_multichoice = 2131493137;
  
  public static final int md_listitem_singlechoice = 2131493138;
  
  public static final int mn_image_browser_item_show_image = 2131493142;
  
  /**
   * month_grid_header is 2131493192, fifty above mn_image_browser_item_show_image at 2131493142,
   * one of the larger jumps in the class.
   */
  public static final int month_grid_header = 2131493192;
  
  public static final int month_grid_item = 2131493193;
  
  /**
   * From this field down to picture_window_folder, the mtrl_, notification_ and picture_ fields
   * form one continuous run. 67 fields take the 67 values from 2131493194 to 2131493260 with no
   * number skipped, the longest gap-free stretch here.
   */
  public static final int mtrl_alert_dialog = 2131493194;
  
  public static final int mtrl_alert_dialog_actions = 2131493195;
  
  public static final int mtrl_alert_dialog_title = 2131493196;
  
  public static final int mtrl_alert_select_dialog_item = 2131493197;
  
  public static final int mtrl_alert_select_dialog_multichoice = 2131493198;
  
  public static final int mtrl_alert_select_dialog_singlechoice = 2131493199;
  
  public static final int mtrl_calendar_day = 2131493200;
  
  public static final int mtrl_calendar_day_of_week = 2131493201;
  
  public static final int mtrl_calendar_days_of_week = 2131493202;
  
  public static final int mtrl_calendar_horizontal = 2131493203;
  
  public static final int mtrl_calendar_month = 2131493204;
  
  public static final int mtrl_calendar_month_labeled = 2131493205;
  
  public static final int mtrl_calendar_month_navigation = 2131493206;
  
  public static final int mtrl_calendar_months = 2131493207;
  
  public static final int mtrl_calendar_vertical = 2131493208;
  
  public static final int mtrl_calendar_year = 2131493209;
  
  public static final int mtrl_layout_snackbar = 2131493210;
  
  public static final int mtrl_layout_snackbar_include = 2131493211;
  
  public static final int mtrl_picker_actions = 2131493212;
  
  public static final int mtrl_picker_dialog = 2131493213;
  
  public static final int mtrl_picker_fullscreen = 2131493214;
  
  public static final int mtrl_picker_header_dialog = 2131493215;
  
  public static final int mtrl_picker_header_fullscreen = 2131493216;
  
  public static final int mtrl_picker_header_selection_text = 2131493217;
  
  public static final int mtrl_picker_header_title_text = 2131493218;
  
  public static final int mtrl_picker_header_toggle = 2131493219;
  
  public static final int mtrl_picker_text_input_date = 2131493220;
  
  public static final int mtrl_picker_text_input_date_range = 2131493221;
  
  public static final int notification_action = 2131493222;
  
  public static final int notification_action_tombstone = 2131493223;
  
  public static final int notification_media_action = 2131493224;
  
  public static final int notification_media_cancel_action = 2131493225;
  
  public static final int notification_template_big_media = 2131493226;
  
  public static final int notification_template_big_media_custom = 2131493227;
  
  public static final int notification_template_big_media_narrow = 2131493228;
  
  public static final int notification_template_big_media_narrow_custom = 2131493229;
  
  public static final int notification_template_custom_big = 2131493230;
  
  public static final int notification_template_icon_group = 2131493231;
  
  public static final int notification_template_lines_media = 2131493232;
  
  public static final int notification_template_media = 2131493233;
  
  public static final int notification_template_media_custom = 2131493234;
  
  public static final int notification_template_part_chronometer = 2131493235;
  
  public static final int notification_template_part_time = 2131493236;
  
  public static final int picture_activity_external_preview = 2131493237;
  
  public static final int picture_activity_video_play = 2131493238;
  
  public static final int picture_album_folder_item = 2131493239;
  
  public static final int picture_alert_dialog = 2131493240;
  
  public static final int picture_audio_dialog = 2131493241;
  
  public static final int picture_camera_view = 2131493242;
  
  public static final int picture_dialog_camera_selected = 2131493243;
  
  public static final int picture_empty = 2131493244;
  
  public static final int picture_image_grid_item = 2131493245;
  
  public static final int picture_image_preview = 2131493246;
  
  public static final int picture_item_camera = 2131493247;
  
  public static final int picture_play_audio = 2131493248;
  
  public static final int picture_preview = 2131493249;
  
  public static final int picture_preview_title_bar = 2131493250;
  
  public static final int picture_prompt_dialog = 2131493251;
  
  public static final int picture_selector = 2131493252;
  
  public static final int picture_title_bar = 2131493253;
  
  public static final int picture_wechat_preview_gallery = 2131493254;
  
  public static final int picture_wechat_style_preview = 2131493255;
  
  public static final int picture_wechat_style_preview_title_bar = 2131493256;
  
  public static final int picture_wechat_style_selector = 2131493257;
  
  public static final int picture_wechat_style_title_bar = 2131493258;
  
  public static final int picture_wind_base_dialog = 2131493259;
  
  public static final int picture_window_folder = 2131493260;
  
  /**
   * The run ends. round_message_view is 2131493265, five above picture_window_folder, and the
   * select_ fields that follow continue one apart to 2131493268.
   */
  public static final int round_message_view = 2131493265;
  
  public static final int select_dialog_item_material = 2131493266;
  
  public static final int select_dialog_multichoice_material = 2131493267;
  
  public static final int select_dialog_singlechoice_material = 2131493268;
  
  /**
   * space is 2131493274, six above the last select_ field, and srl_classics_footer and
   * srl_classics_header follow at 2131493275 and 2131493276.
   */
  public static final int space = 2131493274;
  
  public static final int srl_classics_footer = 2131493275;
  
  public static final int srl_classics_header = 2131493276;
  
  public static final int sug_image = 2131493277;
  
  public static final int support_simple_spinner_dropdown_item = 2131493279;
  
  /**
   * The nine test_ fields run from 2131493280 to 2131493288, and the five text_view_ fields
   * continue straight on to 2131493293 without a gap.
   */
  public static final int test_action_chip = 2131493280;
  
  public static final int test_chip_zero_corner_radius = 2131493281;
  
  public static final int test_design_checkbox = 2131493282;
  
  public static final int test_design_radiobutton = 2131493283;
  
  public static final int test_reflow_chipgroup = 2131493284;
  
  public static final int test_toolbar = 2131493285;
  
  public static final int test_toolbar_custom_background = 2131493286;
  
  public static final int test_toolbar_elevation = 2131493287;
  
  public static final int test_toolbar_surface = 2131493288;
  
  public static final int text_view_with_line_height_from_appearance = 2131493289;
  
  public static final int text_view_with_line_height_from_layout = 2131493290;
  
  public static final int text_view_with_line_height_from_style = 2131493291;
  
  public static final int text_view_with_theme_line_height = 2131493292;
  
  public static final int text_view_without_line_height = 2131493293;
  
  /**
   * The largest jump in the class: ucrop_activity_photobox is 2131493462, 169 above
   * text_view_without_line_height at 2131493293. The seven ucrop_ fields and the view_ and vs_
   * fields then run consecutively up to 2131493472.
   */
  public static final int ucrop_activity_photobox = 2131493462;
  
  public static final int ucrop_aspect_ratio = 2131493463;
  
  public static final int ucrop_controls = 2131493464;
  
  public static final int ucrop_layout_rotate_wheel = 2131493465;
  
  public static final int ucrop_layout_scale_wheel = 2131493466;
  
  public static final int ucrop_picture_gf_adapter_edit_list = 2131493467;
  
  public static final int ucrop_view = 2131493468;
  
  public static final int view_grid_view_header = 2131493469;
  
  public static final int view_no_data = 2131493470;
  
  public static final int view_top_tool_bar = 2131493471;
  
  public static final int vs_loading_gif = 2131493472;
  
  /**
   * This field holds the highest value in the class, 2131493573, 101 above vs_loading_gif at
   * 2131493472.
   */
  public static final int year_list_row = 2131493573;
  
  /**
   * The private constructor stops any other class from creating an instance, so these fields are
   * reached only statically, as R$layout followed by the field name.
   */
  private R$layout() {}
}
