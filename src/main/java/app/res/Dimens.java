/*
 * Maps each name to an int constant; every value begins with 0x7f05, and the values strictly
 * increase in declaration order, so no two fields share a number. Most fields take their value in
 * the declaration, which makes them compile-time constants that the compiler copies into any class
 * reading them. Twelve fields are instead declared blank and assigned in the static block at the
 * end, so readers fetch those twelve from this class at run time. After initialization nothing
 * here changes.
 */
package app.res;

public final class Dimens {

    /**
     * Holds the lowest value in the table; each later field is larger. Because its initializer is
     * a constant, other classes hold a copied value, so a new number reaches them only when they
     * are recompiled.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f05000e;

    public static final int abc_action_bar_content_inset_with_nav = 0x7f05000f;

    public static final int abc_action_bar_default_height_material = 0x7f050010;

    public static final int abc_action_bar_default_padding_end_material = 0x7f050011;

    public static final int abc_action_bar_default_padding_start_material = 0x7f050012;

    public static final int abc_action_bar_elevation_material = 0x7f050013;

    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f050014;

    public static final int abc_action_bar_overflow_padding_end_material = 0x7f050015;

    public static final int abc_action_bar_overflow_padding_start_material = 0x7f050016;

    /**
     * Blank final that the static block sets to 0x7f050017, the gap between 0x7f050016 above and
     * 0x7f050019 below. It is not a constant variable, so it cannot be a switch case label or an
     * annotation value, and each read goes through this class.
     */
    public static final int abc_action_bar_stacked_max_height;

    /**
     * Set to 0x7f050018 in the static block, the last free slot before 0x7f050019 on the next
     * field, so the ascending order holds once that block has run.
     */
    public static final int abc_action_bar_stacked_tab_max_width;

    /**
     * The inline run resumes at 0x7f050019, directly after the two block-assigned slots 0x17 and
     * 0x18.
     */
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f050019;

    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f05001a;

    public static final int abc_action_button_min_height_material = 0x7f05001b;

    public static final int abc_action_button_min_width_material = 0x7f05001c;

    public static final int abc_action_button_min_width_overflow_material = 0x7f05001d;

    public static final int abc_alert_dialog_button_bar_height = 0x7f05001e;

    public static final int abc_alert_dialog_button_dimen = 0x7f05001f;

    public static final int abc_button_inset_horizontal_material = 0x7f050020;

    public static final int abc_button_inset_vertical_material = 0x7f050021;

    public static final int abc_button_padding_horizontal_material = 0x7f050022;

    public static final int abc_button_padding_vertical_material = 0x7f050023;

    /**
     * Static-block value 0x7f050024; together with the next field (0x7f050025) it fills the gap
     * between 0x7f050023 above and 0x7f050026 below.
     */
    public static final int abc_cascading_menus_min_smallest_width;

    public static final int abc_config_prefDialogWidth;

    public static final int abc_control_corner_material = 0x7f050026;

    public static final int abc_control_inset_material = 0x7f050027;

    public static final int abc_control_padding_material = 0x7f050028;

    public static final int abc_dialog_corner_radius_material = 0x7f050029;

    public static final int abc_dialog_fixed_height_major = 0x7f05002a;

    public static final int abc_dialog_fixed_height_minor = 0x7f05002b;

    public static final int abc_dialog_fixed_width_major = 0x7f05002c;

    public static final int abc_dialog_fixed_width_minor = 0x7f05002d;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f05002e;

    public static final int abc_dialog_list_padding_top_no_title = 0x7f05002f;

    public static final int abc_dialog_min_width_major = 0x7f050030;

    public static final int abc_dialog_min_width_minor = 0x7f050031;

    public static final int abc_dialog_padding_material = 0x7f050032;

    public static final int abc_dialog_padding_top_material = 0x7f050033;

    public static final int abc_dialog_title_divider_material = 0x7f050034;

    public static final int abc_disabled_alpha_material_dark = 0x7f050035;

    public static final int abc_disabled_alpha_material_light = 0x7f050036;

    /**
     * Static-block value 0x7f050037; with 0x7f050038 on the next field it fills the gap between
     * 0x7f050036 and 0x7f050039.
     */
    public static final int abc_dropdownitem_icon_width;

    public static final int abc_dropdownitem_text_padding_left;

    public static final int abc_dropdownitem_text_padding_right = 0x7f050039;

    public static final int abc_edit_text_inset_bottom_material = 0x7f05003a;

    public static final int abc_edit_text_inset_horizontal_material = 0x7f05003b;

    public static final int abc_edit_text_inset_top_material = 0x7f05003c;

    public static final int abc_floating_window_z = 0x7f05003d;

    public static final int abc_list_item_height_large_material = 0x7f05003e;

    public static final int abc_list_item_height_material = 0x7f05003f;

    public static final int abc_list_item_height_small_material = 0x7f050040;

    public static final int abc_list_item_padding_horizontal_material = 0x7f050041;

    public static final int abc_panel_menu_list_width = 0x7f050042;

    public static final int abc_progress_bar_height_material = 0x7f050043;

    /**
     * Static-block value 0x7f050044; with 0x7f050045 next it fills the gap between 0x7f050043 and
     * 0x7f050046, so reading one of these two triggers class initialization.
     */
    public static final int abc_search_view_preferred_height;

    public static final int abc_search_view_preferred_width;

    public static final int abc_seekbar_track_background_height_material = 0x7f050046;

    public static final int abc_seekbar_track_progress_height_material = 0x7f050047;

    public static final int abc_select_dialog_padding_start_material = 0x7f050048;

    public static final int abc_switch_padding = 0x7f050049;

    public static final int abc_text_size_body_1_material = 0x7f05004a;

