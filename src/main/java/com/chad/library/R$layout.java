/*
 * Holds named int ids, one per field, so callers can refer to each layout entry by name instead of
 * by a raw number. The class has no behaviour and no mutable state: every member is a public
 * static final int fixed at compile time, and the private constructor stops anyone from creating
 * an instance. Every value here begins with 0x7f0c, so these ids never collide with the 0x7f11
 * values in R$string.
 */
package com.chad.library;

public final class R$layout {
  /**
   * Each initializer is a constant expression, so Java copies the number into any class that reads
   * the field at compile time; changing a value here only reaches callers once they are
   * recompiled.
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
   * Values rise in the listed order but are not contiguous: abc_tooltip is 0x7f0c002b and this
   * field jumps to 0x7f0c0043, 23 numbers later, so never derive one id by adding an offset to
   * another.
   */
  public static final int brvah_quick_view_load_more = 0x7f0c0043;
  public static final int custom_dialog = 0x7f0c0048;
  public static final int notification_action = 0x7f0c0166;
  public static final int notification_action_tombstone = 0x7f0c0167;
  public static final int notification_template_custom_big = 0x7f0c016e;
  public static final int notification_template_icon_group = 0x7f0c016f;
  public static final int notification_template_part_chronometer = 0x7f0c0173;
  public static final int notification_template_part_time = 0x7f0c0174;
  public static final int select_dialog_item_material = 0x7f0c0192;
  public static final int select_dialog_multichoice_material = 0x7f0c0193;
  public static final int select_dialog_singlechoice_material = 0x7f0c0194;
  public static final int support_simple_spinner_dropdown_item = 0x7f0c019f;

  /**
   * The private constructor and the final class together make this a pure holder of constants that
   * can be neither instantiated from outside nor extended.
   */
  private R$layout() {}
}
