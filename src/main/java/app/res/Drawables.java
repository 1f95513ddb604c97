/*
 * Maps each name to an int constant; every value begins with 0x7f06, so none can equal a value in
 * Dimens, whose values begin with 0x7f05. The values strictly increase in declaration order and
 * cover every number from 0x7f060001 to 0x7f060056. Forty-six fields are blank finals assigned in
 * the static block at the end. The rest have constant initializers, which the compiler copies into
 * the classes that read them. The blank ones are read from this class at run time, after its
 * initializer has run.
 */
package app.res;

public final class Drawables {

    /**
     * Lowest value, 0x7f060001, assigned in the static block; it sits just below 0x7f060002 on the
     * first inline field. As a blank final it is not a constant variable, so it cannot be a switch
     * case label.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;

    public static final int abc_action_bar_item_background_material = 0x7f060002;

    /**
     * Starts a run of three static-block fields, 0x7f060003 to 0x7f060005, between inline 0x02 and
     * 0x06.
     */
    public static final int abc_btn_borderless_material;

    public static final int abc_btn_check_material;

    public static final int abc_btn_check_material_anim;

    /**
     * Inline values 0x7f060006 and 0x7f060007 sit between block-assigned 0x05 and 0x08. The whole
     * range mixes both kinds, and together they leave no value unused.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f060006;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f060007;

    public static final int abc_btn_colored_material;

    public static final int abc_btn_default_mtrl_shape;

    public static final int abc_btn_radio_material;

    public static final int abc_btn_radio_material_anim;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f06000c;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f06000d;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f06000e;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f06000f;

    /**
     * Three block-assigned values, 0x7f060010 to 0x7f060012, follow inline 0x0f and come before
     * inline 0x13.
     */
    public static final int abc_cab_background_internal_bg;

    public static final int abc_cab_background_top_material;

    public static final int abc_cab_background_top_mtrl_alpha;

    /**
     * The single inline value 0x7f060013, between block-assigned 0x12 above and 0x14 below.
     */
    public static final int abc_control_background_material = 0x7f060013;

    public static final int abc_dialog_material_background;

    public static final int abc_edit_text_material;

    public static final int abc_ic_ab_back_material;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f060017;

    public static final int abc_ic_clear_material = 0x7f060018;

    public static final int abc_ic_commit_search_api_mtrl_alpha;

    public static final int abc_ic_go_search_api_material = 0x7f06001a;

    public static final int abc_ic_menu_copy_mtrl_am_alpha;

    public static final int abc_ic_menu_cut_mtrl_alpha;

    public static final int abc_ic_menu_overflow_material = 0x7f06001d;

    public static final int abc_ic_menu_paste_mtrl_am_alpha;

    public static final int abc_ic_menu_selectall_mtrl_alpha;

    public static final int abc_ic_menu_share_mtrl_alpha;

    public static final int abc_ic_search_api_material = 0x7f060021;

    public static final int abc_ic_star_black_16dp = 0x7f060022;

    public static final int abc_ic_star_black_36dp = 0x7f060023;

    public static final int abc_ic_star_black_48dp = 0x7f060024;

    public static final int abc_ic_star_half_black_16dp = 0x7f060025;

    public static final int abc_ic_star_half_black_36dp = 0x7f060026;

    public static final int abc_ic_star_half_black_48dp = 0x7f060027;

    public static final int abc_ic_voice_search_api_material = 0x7f060028;

    public static final int abc_item_background_holo_dark = 0x7f060029;

    public static final int abc_item_background_holo_light = 0x7f06002a;

    public static final int abc_list_divider_material = 0x7f06002b;

    /**
     * Static-block value 0x7f06002c, between 0x7f06002b above and 0x7f06002d below, inside an
     * otherwise inline run of list fields.
     */
    public static final int abc_list_divider_mtrl_alpha;

    public static final int abc_list_focused_holo = 0x7f06002d;

    public static final int abc_list_longpressed_holo = 0x7f06002e;

    public static final int abc_list_pressed_holo_dark = 0x7f06002f;

    public static final int abc_list_pressed_holo_light = 0x7f060030;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f060031;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f060032;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f060033;

    public static final int abc_list_selector_disabled_holo_light = 0x7f060034;

    public static final int abc_list_selector_holo_dark = 0x7f060035;

    public static final int abc_list_selector_holo_light = 0x7f060036;

    /**
     * Starts five block-assigned values, 0x7f060037 to 0x7f06003b. Inline 0x3c resumes after them.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;

    public static final int abc_popup_background_mtrl_mult;

    public static final int abc_ratingbar_indicator_material;

    public static final int abc_ratingbar_material;

    public static final int abc_ratingbar_small_material;

    /**
     * Five inline values, 0x7f06003c to 0x7f060040, lie between the two block-assigned runs.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f06003c;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f06003d;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f06003e;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f06003f;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f060040;

    /**
     * Block-assigned run 0x7f060041 to 0x7f060048, broken only by inline 0x49 and then continuing
     * from 0x4a to 0x55.
     */
    public static final int abc_seekbar_thumb_material;

    public static final int abc_seekbar_tick_mark_material;

    public static final int abc_seekbar_track_material;

    public static final int abc_spinner_mtrl_am_alpha;

    public static final int abc_spinner_textfield_background_material;

    public static final int abc_switch_thumb_material;

    public static final int abc_switch_track_mtrl_alpha;

    public static final int abc_tab_indicator_material;

    /**
     * The only inline value, 0x7f060049, inside the long block-assigned stretch from 0x41 to 0x55.
     */
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f060049;

    /**
     * Static-block value 0x7f06004a, the first of eleven block-assigned values ending at
     * 0x7f060055.
     */
    public static final int abc_text_cursor_material;

    public static final int abc_text_select_handle_left_mtrl_dark;

