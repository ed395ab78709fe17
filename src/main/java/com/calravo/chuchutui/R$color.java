/*
 * Holds 405 int constants, one per color name, as public static final fields of a final class with
 * no methods. The values share the upper half 0x7f06 and rise by one from 0x7f060000 to 0x7f060194
 * in declaration order, so the low 16 bits of a field's value equal its zero-based position in the
 * list. Callers read the fields directly. There is no state to set up and no call order to follow,
 * because every field is a compile-time constant fixed when this class is compiled.
 */
package com.calravo.chuchutui;

/**
 * Being final, the class cannot be extended. It declares no constructor, so Java supplies a
 * default one, but nothing here needs an instance because every member is static.
 */
public final class R$color {
        /**
         * 0x7f060000 splits into 0x7f in the top byte, 0x06 in the next byte and 0x0000 in the low
         * 16 bits, and across this class only the low 16 bits change. The top byte 0x7f keeps the
         * sign bit clear, so every value here is a positive int; this first one is 2130706432 +
         * 393216 = 2131099648, and the last, 0x7f060194, is 404 more.
         */
        public static final int __picker_black_40 = 0x7f060000;
        public static final int __picker_common_primary = 0x7f060001;
        public static final int __picker_item_photo_border_n = 0x7f060002;
        public static final int __picker_item_photo_border_selected = 0x7f060003;
        public static final int __picker_pager_bg = 0x7f060004;
        public static final int __picker_selected_bg = 0x7f060005;
        public static final int __picker_text_120 = 0x7f060006;
        public static final int __picker_text_40 = 0x7f060007;
        public static final int __picker_text_80 = 0x7f060008;
        /**
         * The low part here is 9, which matches this field's position counted from 0, after the
         * nine __picker_ fields that hold 0 through 8. The same rule gives any field's value from
         * its place in the list.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f060009;
        public static final int abc_background_cache_hint_selector_material_light = 0x7f06000a;
        public static final int abc_btn_colored_borderless_text_material = 0x7f06000b;
        public static final int abc_btn_colored_text_material = 0x7f06000c;
        public static final int abc_color_highlight_material = 0x7f06000d;
        public static final int abc_hint_foreground_material_dark = 0x7f06000e;
        public static final int abc_hint_foreground_material_light = 0x7f06000f;
        public static final int abc_input_method_navigation_guard = 0x7f060010;
        public static final int abc_primary_text_disable_only_material_dark = 0x7f060011;
        public static final int abc_primary_text_disable_only_material_light = 0x7f060012;
        public static final int abc_primary_text_material_dark = 0x7f060013;
        public static final int abc_primary_text_material_light = 0x7f060014;
        public static final int abc_search_url_text = 0x7f060015;
        public static final int abc_search_url_text_normal = 0x7f060016;
        public static final int abc_search_url_text_pressed = 0x7f060017;
        public static final int abc_search_url_text_selected = 0x7f060018;
        public static final int abc_secondary_text_material_dark = 0x7f060019;
        public static final int abc_secondary_text_material_light = 0x7f06001a;
        public static final int abc_tint_btn_checkable = 0x7f06001b;
        public static final int abc_tint_default = 0x7f06001c;
        public static final int abc_tint_edittext = 0x7f06001d;
        public static final int abc_tint_seek_thumb = 0x7f06001e;
        public static final int abc_tint_spinner = 0x7f06001f;
        public static final int abc_tint_switch_track = 0x7f060020;
        public static final int accent_material_dark = 0x7f060021;
        public static final int accent_material_light = 0x7f060022;
        /**
         * Fields whose names look alike still hold different values: color_transparent is
         * 0x7f0600c2, ysf_transparent is 0x7f060190 and ysf_transparent_color is 0x7f060191. No
         * two fields share a value, so comparing an id against one of them never matches another.
         */
        public static final int alibc_transparent = 0x7f060023;
        public static final int aliuser_color_dark_gray = 0x7f060024;
        public static final int aliuser_color_light_gray = 0x7f060025;
        public static final int aliuser_default_text_color = 0x7f060026;
        public static final int aliuser_edittext_bg_color_activated = 0x7f060027;
        public static final int aliuser_edittext_bg_color_normal = 0x7f060028;
        public static final int aliuser_func_text_color = 0x7f060029;
        public static final int aliuser_global_background = 0x7f06002a;
        public static final int aliuser_send_sms_disable_textcolor = 0x7f06002b;
        public static final int aliuser_send_sms_text_color_new = 0x7f06002c;
        public static final int aliuser_text_color_hint = 0x7f06002d;
        /**
         * Like every field here, this is a constant variable under Java rules. A class that reads
         * it gets 0x7f06002e copied into its own compiled code at compile time. If the value here
         * changes, classes that are not recompiled keep the old number.
         */
        public static final int app_theme_color = 0x7f06002e;
        public static final int background_floating_material_dark = 0x7f06002f;
        public static final int background_floating_material_light = 0x7f060030;
        public static final int background_material_dark = 0x7f060031;
        public static final int background_material_light = 0x7f060032;
        /**
         * The hex-like suffix is part of the name only. The int is 0x7f060033, not 0xFF2C2C2C or
         * any other color built from the suffix, so code that uses it directly as an ARGB value
         * would draw a color made from 0x7f060033.
         */
        public static final int biz_color_2C2C2C = 0x7f060033;
        public static final int biz_color_4c000000 = 0x7f060034;
        public static final int biz_color_999999 = 0x7f060035;
        public static final int biz_color_b2000000 = 0x7f060036;
        public static final int biz_pd_red = 0x7f060037;
        /**
         * Worked position: 0x38 is 56, so this is the 57th field. color_black (0x7f06007c),
         * color_000000 (0x7f060054) and ysf_black (0x7f06013f) are separate values, so they cannot
         * be swapped for each other in equality checks.
         */
        public static final int black = 0x7f060038;
        public static final int black_green_high = 0x7f060039;
        public static final int black_green_lower = 0x7f06003a;
        public static final int black_green_middle = 0x7f06003b;
        public static final int black_high = 0x7f06003c;
        public static final int black_higher = 0x7f06003d;
        public static final int black_lower = 0x7f06003e;
        public static final int black_lowerer = 0x7f06003f;
        public static final int black_middle = 0x7f060040;
        public static final int blue_high = 0x7f060041;
        public static final int blue_higher = 0x7f060042;
        public static final int blue_lower = 0x7f060043;
        public static final int blue_middle = 0x7f060044;
        public static final int bright_foreground_disabled_material_dark = 0x7f060045;
        public static final int bright_foreground_disabled_material_light = 0x7f060046;
        public static final int bright_foreground_inverse_material_dark = 0x7f060047;
        public static final int bright_foreground_inverse_material_light = 0x7f060048;
        public static final int bright_foreground_material_dark = 0x7f060049;
        public static final int bright_foreground_material_light = 0x7f06004a;
        public static final int brown_high = 0x7f06004b;
        public static final int brown_higher = 0x7f06004c;
        public static final int brown_lower = 0x7f06004d;
        public static final int brown_middle = 0x7f06004e;
        public static final int button_material_dark = 0x7f06004f;
        public static final int button_material_light = 0x7f060050;
        /**
         * Names follow character-code order. Uppercase letters (0x41 to 0x5A) sort before the
         * underscore (0x5F), so colorAccent, colorPrimary and colorPrimaryDark take 0x51 to 0x53,
         * ahead of color_000000 at 0x54. Because values follow position, a field added by hand
         * between two others would break the one-step run.
         */
        public static final int colorAccent = 0x7f060051;
        public static final int colorPrimary = 0x7f060052;
        public static final int colorPrimaryDark = 0x7f060053;
        public static final int color_000000 = 0x7f060054;
        public static final int color_1da1f2 = 0x7f060055;
        public static final int color_1f1f1f = 0x7f060056;
        public static final int color_222222 = 0x7f060057;
        public static final int color_26d8d8d8 = 0x7f060058;
        public static final int color_33000000 = 0x7f060059;
        public static final int color_333333 = 0x7f06005a;
        public static final int color_3393E6 = 0x7f06005b;
        public static final int color_40ffffff = 0x7f06005c;
        public static final int color_4397ff = 0x7f06005d;
        public static final int color_47d2d0 = 0x7f06005e;
        public static final int color_484848 = 0x7f06005f;
        public static final int color_4cffffff = 0x7f060060;
        public static final int color_4d4d4d = 0x7f060061;
        public static final int color_4dffffff = 0x7f060062;
        public static final int color_555555 = 0x7f060063;
        public static final int color_5e5e5e = 0x7f060064;
        public static final int color_64bfbaba = 0x7f060065;
        public static final int color_666666 = 0x7f060066;
        public static final int color_66bfbaba = 0x7f060067;
        public static final int color_66ffffff = 0x7f060068;
        public static final int color_676767 = 0x7f060069;
        public static final int color_6ec02c = 0x7f06006a;
        public static final int color_77cdcc = 0x7f06006b;
        public static final int color_7c000000 = 0x7f06006c;
        public static final int color_7cffffff = 0x7f06006d;
        public static final int color_7f333333 = 0x7f06006e;
        public static final int color_7fffffff = 0x7f06006f;
        public static final int color_888888 = 0x7f060070;
        public static final int color_8a2e01 = 0x7f060071;
        public static final int color_999999 = 0x7f060072;
        public static final int color_99bfbaba = 0x7f060073;
        public static final int color_99fa2b5c = 0x7f060074;
        public static final int color_99ffffff = 0x7f060075;
        /**
         * By the same character-code order, color_CF322B and color_F5F5F5 (0x76 and 0x77) come
         * after color_99ffffff and before color_aaaaaa (0x78), since uppercase hex letters sort
         * below digits-then-lowercase only after the digits.
         */
        public static final int color_CF322B = 0x7f060076;
        public static final int color_F5F5F5 = 0x7f060077;
        public static final int color_aaaaaa = 0x7f060078;
        public static final int color_b2ffffff = 0x7f060079;
        public static final int color_b3b3b3 = 0x7f06007a;
        public static final int color_bbfe5164 = 0x7f06007b;
        public static final int color_black = 0x7f06007c;
        public static final int color_blue = 0x7f06007d;
        public static final int color_c5c5c5 = 0x7f06007e;
        public static final int color_c7c7c7 = 0x7f06007f;
        public static final int color_cccccc = 0x7f060080;
        public static final int color_ccffffff = 0x7f060081;
        public static final int color_d1d1d1 = 0x7f060082;
        public static final int color_d52541 = 0x7f060083;
        public static final int color_d61616 = 0x7f060084;
        public static final int color_d6cbcb = 0x7f060085;
        public static final int color_d9000000 = 0x7f060086;
        public static final int color_d90c0b0b = 0x7f060087;
        /**
         * Constant expressions like this one can serve as case labels in a Java switch. Since the
         * values are consecutive and never repeat, a switch over any mix of these fields compiles
         * without duplicate-label errors.
         */
        public static final int color_dark_gray = 0x7f060088;
        public static final int color_dark_gray_f6f6f6 = 0x7f060089;
        public static final int color_dcad4b = 0x7f06008a;
        public static final int color_dddddd = 0x7f06008b;
        public static final int color_deep_yellow = 0x7f06008c;
        public static final int color_e0e0e0 = 0x7f06008d;
        public static final int color_e2e2e2 = 0x7f06008e;
        public static final int color_e5281f = 0x7f06008f;
        public static final int color_e5e5e5 = 0x7f060090;
        public static final int color_ed3d51 = 0x7f060091;
        public static final int color_ee0738 = 0x7f060092;
        public static final int color_eeeeee = 0x7f060093;
        public static final int color_f0f0f0 = 0x7f060094;
        public static final int color_f1f1f1 = 0x7f060095;
        public static final int color_f237bf8a = 0x7f060096;
        public static final int color_f2f2f2 = 0x7f060097;
        public static final int color_f2fc5474 = 0x7f060098;
        public static final int color_f2ffffff = 0x7f060099;
        public static final int color_f3f3f3 = 0x7f06009a;
        public static final int color_f52749 = 0x7f06009b;
        public static final int color_f6f6f6 = 0x7f06009c;
        public static final int color_f7504e = 0x7f06009d;
        public static final int color_f7f7f7 = 0x7f06009e;
        public static final int color_f83f3f = 0x7f06009f;
        public static final int color_f96184 = 0x7f0600a0;
        public static final int color_f9f9f9 = 0x7f0600a1;
        public static final int color_fa2549 = 0x7f0600a2;
        public static final int color_fa2b5c = 0x7f0600a3;
        public static final int color_fafafa = 0x7f0600a4;
        /**
         * color_fc5474 holds 0x7f0600a5, while the field named only fc5474 holds 0x7f0600ef. The
         * two names differ, and so do their values; the difference is 0xef - 0xa5 = 74 places.
         */
        public static final int color_fc5474 = 0x7f0600a5;
        public static final int color_fc9a3a = 0x7f0600a6;
        public static final int color_fddce4 = 0x7f0600a7;
        public static final int color_fe3355 = 0x7f0600a8;
        public static final int color_fe8095 = 0x7f0600a9;
        public static final int color_feecf2 = 0x7f0600aa;
        public static final int color_ff2e4c = 0x7f0600ab;
        public static final int color_ff3355 = 0x7f0600ac;
        public static final int color_ff4c4c = 0x7f0600ad;
        public static final int color_ff516a = 0x7f0600ae;
        public static final int color_ff5d74 = 0x7f0600af;
        public static final int color_ff8500 = 0x7f0600b0;
        public static final int color_ff962f = 0x7f0600b1;
        public static final int color_ff9999 = 0x7f0600b2;
        public static final int color_ff9c00 = 0x7f0600b3;
        public static final int color_ffd623 = 0x7f0600b4;
        public static final int color_ffe9e1e1 = 0x7f0600b5;
        public static final int color_fff1cf = 0x7f0600b6;
        public static final int color_fff7f7f7 = 0x7f0600b7;
        /**
         * 0xb8 is 184, so this is the 185th field. It is not the same value as white (0x7f060133),
         * color_white (0x7f0600c7) or ysf_white (0x7f060192), even though the names look related.
         */
        public static final int color_ffffff = 0x7f0600b8;
        public static final int color_gray = 0x7f0600b9;
        public static final int color_green = 0x7f0600ba;
        public static final int color_light_gray = 0x7f0600bb;
        public static final int color_logo = 0x7f0600bc;
        public static final int color_orange = 0x7f0600bd;
        public static final int color_pink = 0x7f0600be;
        public static final int color_red = 0x7f0600bf;
        public static final int color_text_dark_gray = 0x7f0600c0;
        public static final int color_translucent = 0x7f0600c1;
        public static final int color_transparent = 0x7f0600c2;
        public static final int color_transparent_4d = 0x7f0600c3;
        public static final int color_transparent_af = 0x7f0600c4;
        public static final int color_transparent_b2 = 0x7f0600c5;
        public static final int color_transparent_b3 = 0x7f0600c6;
        public static final int color_white = 0x7f0600c7;
        public static final int color_yellow = 0x7f0600c8;
        public static final int color_yellow_light = 0x7f0600c9;
        public static final int common_error_text = 0x7f0600ca;
        public static final int common_line = 0x7f0600cb;
        public static final int common_text_black = 0x7f0600cc;
        public static final int common_text_red = 0x7f0600cd;
        public static final int dark_yellow_high = 0x7f0600ce;
        public static final int dark_yellow_higher = 0x7f0600cf;
        public static final int dark_yellow_lower = 0x7f0600d0;
        public static final int dark_yellow_middle = 0x7f0600d1;
        public static final int default_bg = 0x7f0600d2;
        /**
         * The three circle-indicator fields take consecutive values 0xd3, 0xd4 and 0xd5 only
         * because their names sit next to each other in order. Their values carry no link between
         * them beyond that position.
         */
        public static final int default_circle_indicator_fill_color = 0x7f0600d3;
        public static final int default_circle_indicator_page_color = 0x7f0600d4;
        public static final int default_circle_indicator_stroke_color = 0x7f0600d5;
        public static final int default_line_indicator_selected_color = 0x7f0600d6;
        public static final int default_line_indicator_unselected_color = 0x7f0600d7;
        public static final int default_text = 0x7f0600d8;
        public static final int default_title_indicator_footer_color = 0x7f0600d9;
        public static final int default_title_indicator_selected_color = 0x7f0600da;
        public static final int default_title_indicator_text_color = 0x7f0600db;
        public static final int default_underline_indicator_selected_color = 0x7f0600dc;
        public static final int design_bottom_navigation_shadow_color = 0x7f0600dd;
        public static final int design_error = 0x7f0600de;
        public static final int design_fab_shadow_end_color = 0x7f0600df;
        public static final int design_fab_shadow_mid_color = 0x7f0600e0;
        public static final int design_fab_shadow_start_color = 0x7f0600e1;
        public static final int design_fab_stroke_end_inner_color = 0x7f0600e2;
        public static final int design_fab_stroke_end_outer_color = 0x7f0600e3;
        public static final int design_fab_stroke_top_inner_color = 0x7f0600e4;
        public static final int design_fab_stroke_top_outer_color = 0x7f0600e5;
        public static final int design_snackbar_background_color = 0x7f0600e6;
        public static final int design_tint_password_toggle = 0x7f0600e7;
        public static final int dim_foreground_disabled_material_dark = 0x7f0600e8;
        public static final int dim_foreground_disabled_material_light = 0x7f0600e9;
        public static final int dim_foreground_material_dark = 0x7f0600ea;
        public static final int dim_foreground_material_light = 0x7f0600eb;
        public static final int error_blue = 0x7f0600ec;
        public static final int error_color_material = 0x7f0600ed;
        public static final int exo_edit_mode_background_color = 0x7f0600ee;
        public static final int fc5474 = 0x7f0600ef;
        public static final int foreground_material_dark = 0x7f0600f0;
        public static final int foreground_material_light = 0x7f0600f1;
        public static final int gray = 0x7f0600f2;
        public static final int gray_high = 0x7f0600f3;
        public static final int gray_higher = 0x7f0600f4;
        public static final int gray_lower = 0x7f0600f5;
        public static final int gray_middle = 0x7f0600f6;
        public static final int green_high = 0x7f0600f7;
        public static final int green_higher = 0x7f0600f8;
        public static final int green_lower = 0x7f0600f9;
        public static final int green_lowerer = 0x7f0600fa;
        public static final int green_middle = 0x7f0600fb;
        public static final int highlighted_text_material_dark = 0x7f0600fc;
        public static final int highlighted_text_material_light = 0x7f0600fd;
        public static final int holo_blue_light = 0x7f0600fe;
        /**
         * Material names sort by character, not by number. Under material_grey_ the order is 100,
         * 300, 50, 600, 800, 850, 900, because "50" comes after "300" when '5' is compared with
         * '3'. So material_grey_50 holds 0x106 while material_grey_300 holds 0x105.
         */
        public static final int material_blue_grey_800 = 0x7f0600ff;
        public static final int material_blue_grey_900 = 0x7f060100;
        public static final int material_blue_grey_950 = 0x7f060101;
        public static final int material_deep_teal_200 = 0x7f060102;
        public static final int material_deep_teal_500 = 0x7f060103;
        public static final int material_grey_100 = 0x7f060104;
        public static final int material_grey_300 = 0x7f060105;
        public static final int material_grey_50 = 0x7f060106;
        public static final int material_grey_600 = 0x7f060107;
        public static final int material_grey_800 = 0x7f060108;
        public static final int material_grey_850 = 0x7f060109;
        public static final int material_grey_900 = 0x7f06010a;
        public static final int notification_action_color_filter = 0x7f06010b;
        public static final int notification_icon_bg_color = 0x7f06010c;
        public static final int notification_material_background_media_default_color = 0x7f06010d;
        public static final int orange_high = 0x7f06010e;
        public static final int orange_higher = 0x7f06010f;
        public static final int orange_lower = 0x7f060110;
        public static final int orange_middle = 0x7f060111;
        public static final int player_color_black = 0x7f060112;
        public static final int player_color_ec_buffered = 0x7f060113;
        public static final int player_color_ec_played = 0x7f060114;
        public static final int player_color_ec_unplayed = 0x7f060115;
        public static final int primary_dark_material_dark = 0x7f060116;
        public static final int primary_dark_material_light = 0x7f060117;
        public static final int primary_material_dark = 0x7f060118;
        public static final int primary_material_light = 0x7f060119;
        public static final int primary_text_default_material_dark = 0x7f06011a;
        public static final int primary_text_default_material_light = 0x7f06011b;
        public static final int primary_text_disabled_material_dark = 0x7f06011c;
        public static final int primary_text_disabled_material_light = 0x7f06011d;
        public static final int red_high = 0x7f06011e;
        public static final int red_lower = 0x7f06011f;
        public static final int red_middle = 0x7f060120;
        public static final int ripple_material_dark = 0x7f060121;
        public static final int ripple_material_light = 0x7f060122;
        public static final int secondary_text_default_material_dark = 0x7f060123;
        public static final int secondary_text_default_material_light = 0x7f060124;
        public static final int secondary_text_disabled_material_dark = 0x7f060125;
        public static final int secondary_text_disabled_material_light = 0x7f060126;
        public static final int switch_thumb_disabled_material_dark = 0x7f060127;
        public static final int switch_thumb_disabled_material_light = 0x7f060128;
        public static final int switch_thumb_material_dark = 0x7f060129;
        public static final int switch_thumb_material_light = 0x7f06012a;
        public static final int switch_thumb_normal_material_dark = 0x7f06012b;
        public static final int switch_thumb_normal_material_light = 0x7f06012c;
        public static final int tooltip_background_dark = 0x7f06012d;
        public static final int tooltip_background_light = 0x7f06012e;
        public static final int ucrop_color_default_crop_frame = 0x7f06012f;
        public static final int ucrop_color_default_crop_grid = 0x7f060130;
        public static final int ucrop_color_default_dimmed = 0x7f060131;
        public static final int ucrop_color_default_logo = 0x7f060132;
        /**
         * 0x133 is 307, so this field is the 308th. Names that start with lowercase letters after
         * 'v' sort late in the list, which is why it comes after the ucrop_ fields and before
         * xrv_.
         */
        public static final int white = 0x7f060133;
        public static final int xrv_color_aaaaaa = 0x7f060134;
        public static final int xrv_color_dark_gray = 0x7f060135;
        public static final int yellow_high = 0x7f060136;
        public static final int yellow_higher = 0x7f060137;
        public static final int yellow_lower = 0x7f060138;
        public static final int yellow_middle = 0x7f060139;
        /**
         * The ysf_ fields run from 0x13a to 0x194: 0x194 - 0x13a = 0x5a = 90 steps, so there are
         * 91 fields. They close the list because "ysf" sorts after every other prefix here.
         */
        public static final int ysf_album_dropdown_count_text = 0x7f06013a;
        public static final int ysf_album_dropdown_thumbnail_placeholder = 0x7f06013b;
        public static final int ysf_album_dropdown_title_text = 0x7f06013c;
        public static final int ysf_album_empty_view = 0x7f06013d;
        public static final int ysf_album_popup_bg = 0x7f06013e;
        public static final int ysf_black = 0x7f06013f;
        public static final int ysf_black_222222 = 0x7f060140;
        public static final int ysf_black_2b2b2b = 0x7f060141;
        public static final int ysf_black_30000000 = 0x7f060142;
        public static final int ysf_black_333333 = 0x7f060143;
        public static final int ysf_black_80000000 = 0x7f060144;
        public static final int ysf_black_b3000000 = 0x7f060145;
        /**
         * Suffix case affects the order. 337EFF, 4F82AE, 5092e1, 529DF9 and 5e94e2 sort digit by
         * digit, with '2' below 'e' at the second character, so ysf_blue_529DF9 (0x149) comes
         * before ysf_blue_5e94e2 (0x14a).
         */
        public static final int ysf_blue_337EFF = 0x7f060146;
        public static final int ysf_blue_4F82AE = 0x7f060147;
        public static final int ysf_blue_5092e1 = 0x7f060148;
        public static final int ysf_blue_529DF9 = 0x7f060149;
        public static final int ysf_blue_5e94e2 = 0x7f06014a;
        public static final int ysf_blue_61a7ea = 0x7f06014b;
        public static final int ysf_blue_81d4fa = 0x7f06014c;
        public static final int ysf_blue_9ac0fe = 0x7f06014d;
        public static final int ysf_blue_bbd6f5 = 0x7f06014e;
        public static final int ysf_blue_cbe0ff = 0x7f06014f;
        public static final int ysf_bot_logistic_text_color_selector = 0x7f060150;
        public static final int ysf_bot_logistic_time_color_selector = 0x7f060151;
        public static final int ysf_btn_common_text_color_selector = 0x7f060152;
        public static final int ysf_button_color_state_list = 0x7f060153;
        public static final int ysf_capture = 0x7f060154;
        public static final int ysf_check_original_radio_disable = 0x7f060155;
        public static final int ysf_color_EBEDF0 = 0x7f060156;
        public static final int ysf_edit_text_border_default = 0x7f060157;
        public static final int ysf_evaluation_dialog_select_text_selector = 0x7f060158;
        public static final int ysf_evaluator_label_color = 0x7f060159;
        public static final int ysf_file_colorAccent = 0x7f06015a;
        public static final int ysf_file_colorPrimary = 0x7f06015b;
        public static final int ysf_file_colorPrimaryDark = 0x7f06015c;
        public static final int ysf_file_defaultColor = 0x7f06015d;
        public static final int ysf_file_gray = 0x7f06015e;
        public static final int ysf_file_lightgray = 0x7f06015f;
        public static final int ysf_file_pick_item_text_color = 0x7f060160;
        public static final int ysf_grey_555555 = 0x7f060161;
        public static final int ysf_grey_666666 = 0x7f060162;
        /**
         * ysf_grey_9976838F comes between 76838F and 999999 because its third character '7' is
         * below '9'. Further down, uppercase suffixes such as F9F9F9 (0x16a) come before lowercase
         * ones such as b1b1b1 (0x16b).
         */
        public static final int ysf_grey_76838F = 0x7f060163;
        public static final int ysf_grey_9976838F = 0x7f060164;
        public static final int ysf_grey_999999 = 0x7f060165;
        public static final int ysf_grey_DDDDDD = 0x7f060166;
        public static final int ysf_grey_E1E3E6 = 0x7f060167;
        public static final int ysf_grey_EFEFEF = 0x7f060168;
        public static final int ysf_grey_F5F6F7 = 0x7f060169;
        public static final int ysf_grey_F9F9F9 = 0x7f06016a;
        public static final int ysf_grey_b1b1b1 = 0x7f06016b;
        public static final int ysf_grey_b3b3b3 = 0x7f06016c;
        public static final int ysf_grey_c5c4c4 = 0x7f06016d;
        public static final int ysf_grey_cccccc = 0x7f06016e;
        public static final int ysf_grey_d9d9d9 = 0x7f06016f;
        public static final int ysf_grey_dbdbdb = 0x7f060170;
        public static final int ysf_grey_e0e0e0 = 0x7f060171;
        public static final int ysf_grey_e4e4e4 = 0x7f060172;
        public static final int ysf_grey_e6e6e6 = 0x7f060173;
        public static final int ysf_grey_eaeaea = 0x7f060174;
        public static final int ysf_grey_ededed = 0x7f060175;
        public static final int ysf_grey_f1f1f1 = 0x7f060176;
        public static final int ysf_grey_f3f3f3 = 0x7f060177;
        public static final int ysf_grey_f7f7f7 = 0x7f060178;
        public static final int ysf_grey_fafafa = 0x7f060179;
        public static final int ysf_grey_pressed = 0x7f06017a;
        public static final int ysf_input_panel_text_757572 = 0x7f06017b;
        public static final int ysf_item_checkCircle_borderColor = 0x7f06017c;
        public static final int ysf_item_placeholder = 0x7f06017d;
        public static final int ysf_line_color_E9E9E9 = 0x7f06017e;
        public static final int ysf_notification_bg = 0x7f06017f;
        public static final int ysf_notification_text = 0x7f060180;
        public static final int ysf_picker_unselected_color = 0x7f060181;
        public static final int ysf_play_audio_mode_background = 0x7f060182;
        public static final int ysf_recording_background_color = 0x7f060183;
        public static final int ysf_red_9d3b39 = 0x7f060184;
        public static final int ysf_red_e64340 = 0x7f060185;
        public static final int ysf_red_f25058 = 0x7f060186;
        public static final int ysf_robot_evaluate_text_selector = 0x7f060187;
        public static final int ysf_text_link_color_blue = 0x7f060188;
        public static final int ysf_theme_color_disabled = 0x7f060189;
        public static final int ysf_theme_color_pressed = 0x7f06018a;
        public static final int ysf_tips_background_fff9e2 = 0x7f06018b;
        public static final int ysf_tips_text_c08722 = 0x7f06018c;
        public static final int ysf_title_bar_text_color_dark_selector = 0x7f06018d;
        public static final int ysf_title_bar_text_color_light_selector = 0x7f06018e;
        public static final int ysf_title_bar_title_color = 0x7f06018f;
        public static final int ysf_transparent = 0x7f060190;
        public static final int ysf_transparent_color = 0x7f060191;
        public static final int ysf_white = 0x7f060192;
        public static final int ysf_white_99FFFFFF = 0x7f060193;
        /**
         * This field holds the largest value, 0x7f060194. Its low part 404 confirms 405 fields
         * counted from 0, so the next value in the run would be 0x7f060195.
         */
        public static final int ysf_window_background = 0x7f060194;
}
