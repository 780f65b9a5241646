package com.brarofen.sdk_ui_framework;

/**
 * automatically-generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        public static final int padding=0x7f010001;
        public static final int radius=0x7f010000;
        public static final int vipBg=0x7f010016;
        public static final int vipMark=0x7f010015;
    }
    public static final class color {
        public static final int ColorTheme_Night_text_color_black=0x7f070002;
        public static final int action_button_pressed=0x7f070027;
        public static final int ads_label_color=0x7f070028;
        public static final int article_author_text_color=0x7f070029;
        public static final int article_summary_text_color=0x7f07002a;
        public static final int attach_sub_title_text_color=0x7f07002b;
        public static final int attach_title_text_color=0x7f07002c;
        public static final int bg_attach=0x7f070032;
        public static final int bg_button_pressed=0x7f070033;
        public static final int bg_button_pressed_installed=0x7f070034;
        public static final int bg_default=0x7f070035;
        public static final int bg_image_loading=0x7f070036;
        public static final int bg_list_content=0x7f070037;
        public static final int bg_trans_black=0x7f070038;
        public static final int bg_trans_white=0x7f070039;
        public static final int bg_white=0x7f07003a;
        public static final int black_10_transparency=0x7f07003b;
        public static final int black_13_transparency=0x7f07003c;
        public static final int black_20_transparency=0x7f07003d;
        public static final int black_30_transparency=0x7f07003e;
        public static final int black_40_transparency=0x7f07003f;
        public static final int black_4_transparency=0x7f070040;
        public static final int black_50_transparency=0x7f070041;
        public static final int black_60_transparency=0x7f070042;
        public static final int black_70_transparency=0x7f070043;
        public static final int black_80_transparency=0x7f070044;
        public static final int black_90_transparency=0x7f070045;
        public static final int black_no_transparency=0x7f070046;
        public static final int button_bg_installing=0x7f070047;
        public static final int color_disabled=0x7f070048;
        public static final int detail_content_color=0x7f070049;
        public static final int detail_sub_title_color=0x7f07004a;
        public static final int detail_summary_color=0x7f07004b;
        public static final int detail_title_color=0x7f07004c;
        public static final int divider=0x7f07004d;
        public static final int divider_bg=0x7f07004e;
        public static final int divider_color=0x7f07004f;
        public static final int dropdown_menu_list_item_bg_color_pressed=0x7f070050;
        public static final int error=0x7f070051;
        public static final int follow_button_bg_color=0x7f070052;
        public static final int green_primary=0x7f070053;
        public static final int grey_20=0x7f070054;
        public static final int grey_30=0x7f070055;
        public static final int grey_33=0x7f070056;
        public static final int grey_40=0x7f070057;
        public static final int grey_47=0x7f070058;
        public static final int grey_50=0x7f070059;
        public static final int grey_60=0x7f07005a;
        public static final int grey_70=0x7f07005b;
        public static final int grey_80=0x7f07005c;
        public static final int grey_90=0x7f07005d;
        public static final int grey_93=0x7f07005e;
        public static final int grey_96=0x7f07005f;
        public static final int grey_98=0x7f070060;
        public static final int guess_divider=0x7f070061;
        public static final int list_background=0x7f070062;
        public static final int list_header_label_text_color=0x7f070063;
        public static final int pure_white=0x7f0700ad;
        public static final int ripple_primary=0x7f0700ae;
        public static final int rounded_button_border_color_pressed=0x7f0700af;
        public static final int section_item_color_pressed=0x7f0700b7;
        public static final int selected_color=0x7f0700b8;
        public static final int single_highlight_default_color=0x7f0700ba;
        public static final int text_body1=0x7f0700bb;
        public static final int text_body1_white=0x7f0700bc;
        public static final int text_body2=0x7f0700bd;
        public static final int text_body2_white=0x7f0700be;
        public static final int text_body3=0x7f0700bf;
        public static final int text_body3_white=0x7f0700c0;
        public static final int text_body4=0x7f0700c1;
        public static final int text_body4_white=0x7f0700c2;
        public static final int text_caption1=0x7f0700c3;
        public static final int text_caption1_white=0x7f0700c4;
        public static final int text_caption2=0x7f0700c5;
        public static final int text_caption2_white=0x7f0700c6;
        public static final int text_caption3=0x7f0700c7;
        public static final int text_caption3_white=0x7f0700c8;
        public static final int text_caption4=0x7f0700c9;
        public static final int text_caption5=0x7f0700ca;
        public static final int text_caption5_white=0x7f0700cb;
        public static final int text_cell_title=0x7f0700cc;
        public static final int text_cell_title_white=0x7f0700cd;
        public static final int text_color_black=0x7f0700ce;
        public static final int text_color_body=0x7f0700cf;
        public static final int text_color_disabled=0x7f0700d0;
        public static final int text_color_grey=0x7f0700d1;
        public static final int text_color_hint=0x7f0700d2;
        public static final int text_color_trans_black=0x7f0700d3;
        public static final int text_color_trans_white=0x7f0700d4;
        public static final int text_color_white=0x7f0700d5;
        public static final int text_display=0x7f0700d6;
        public static final int text_display_white=0x7f0700d7;
        public static final int text_flat_button=0x7f0700d8;
        public static final int text_headline=0x7f0700d9;
        public static final int text_headline_white=0x7f0700da;
        public static final int text_link_button=0x7f0700db;
        public static final int text_promote=0x7f0700dc;
        public static final int text_subtitle=0x7f0700dd;
        public static final int text_subtitle2=0x7f0700de;
        public static final int text_subtitle2_white=0x7f0700df;
        public static final int text_subtitle_white=0x7f0700e0;
        public static final int text_title=0x7f0700e1;
        public static final int text_title_white=0x7f0700e2;
        public static final int un_high_light_color_pressed=0x7f0700e3;
        public static final int vertical_color=0x7f0700e4;
        public static final int warning_color_normal=0x7f0700f3;
        public static final int white_15_transparency=0x7f07010c;
        public static final int white_20_transparency=0x7f07010d;
        public static final int white_30_transparency=0x7f07010e;
        public static final int white_40_transparency=0x7f07010f;
        public static final int white_50_transparency=0x7f070110;
        public static final int white_60_transparency=0x7f070111;
        public static final int white_70_transparency=0x7f070112;
        public static final int white_80_transparency=0x7f070113;
        public static final int white_90_transparency=0x7f070114;
        public static final int white_no_transparency=0x7f070115;
    }
    public static final class drawable {
        public static final int application_icon_bg=0x7f020044;
        public static final int bg_action_button=0x7f020045;
        public static final int bg_action_button_disabled=0x7f020046;
        public static final int bg_action_button_normal=0x7f020047;
        public static final int bg_action_button_pressed=0x7f020048;
        public static final int bg_arc_normal=0x7f020049;
        public static final int bg_arc_vip1=0x7f02004a;
        public static final int bg_arc_vip2=0x7f02004b;
        public static final int bg_arc_vip3=0x7f02004c;
        public static final int bg_arc_vip4=0x7f02004d;
        public static final int bg_arc_vip5=0x7f02004e;
        public static final int bg_arc_vip6=0x7f02004f;
        public static final int bg_explore_card_normal=0x7f020050;
        public static final int bg_floating_window=0x7f020051;
        public static final int bg_floating_window_note=0x7f020052;
        public static final int bg_gift=0x7f020053;
        public static final int bg_gift_invalid=0x7f020054;
        public static final int bg_input=0x7f020055;
        public static final int bg_promote=0x7f020056;
        public static final int bg_welcome=0x7f020057;
        public static final int ic_arrow_green=0x7f020067;
        public static final int ic_arrow_grey=0x7f020068;
        public static final int ic_back_light=0x7f02006a;
        public static final int ic_close_light=0x7f02006d;
        public static final int ic_gift_expired=0x7f020070;
        public static final int ic_gift_used=0x7f020071;
        public static final int ic_more_light=0x7f020077;
        public static final int ic_popup_close=0x7f02007d;
        public static final int ic_selected=0x7f02007e;
        public static final int ic_vip=0x7f02007f;
        public static final int ic_vip1_big=0x7f020080;
        public static final int ic_vip1_small=0x7f020081;
        public static final int ic_vip2_big=0x7f020082;
        public static final int ic_vip2_small=0x7f020083;
        public static final int ic_vip3_big=0x7f020084;
        public static final int ic_vip3_small=0x7f020085;
        public static final int ic_vip4_big=0x7f020086;
        public static final int ic_vip4_small=0x7f020087;
        public static final int ic_vip5_big=0x7f020088;
        public static final int ic_vip5_small=0x7f020089;
        public static final int ic_vip6_big=0x7f02008a;
        public static final int ic_vip6_small=0x7f02008b;
        public static final int ic_vip_star_grey=0x7f02008c;
        public static final int ic_vip_star_lighted=0x7f02008d;
        public static final int ic_vip_star_top=0x7f02008e;
        public static final int loading=0x7f020092;
        public static final int pic_empty=0x7f020191;
        public static final int v2_bg_card_background_normal=0x7f02019e;
        public static final int v2_bg_explore_card_bottom=0x7f02019f;
        public static final int v2_bg_explore_card_bottom_normal=0x7f0201a0;
        public static final int v2_bg_explore_card_bottom_pressed=0x7f0201a1;
        public static final int v2_bg_explore_card_middle=0x7f0201a2;
        public static final int v2_bg_explore_card_normal=0x7f0201a3;
        public static final int v2_bg_explore_card_pressed=0x7f0201a4;
        public static final int v2_bg_explore_card_top=0x7f0201a5;
        public static final int v2_bg_explore_card_top_normal=0x7f0201a6;
        public static final int v2_bg_explore_card_top_pressed=0x7f0201a7;
        public static final int v2_bg_grey_button=0x7f0201a8;
        public static final int v2_button_bg_gray=0x7f0201a9;
        public static final int v2_button_bg_normal_grey=0x7f0201aa;
        public static final int v2_button_bg_pressed_grey=0x7f0201ab;
    }
    public static final class dimen {
        public static final int actionbar_height=0x7f080033;
        public static final int app_detail_button_height=0x7f080034;
        public static final int app_detail_button_width=0x7f080035;
        public static final int app_detail_footer_height=0x7f080036;
        public static final int app_detail_icon_width=0x7f080037;
        public static final int app_detail_install_button_height=0x7f080038;
        public static final int app_detail_meta_margin=0x7f080039;
        public static final int app_detail_source_font=0x7f08003a;
        public static final int app_icon_height_attachment=0x7f08003b;
        public static final int app_icon_width_attachment=0x7f08003c;
        public static final int article_guide_text_size=0x7f08003d;
        public static final int article_summary_line_space=0x7f08003e;
        public static final int article_summary_text_size=0x7f08003f;
        public static final int article_title_line_space=0x7f080040;
        public static final int article_title_text_size=0x7f080041;
        public static final int attach_sub_title_text_size=0x7f080042;
        public static final int attach_title_text_size=0x7f080043;
        public static final int box_provider_margin=0x7f080044;
        public static final int button_margin_with_description=0x7f080045;
        public static final int button_radius=0x7f080046;
        public static final int card_button_height=0x7f080047;
        public static final int card_button_margin_top=0x7f080048;
        public static final int card_grand_description_margin_left=0x7f080049;
        public static final int card_grand_description_margin_right=0x7f08004a;
        public static final int card_grand_height=0x7f08004b;
        public static final int card_grand_icon_size=0x7f08004c;
        public static final int card_grand_right_margin_base=0x7f08004d;
        public static final int card_grand_title_width=0x7f08004e;
        public static final int card_padding_vertical=0x7f08004f;
        public static final int card_section_item_width=0x7f080050;
        public static final int card_section_tiny_title_width=0x7f080051;
        public static final int card_title_margin_top=0x7f080052;
        public static final int detail_content_small_margin=0x7f080053;
        public static final int detail_content_text_size=0x7f080054;
        public static final int detail_guide_line_margin=0x7f080055;
        public static final int detail_icon_margin=0x7f080056;
        public static final int detail_margin=0x7f080057;
        public static final int detail_margin_base=0x7f080058;
        public static final int detail_quote_margin=0x7f080059;
        public static final int detail_summary_line_space=0x7f08005a;
        public static final int detail_text_margin=0x7f08005b;
        public static final int detail_text_size=0x7f08005c;
        public static final int divider_width=0x7f08005d;
        public static final int dropdown_item_height=0x7f08005e;
        public static final int favor_view_height=0x7f08005f;
        public static final int feed_back_icon_margin=0x7f080060;
        public static final int feed_detail_margin_top=0x7f080061;
        public static final int game_icon_height=0x7f080062;
        public static final int game_icon_view_height=0x7f080065;
        public static final int game_pop_close_button_height=0x7f080067;
        public static final int game_pop_close_button_width=0x7f080068;
        public static final int group_title_small_margin=0x7f08006c;
        public static final int guess_container_left_margin=0x7f08006d;
        public static final int icon_grande=0x7f08006e;
        public static final int icon_small=0x7f08006f;
        public static final int icon_tall=0x7f080070;
        public static final int icon_venti=0x7f080071;
        public static final int jupiter_card_mini_height=0x7f080075;
        public static final int jupiter_card_mini_height_with_sub=0x7f080076;
        public static final int jupiter_card_mini_icon_size=0x7f080077;
        public static final int jupiter_card_mini_left_margin=0x7f080078;
        public static final int jupiter_card_mini_right_margin=0x7f080079;
        public static final int line_width=0x7f08007a;
        public static final int list_group_large_margin=0x7f08007b;
        public static final int loading_size=0x7f08007c;
        public static final int margin_base=0x7f08007e;
        public static final int margin_huge=0x7f08007f;
        public static final int margin_large=0x7f080080;
        public static final int margin_medium=0x7f080081;
        public static final int margin_small=0x7f080082;
        public static final int margin_xhuge=0x7f080083;
        public static final int margin_xlarge=0x7f080084;
        public static final int margin_xsmall=0x7f080085;
        public static final int margin_xxhuge=0x7f080086;
        public static final int margin_xxsmall=0x7f080087;
        public static final int money_text_tile_size=0x7f080114;
        public static final int music_icon_height_attachment=0x7f08011d;
        public static final int music_icon_width_attachment=0x7f08011e;
        public static final int padding_huge=0x7f08011f;
        public static final int padding_large=0x7f080120;
        public static final int padding_medium=0x7f080121;
        public static final int padding_small=0x7f080122;
        public static final int padding_xlarge=0x7f080123;
        public static final int padding_xxlarge=0x7f080124;
        public static final int provider_icon_size=0x7f08012e;
        public static final int provider_title_text_size=0x7f08012f;
        public static final int pull_to_refresh_height=0x7f080130;
        public static final int refresh_circle_size=0x7f080131;
        public static final int rip_toolbar_height=0x7f080132;
        public static final int round_button_radius=0x7f080133;
        public static final int search_item_height=0x7f080134;
        public static final int section_card_title_margin_bottom=0x7f080135;
        public static final int section_card_title_margin_bottom_no_subtitle=0x7f080136;
        public static final int section_margin_top=0x7f080137;
        public static final int section_sub_title_text_size=0x7f080138;
        public static final int section_title_text_size=0x7f080139;
        public static final int single_pic_grande_default_height=0x7f08013a;
        public static final int single_pic_grande_max_height=0x7f08013b;
        public static final int single_pic_venti_max_height=0x7f08013c;
        public static final int sliding_bar_height=0x7f08013d;
        public static final int start_feed_card_banner_footer_height=0x7f08013e;
        public static final int text_body1=0x7f08013f;
        public static final int text_body2=0x7f080140;
        public static final int text_body3=0x7f080141;
        public static final int text_body4=0x7f080142;
        public static final int text_caption1=0x7f080143;
        public static final int text_caption2=0x7f080144;
        public static final int text_caption3=0x7f080145;
        public static final int text_caption4=0x7f080146;
        public static final int text_caption5=0x7f080147;
        public static final int text_cell_title=0x7f080148;
        public static final int text_display=0x7f080149;
        public static final int text_flat_button=0x7f08014a;
        public static final int text_grande=0x7f08014b;
        public static final int text_headline=0x7f08014c;
        public static final int text_link_button=0x7f08014d;
        public static final int text_mini=0x7f08014e;
        public static final int text_size_large=0x7f08014f;
        public static final int text_size_micro=0x7f080150;
        public static final int text_size_middle=0x7f080151;
        public static final int text_size_small=0x7f080152;
        public static final int text_size_tiny=0x7f080153;
        public static final int text_size_xhuge=0x7f080154;
        public static final int text_size_xlarge=0x7f080155;
        public static final int text_size_xmicro=0x7f080156;
        public static final int text_size_xtiny=0x7f080157;
        public static final int text_size_xxhuge=0x7f080158;
        public static final int text_size_xxlarge=0x7f080159;
        public static final int text_size_xxxhuge=0x7f08015a;
        public static final int text_size_xxxlarge=0x7f08015b;
        public static final int text_small=0x7f08015c;
        public static final int text_subtitle2=0x7f08015e;
        public static final int text_subtitle=0x7f08015d;
        public static final int text_tall=0x7f08015f;
        public static final int text_tiny=0x7f080160;
        public static final int text_title=0x7f080161;
        public static final int text_venti=0x7f080162;
        public static final int title_margin_with_description=0x7f080163;
        public static final int toolbar_container=0x7f080164;
        public static final int toolbar_height=0x7f080165;
        public static final int toolbar_icon_size=0x7f080166;
        public static final int toolbar_margin=0x7f080167;
        public static final int top_bar_height=0x7f080168;
        public static final int video_icon_height_attachment=0x7f080169;
        public static final int video_icon_width_attachment=0x7f08016a;
    }
    public static final class id {
        public static final int back_button=0x7f090301;
        public static final int nick_name=0x7f090300;
        public static final int vip_bg=0x7f0902ff;
        public static final int vip_mark=0x7f09014c;
    }
    public static final class layout {
        public static final int v2_vip_header=0x7f0300c7;
    }
    public static final class raw {
        public static final int wdjssl=0x7f050000;
    }
    public static final class string {
        public static final int ago=0x7f0a0095;
        public static final int and_so_on=0x7f0a0096;
        public static final int app_name=0x7f0a0097;
        public static final int days_ago=0x7f0a00ad;
        public static final int days_later=0x7f0a00ae;
        public static final int friday=0x7f0a00cc;
        public static final int last_week_prefix=0x7f0a00da;
        public static final int monday=0x7f0a0223;
        public static final int num_split_level_base=0x7f0a023a;
        public static final int num_split_level_base_one=0x7f0a023b;
        public static final int num_split_level_base_three=0x7f0a023c;
        public static final int num_split_level_base_two=0x7f0a023d;
        public static final int one_month=0x7f0a023e;
        public static final int one_week=0x7f0a023f;
        public static final int saturday=0x7f0a0258;
        public static final int seperator_mark=0x7f0a0280;
        public static final int sunday=0x7f0a0289;
        public static final int thursday=0x7f0a028a;
        public static final int today=0x7f0a028b;
        public static final int tuesday=0x7f0a028c;
        public static final int two_weeks=0x7f0a028d;
        public static final int wednesday=0x7f0a02be;
        public static final int yesterday=0x7f0a02c0;
    }
    public static final class style {
        public static final int card_action_button=0x7f0b0018;
        public static final int card_action_button_grey=0x7f0b0019;
        public static final int error=0x7f0b001a;
        public static final int gift_item_button=0x7f0b001c;
        public static final int gift_item_button_expire=0x7f0b001d;
        public static final int link1=0x7f0b001e;
        public static final int link2=0x7f0b001f;
        public static final int number=0x7f0b004e;
        public static final int promote=0x7f0b004f;
        public static final int text_body1=0x7f0b0056;
        public static final int text_body1_white=0x7f0b0057;
        public static final int text_body2=0x7f0b0058;
        public static final int text_body2_white=0x7f0b0059;
        public static final int text_body3=0x7f0b005a;
        public static final int text_body3_white=0x7f0b005b;
        public static final int text_body4=0x7f0b005c;
        public static final int text_body4_white=0x7f0b005d;
        public static final int text_caption1=0x7f0b005e;
        public static final int text_caption1_white=0x7f0b005f;
        public static final int text_caption2=0x7f0b0060;
        public static final int text_caption2_white=0x7f0b0061;
        public static final int text_caption3=0x7f0b0062;
        public static final int text_caption3_white=0x7f0b0063;
        public static final int text_caption4=0x7f0b0064;
        public static final int text_caption5=0x7f0b0065;
        public static final int text_caption5_white=0x7f0b0066;
        public static final int text_cell_title=0x7f0b0067;
        public static final int text_cell_title_white=0x7f0b0068;
        public static final int text_display=0x7f0b006a;
        public static final int text_display_white=0x7f0b006b;
        public static final int text_flat_button=0x7f0b006c;
        public static final int text_headline=0x7f0b006e;
        public static final int text_headline_white=0x7f0b006f;
        public static final int text_link_button=0x7f0b0071;
        public static final int text_subtitle=0x7f0b0072;
        public static final int text_subtitle2=0x7f0b0074;
        public static final int text_subtitle_white=0x7f0b0073;
        public static final int text_title=0x7f0b0075;
        public static final int text_title2=0x7f0b0077;
        public static final int text_title2_white=0x7f0b0078;
        public static final int text_title_white=0x7f0b0076;
        public static final int total=0x7f0b0079;
    }
    public static final class styleable {
        /** Attributes that can be used with a ApplicationIcon.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ApplicationIcon_padding com.brarofen.sdk_ui_framework:padding}</code></td><td></td></tr>
           <tr><td><code>{@link #ApplicationIcon_radius com.brarofen.sdk_ui_framework:radius}</code></td><td></td></tr>
           </table>
           @see #ApplicationIcon_padding
           @see #ApplicationIcon_radius
         */
        public static final int[] ApplicationIcon = {
            0x7f010000, 0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link com.brarofen.sdk_ui_framework.R.attr#padding}
          attribute's value can be found in the {@link #ApplicationIcon} array.

          @attr name com.brarofen.sdk_ui_framework:padding
        */
        public static final int ApplicationIcon_padding = 1;
        /**
          <p>This symbol is the offset where the {@link com.brarofen.sdk_ui_framework.R.attr#radius}
          attribute's value can be found in the {@link #ApplicationIcon} array.


          @attr name com.brarofen.sdk_ui_framework:radius
        */
        public static final int ApplicationIcon_radius = 0;
        /** Attributes that can be used with a mario_sdk_vip_header.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #mario_sdk_vip_header_vipBg com.brarofen.sdk_ui_framework:vipBg}</code></td><td></td></tr>
           <tr><td><code>{@link #mario_sdk_vip_header_vipMark com.brarofen.sdk_ui_framework:vipMark}</code></td><td></td></tr>
           </table>
           @see #mario_sdk_vip_header_vipBg
           @see #mario_sdk_vip_header_vipMark
         */
        public static final int[] mario_sdk_vip_header = {
            0x7f010015, 0x7f010016
        };
        /**
          <p>This symbol is the offset where the {@link com.brarofen.sdk_ui_framework.R.attr#vipBg}
          attribute's value can be found in the {@link #mario_sdk_vip_header} array.


          @attr name com.brarofen.sdk_ui_framework:vipBg
        */
        public static final int mario_sdk_vip_header_vipBg = 1;
        /**
          <p>This symbol is the offset where the {@link com.brarofen.sdk_ui_framework.R.attr#vipMark}
          attribute's value can be found in the {@link #mario_sdk_vip_header} array.


          @attr name com.brarofen.sdk_ui_framework:vipMark
        */
        public static final int mario_sdk_vip_header_vipMark = 0;
    }
}
