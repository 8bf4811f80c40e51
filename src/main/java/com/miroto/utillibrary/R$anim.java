/*
 * Maps animation resource names to the int IDs that Android resource lookups expect. Every field
 * is a static final int set to a literal, so Java copies each value into any class that reads it
 * at compile time. A value edited here without recompiling those classes leaves them holding the
 * old number. The class holds no state and has no behaviour beyond its constants.
 */
package com.miroto.utillibrary;

/**
 * Being final with a private constructor, it can be neither subclassed nor instantiated from
 * outside, so it is reached only through its static fields.
 */
public final class R$anim {
    /**
     * Fields are listed alphabetically, and their values rise in that same order, mostly by one
     * each, starting here at 2130771968.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * Each edge has an in and an out ID, and out is always one above in: 2130771980 and 2130771981
     * for bottom, up to 2130771986 and 2130771987 for top.
     */
    public static final int anim_bottom_in = 2130771980;
    public static final int anim_bottom_out = 2130771981;
    public static final int anim_left_in = 2130771982;
    public static final int anim_left_out = 2130771983;
    public static final int anim_right_in = 2130771984;
    public static final int anim_right_out = 2130771985;
    public static final int anim_top_in = 2130771986;
    public static final int anim_top_out = 2130771987;
    public static final int bottom_dialog_enter = 2130771988;
    public static final int bottom_dialog_exit = 2130771989;
    public static final int browser_enter_anim = 2130771990;
    public static final int browser_exit_anim = 2130771991;
    public static final int browser_scale_with_alpha = 2130771992;
    /**
     * Checked and unchecked transitions each get their own IDs. The compiler sees only ints, so
     * nothing stops one of these from being passed where a different resource kind is expected.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771993;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771994;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771995;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771996;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771997;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771998;
    /**
     * The off and on groups use the same three suffixes in the same order, so each on ID is its
     * off ID plus three: 2130771999 becomes 2130772002, and 2130772001 becomes 2130772004.
     */
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771999;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772000;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772001;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772002;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772003;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772004;
    /**
     * The values are not dense: this one jumps from 2130772004 to 2130772018. An ID cannot be
     * computed from another across such a gap, so each field must be read by name.
     */
    public static final int decelerate_cubic = 2130772018;
    public static final int design_bottom_sheet_slide_in = 2130772019;
    public static final int design_bottom_sheet_slide_out = 2130772020;
    public static final int design_snackbar_in = 2130772021;
    public static final int design_snackbar_out = 2130772022;
    public static final int fade_in_center = 2130772046;
    public static final int fade_out_center = 2130772047;
    public static final int fragment_fast_out_extra_slow_in = 2130772048;
    /**
     * These four run in the order enter, exit, pop enter, pop exit, at 2130772049 through
     * 2130772052.
     */
    public static final int h_fragment_enter = 2130772049;
    public static final int h_fragment_exit = 2130772050;
    public static final int h_fragment_pop_enter = 2130772051;
    public static final int h_fragment_pop_exit = 2130772052;
    public static final int mtrl_bottom_sheet_slide_in = 2130772064;
    public static final int mtrl_bottom_sheet_slide_out = 2130772065;
    public static final int mtrl_card_lowers_interpolator = 2130772066;
    public static final int no_anim = 2130772067;
    public static final int picture_anim_album_dismiss = 2130772068;
    public static final int picture_anim_album_show = 2130772069;
    public static final int picture_anim_anticipate_interpolator = 2130772070;
    public static final int picture_anim_down_out = 2130772071;
    public static final int picture_anim_enter = 2130772072;
    public static final int picture_anim_exit = 2130772073;
    public static final int picture_anim_fade_in = 2130772074;
    public static final int picture_anim_fade_out = 2130772075;
    public static final int picture_anim_modal_in = 2130772076;
    public static final int picture_anim_modal_out = 2130772077;
    public static final int picture_anim_overshoot_interpolator = 2130772078;
    public static final int picture_anim_up_in = 2130772079;
    public static final int pop_exit_no_anim = 2130772080;
    public static final int popup_enter = 2130772081;
    public static final int popup_exit = 2130772082;
    public static final int slide_in_bottom = 2130772091;
    public static final int slide_in_top = 2130772092;
    public static final int slide_out_bottom = 2130772093;
    public static final int slide_out_top = 2130772094;
    public static final int ucrop_anim_fade_in = 2130772106;
    public static final int ucrop_close = 2130772107;
    public static final int ucrop_item_animation_fall_down = 2130772108;
    public static final int ucrop_layout_animation_fall_down = 2130772109;
    public static final int ucrop_loader_circle_path = 2130772110;
    public static final int ucrop_loader_circle_scale = 2130772111;
    /**
     * This block mirrors the h_fragment block in the same four-way order, at 2130772112 through
     * 2130772115.
     */
    public static final int v_fragment_enter = 2130772112;
    public static final int v_fragment_exit = 2130772113;
    public static final int v_fragment_pop_enter = 2130772114;
    public static final int v_fragment_pop_exit = 2130772115;

    /**
     * The body is empty because the class carries only static constants and never needs an
     * instance.
     */
    private R$anim() {
    }
}