    public static final int abc_text_select_handle_left_mtrl_light;

    public static final int abc_text_select_handle_middle_mtrl_dark;

    public static final int abc_text_select_handle_middle_mtrl_light;

    public static final int abc_text_select_handle_right_mtrl_dark;

    public static final int abc_text_select_handle_right_mtrl_light;

    public static final int abc_textfield_activated_mtrl_alpha;

    public static final int abc_textfield_default_mtrl_alpha;

    public static final int abc_textfield_search_activated_mtrl_alpha;

    public static final int abc_textfield_search_default_mtrl_alpha;

    public static final int abc_textfield_search_material;

    /**
     * Inline 0x7f060056 closes the unbroken range that starts at 0x7f060001. After it the values
     * jump to 0x7f06005d.
     */
    public static final int abc_vector_test = 0x7f060056;

    public static final int btn_checkbox_checked_mtrl = 0x7f06005d;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f06005e;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f06005f;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f060060;

    /**
     * 0x7f060061 is skipped: the field above holds 0x60 and this one holds 0x62, so no field has
     * 0x61.
     */
    public static final int btn_radio_off_mtrl = 0x7f060062;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f060063;

    public static final int btn_radio_on_mtrl = 0x7f060064;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f060065;

    /**
     * The values jump from 0x7f060065 to 0x7f0600a7, then run without gaps to 0x7f0600b2.
     */
    public static final int notification_action_background = 0x7f0600a7;

    public static final int notification_bg = 0x7f0600a8;

    public static final int notification_bg_low = 0x7f0600a9;

    public static final int notification_bg_low_normal = 0x7f0600aa;

    public static final int notification_bg_low_pressed = 0x7f0600ab;

    public static final int notification_bg_normal = 0x7f0600ac;

    public static final int notification_bg_normal_pressed = 0x7f0600ad;

    public static final int notification_icon_background = 0x7f0600ae;

    public static final int notification_template_icon_bg = 0x7f0600af;

    public static final int notification_template_icon_low_bg = 0x7f0600b0;

    public static final int notification_tile_bg = 0x7f0600b1;

    public static final int notify_panel_notification_icon_bg = 0x7f0600b2;

    /**
     * The last two values, 0x7f0600bc and 0x7f0600bd, follow a gap after 0x7f0600b2.
     */
    public static final int tooltip_frame_dark = 0x7f0600bc;

    public static final int tooltip_frame_light = 0x7f0600bd;

    static {
        // Java requires each of the 46 blank finals above to be assigned here exactly once, or the
        // class fails to compile. Reading any of them runs this block once, but reading an inline
        // constant does not. No assignment reads another field, so the order of these lines has no
        // effect.
        abc_ab_share_pack_mtrl_alpha = 0x7f060001;
        abc_btn_borderless_material = 0x7f060003;
        abc_btn_check_material = 0x7f060004;
        abc_btn_check_material_anim = 0x7f060005;
        abc_btn_colored_material = 0x7f060008;
        abc_btn_default_mtrl_shape = 0x7f060009;
        abc_btn_radio_material = 0x7f06000a;
        abc_btn_radio_material_anim = 0x7f06000b;
        abc_cab_background_internal_bg = 0x7f060010;
        abc_cab_background_top_material = 0x7f060011;
        abc_cab_background_top_mtrl_alpha = 0x7f060012;
        abc_dialog_material_background = 0x7f060014;
        abc_edit_text_material = 0x7f060015;
        abc_ic_ab_back_material = 0x7f060016;
        abc_ic_commit_search_api_mtrl_alpha = 0x7f060019;
        abc_ic_menu_copy_mtrl_am_alpha = 0x7f06001b;
        abc_ic_menu_cut_mtrl_alpha = 0x7f06001c;
        abc_ic_menu_paste_mtrl_am_alpha = 0x7f06001e;
        abc_ic_menu_selectall_mtrl_alpha = 0x7f06001f;
        abc_ic_menu_share_mtrl_alpha = 0x7f060020;
        abc_list_divider_mtrl_alpha = 0x7f06002c;
        abc_menu_hardkey_panel_mtrl_mult = 0x7f060037;
        abc_popup_background_mtrl_mult = 0x7f060038;
        abc_ratingbar_indicator_material = 0x7f060039;
        abc_ratingbar_material = 0x7f06003a;
        abc_ratingbar_small_material = 0x7f06003b;
        abc_seekbar_thumb_material = 0x7f060041;
        abc_seekbar_tick_mark_material = 0x7f060042;
        abc_seekbar_track_material = 0x7f060043;
        abc_spinner_mtrl_am_alpha = 0x7f060044;
        abc_spinner_textfield_background_material = 0x7f060045;
        abc_switch_thumb_material = 0x7f060046;
        abc_switch_track_mtrl_alpha = 0x7f060047;
        abc_tab_indicator_material = 0x7f060048;
        abc_text_cursor_material = 0x7f06004a;
        abc_text_select_handle_left_mtrl_dark = 0x7f06004b;
        abc_text_select_handle_left_mtrl_light = 0x7f06004c;
        abc_text_select_handle_middle_mtrl_dark = 0x7f06004d;
        abc_text_select_handle_middle_mtrl_light = 0x7f06004e;
        abc_text_select_handle_right_mtrl_dark = 0x7f06004f;
        abc_text_select_handle_right_mtrl_light = 0x7f060050;
        abc_textfield_activated_mtrl_alpha = 0x7f060051;
        abc_textfield_default_mtrl_alpha = 0x7f060052;
        abc_textfield_search_activated_mtrl_alpha = 0x7f060053;
        abc_textfield_search_default_mtrl_alpha = 0x7f060054;
        abc_textfield_search_material = 0x7f060055;
    }

}