    public static final int abc_text_size_body_2_material = 0x7f05004b;

    public static final int abc_text_size_button_material = 0x7f05004c;

    public static final int abc_text_size_caption_material = 0x7f05004d;

    public static final int abc_text_size_display_1_material = 0x7f05004e;

    public static final int abc_text_size_display_2_material = 0x7f05004f;

    public static final int abc_text_size_display_3_material = 0x7f050050;

    public static final int abc_text_size_display_4_material = 0x7f050051;

    public static final int abc_text_size_headline_material = 0x7f050052;

    public static final int abc_text_size_large_material = 0x7f050053;

    public static final int abc_text_size_medium_material = 0x7f050054;

    public static final int abc_text_size_menu_header_material = 0x7f050055;

    public static final int abc_text_size_menu_material = 0x7f050056;

    public static final int abc_text_size_small_material = 0x7f050057;

    public static final int abc_text_size_subhead_material = 0x7f050058;

    public static final int abc_text_size_subtitle_material_toolbar = 0x7f050059;

    public static final int abc_text_size_title_material = 0x7f05005a;

    public static final int abc_text_size_title_material_toolbar = 0x7f05005b;

    /**
     * The sequence jumps here from 0x7f05005b to 0x7f050061, so 0x5c through 0x60 belong to no
     * field. The values rise but have gaps.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f050061;

    public static final int compat_button_inset_vertical_material = 0x7f050062;

    public static final int compat_button_padding_horizontal_material = 0x7f050063;

    public static final int compat_button_padding_vertical_material = 0x7f050064;

    public static final int compat_control_corner_material = 0x7f050065;

    public static final int compat_notification_large_icon_max_height = 0x7f050066;

    public static final int compat_notification_large_icon_max_width = 0x7f050067;

    /**
     * Another gap: from 0x7f050067 the values go to 0x7f050094. Later gaps follow at 0x95 to 0xa5
     * and at 0xab to 0xdd.
     */
    public static final int disabled_alpha_material_dark = 0x7f050094;

    public static final int disabled_alpha_material_light = 0x7f050095;

    public static final int highlight_alpha_material_colored = 0x7f0500a5;

    public static final int highlight_alpha_material_dark = 0x7f0500a6;

    public static final int highlight_alpha_material_light = 0x7f0500a7;

    public static final int hint_alpha_material_dark = 0x7f0500a8;

    public static final int hint_alpha_material_light = 0x7f0500a9;

    public static final int hint_pressed_alpha_material_dark = 0x7f0500aa;

    public static final int hint_pressed_alpha_material_light = 0x7f0500ab;

    /**
     * Starts an unbroken run from 0x7f0500dd to 0x7f0500f3, which lasts to the end of the class.
     */
    public static final int notification_action_icon_size = 0x7f0500dd;

    public static final int notification_action_text_size = 0x7f0500de;

    public static final int notification_big_circle_margin = 0x7f0500df;

    public static final int notification_content_margin_start = 0x7f0500e0;

    public static final int notification_large_icon_height = 0x7f0500e1;

    public static final int notification_large_icon_width = 0x7f0500e2;

    public static final int notification_main_column_padding_top = 0x7f0500e3;

    public static final int notification_media_narrow_margin = 0x7f0500e4;

    public static final int notification_right_icon_size = 0x7f0500e5;

    public static final int notification_right_side_padding_top = 0x7f0500e6;

    public static final int notification_small_icon_background_padding = 0x7f0500e7;

    public static final int notification_small_icon_size_as_large = 0x7f0500e8;

    public static final int notification_subtext_size = 0x7f0500e9;

    public static final int notification_top_pad = 0x7f0500ea;

    public static final int notification_top_pad_large_text = 0x7f0500eb;

    /**
     * From 0x7f0500ec to 0x7f0500f3 all eight values are used, and four of them (0xef, 0xf0, 0xf2,
     * 0xf3) are assigned in the static block.
     */
    public static final int tooltip_corner_radius = 0x7f0500ec;

    public static final int tooltip_horizontal_padding = 0x7f0500ed;

    public static final int tooltip_margin = 0x7f0500ee;

    /**
     * Static-block value 0x7f0500ef, sitting between 0x7f0500ee above and 0x7f0500f1 two fields
     * below.
     */
    public static final int tooltip_precise_anchor_extra_offset;

    public static final int tooltip_precise_anchor_threshold;

    public static final int tooltip_vertical_padding = 0x7f0500f1;

    /**
     * Static-block value 0x7f0500f2; the next field takes 0x7f0500f3, the highest value in this
     * class.
     */
    public static final int tooltip_y_offset_non_touch;

    public static final int tooltip_y_offset_touch;

    static {
        // Java requires each blank final field above to be assigned here exactly once, or the
        // class fails to compile. The block runs once, when the class is first initialized.
        // Reading any of the twelve fields triggers that, but reading a field with an inline
        // constant does not. None of these assignments reads another field, so their order does
        // not matter.
        abc_action_bar_stacked_max_height = 0x7f050017;
        abc_action_bar_stacked_tab_max_width = 0x7f050018;
        abc_cascading_menus_min_smallest_width = 0x7f050024;
        abc_config_prefDialogWidth = 0x7f050025;
        abc_dropdownitem_icon_width = 0x7f050037;
        abc_dropdownitem_text_padding_left = 0x7f050038;
        abc_search_view_preferred_height = 0x7f050044;
        abc_search_view_preferred_width = 0x7f050045;
        tooltip_precise_anchor_extra_offset = 0x7f0500ef;
        tooltip_precise_anchor_threshold = 0x7f0500f0;
        tooltip_y_offset_non_touch = 0x7f0500f2;
        tooltip_y_offset_touch = 0x7f0500f3;
    }

}
