package com.brarofen.account;

public final class R {
    public static final class attr {
        public static final int layoutManager               = 0x7f010002;
        public static final int spanCount                   = 0x7f010003;
        public static final int radius                      = 0x7f010000;
        public static final int padding                     = 0x7f010001;
        public static final int reverseLayout               = 0x7f010004;
        public static final int stackFromEnd                = 0x7f010005;
        public static final int content_type                = 0x7f010006;
        public static final int status_type                 = 0x7f010007;
        public static final int vipMark                     = 0x7f010015;
        public static final int vipBg                       = 0x7f010016;
    }

    public static final class styleable {
        public static final int[] RecyclerView              = new int[] { 0x010100c4
                                                                        , 0x7f010002
                                                                        , 0x7f010003
                                                                        , 0x7f010004
                                                                        , 0x7f010005 };
        public static final int[] ApplicationIcon           = new int[] { 0x7f010000
                                                                        , 0x7f010001 };
        public static final int[] account_edit_text         = new int[] { 0x7f010006
                                                                        , 0x7f010007 };
        public static final int[] mario_sdk_vip_header      = new int[] { 0x7f010015
                                                                        , 0x7f010016 };

        public static final int RecyclerView_android_orientation
                                                            = 0;
        public static final int RecyclerView_layoutManager  = 1;
        public static final int RecyclerView_spanCount      = 2;
        public static final int RecyclerView_reverseLayout  = 3;
        public static final int RecyclerView_stackFromEnd   = 4;
        public static final int ApplicationIcon_radius      = 0;
        public static final int ApplicationIcon_padding     = 1;
        public static final int account_edit_text_content_type
                                                            = 0;
        public static final int account_edit_text_status_type
                                                            = 1;
        public static final int mario_sdk_vip_header_vipMark
                                                            = 0;
        public static final int mario_sdk_vip_header_vipBg  = 1;
    }

    public static final class array {
        public static final int account_sdk_avatar_methods  = 0x7f060000;
        public static final int account_sdk_no_social_avatar_methods
                                                            = 0x7f060001;
    }

    public static final class color {
        public static final int account_sdk_color_disabled  = 0x7f07000f;
        public static final int account_sdk_color_normal    = 0x7f070010;
        public static final int account_sdk_color_pressed   = 0x7f070011;
        public static final int account_sdk_activation_background
                                                            = 0x7f070005;
        public static final int account_sdk_activation_background_highlight
                                                            = 0x7f070006;
        public static final int account_sdk_activation_text_highlight
                                                            = 0x7f070008;
        public static final int account_sdk_activation_text = 0x7f070007;

        public static final int account_sdk_ade_green       = 0x7f07000a;
        public static final int account_sdk_ade_dark_green  = 0x7f070009;
        public static final int account_sdk_ade_grey        = 0x7f07000b;
        public static final int account_sdk_holo_blue       = 0x7f070017;
        public static final int account_sdk_blue            = 0x7f07000e;
        public static final int account_sdk_green           = 0x7f070015;
        public static final int account_sdk_wdj_green       = 0x7f070025;
        public static final int account_sdk_pure_white      = 0x7f07001e;
        public static final int account_sdk_light_grey      = 0x7f070018;
        public static final int account_sdk_grey            = 0x7f070016;
        public static final int account_sdk_darker_grey     = 0x7f070012;
        public static final int account_sdk_black           = 0x7f07000c;
        public static final int account_sdk_transparent     = 0x7f070021;
        public static final int account_sdk_fifty_percent_white
                                                            = 0x7f070014;
        public static final int account_sdk_trans           = 0x7f070020;
        public static final int account_sdk_sixty_transparent
                                                            = 0x7f07001f;
        public static final int account_sdk_white           = 0x7f070026;
        public static final int account_sdk_orange          = 0x7f07001c;
        public static final int account_sdk_black_grey      = 0x7f07000d;
        public static final int account_sdk_warning_color_normal
                                                            = 0x7f070023;
        public static final int account_sdk_warning_color_pressed
                                                            = 0x7f070024;
        public static final int account_sdk_disabled        = 0x7f070013;
        public static final int account_sdk_normal_text_color_gray
                                                            = 0x7f07001b;
        public static final int account_sdk_normal_text_color_black
                                                            = 0x7f07001a;
        public static final int account_sdk_normal_button_color
                                                            = 0x7f070019;
        public static final int account_sdk_press_button_color
                                                            = 0x7f07001d;
        public static final int account_sdk_action_pressed  = 0x7f070004;
        public static final int account_sdk_transparent_color
                                                            = 0x7f070022;
        public static final int account_p3_white            = 0x7f070003;
        public static final int error                       = 0x7f070051;
        public static final int green_primary               = 0x7f070053;
        public static final int ColorTheme_Night_text_color_black
                                                            = 0x7f070002;
        public static final int pure_white                  = 0x7f0700ad;
        public static final int selected_color              = 0x7f0700b8;
        public static final int warning_color_normal        = 0x7f0700f3;
        public static final int divider                     = 0x7f07004d;
        public static final int section_item_color_pressed  = 0x7f0700b7;
        public static final int action_button_pressed       = 0x7f070027;
        public static final int ads_label_color             = 0x7f070028;
        public static final int article_author_text_color   = 0x7f070029;
        public static final int article_summary_text_color  = 0x7f07002a;
        public static final int attach_sub_title_text_color = 0x7f07002b;
        public static final int attach_title_text_color     = 0x7f07002c;
        public static final int base_alert_dialog_disabled  = 0x7f07002d;
        public static final int base_alert_dialog_highlight = 0x7f07002e;
        public static final int base_alert_dialog_highlight_pressed
                                                            = 0x7f07002f;
        public static final int base_alert_dialog_unHighlight
                                                            = 0x7f070030;
        public static final int base_alert_dialog_unHighlight_pressed
                                                            = 0x7f070031;
        public static final int bg_attach                   = 0x7f070032;
        public static final int bg_button_pressed           = 0x7f070033;
        public static final int bg_button_pressed_installed = 0x7f070034;
        public static final int bg_default                  = 0x7f070035;
        public static final int bg_image_loading            = 0x7f070036;
        public static final int bg_list_content             = 0x7f070037;
        public static final int bg_trans_black              = 0x7f070038;
        public static final int bg_trans_white              = 0x7f070039;
        public static final int bg_white                    = 0x7f07003a;
        public static final int black_10_transparency       = 0x7f07003b;
        public static final int black_13_transparency       = 0x7f07003c;
        public static final int black_20_transparency       = 0x7f07003d;
        public static final int black_30_transparency       = 0x7f07003e;
        public static final int black_40_transparency       = 0x7f07003f;
        public static final int black_4_transparency        = 0x7f070040;
        public static final int black_50_transparency       = 0x7f070041;
        public static final int black_60_transparency       = 0x7f070042;
        public static final int black_70_transparency       = 0x7f070043;
        public static final int black_80_transparency       = 0x7f070044;
        public static final int black_90_transparency       = 0x7f070045;
        public static final int black_no_transparency       = 0x7f070046;
        public static final int button_bg_installing        = 0x7f070047;
        public static final int color_disabled              = 0x7f070048;
        public static final int detail_content_color        = 0x7f070049;
        public static final int detail_sub_title_color      = 0x7f07004a;
        public static final int detail_summary_color        = 0x7f07004b;
        public static final int detail_title_color          = 0x7f07004c;
        public static final int divider_bg                  = 0x7f07004e;
        public static final int divider_color               = 0x7f07004f;
        public static final int dropdown_menu_list_item_bg_color_pressed
                                                            = 0x7f070050;
        public static final int follow_button_bg_color      = 0x7f070052;
        public static final int grey_20                     = 0x7f070054;
        public static final int grey_30                     = 0x7f070055;
        public static final int grey_33                     = 0x7f070056;
        public static final int grey_40                     = 0x7f070057;
        public static final int grey_47                     = 0x7f070058;
        public static final int grey_50                     = 0x7f070059;
        public static final int grey_60                     = 0x7f07005a;
        public static final int grey_70                     = 0x7f07005b;
        public static final int grey_80                     = 0x7f07005c;
        public static final int grey_90                     = 0x7f07005d;
        public static final int grey_93                     = 0x7f07005e;
        public static final int grey_96                     = 0x7f07005f;
        public static final int grey_98                     = 0x7f070060;
        public static final int guess_divider               = 0x7f070061;
        public static final int list_background             = 0x7f070062;
        public static final int list_header_label_text_color
                                                            = 0x7f070063;
        public static final int ripple_primary              = 0x7f0700ae;
        public static final int rounded_button_border_color_pressed
                                                            = 0x7f0700af;
        public static final int single_highlight_default_color
                                                            = 0x7f0700ba;
        public static final int text_body1                  = 0x7f0700bb;
        public static final int text_body1_white            = 0x7f0700bc;
        public static final int text_body2                  = 0x7f0700bd;
        public static final int text_body2_white            = 0x7f0700be;
        public static final int text_body3                  = 0x7f0700bf;
        public static final int text_body3_white            = 0x7f0700c0;
        public static final int text_body4                  = 0x7f0700c1;
        public static final int text_body4_white            = 0x7f0700c2;
        public static final int text_caption1               = 0x7f0700c3;
        public static final int text_caption1_white         = 0x7f0700c4;
        public static final int text_caption2               = 0x7f0700c5;
        public static final int text_caption2_white         = 0x7f0700c6;
        public static final int text_caption3               = 0x7f0700c7;
        public static final int text_caption3_white         = 0x7f0700c8;
        public static final int text_caption4               = 0x7f0700c9;
        public static final int text_caption5               = 0x7f0700ca;
        public static final int text_caption5_white         = 0x7f0700cb;
        public static final int text_cell_title             = 0x7f0700cc;
        public static final int text_cell_title_white       = 0x7f0700cd;
        public static final int text_color_black            = 0x7f0700ce;
        public static final int text_color_body             = 0x7f0700cf;
        public static final int text_color_disabled         = 0x7f0700d0;
        public static final int text_color_grey             = 0x7f0700d1;
        public static final int text_color_hint             = 0x7f0700d2;
        public static final int text_color_trans_black      = 0x7f0700d3;
        public static final int text_color_trans_white      = 0x7f0700d4;
        public static final int text_color_white            = 0x7f0700d5;
        public static final int text_display                = 0x7f0700d6;
        public static final int text_display_white          = 0x7f0700d7;
        public static final int text_flat_button            = 0x7f0700d8;
        public static final int text_headline               = 0x7f0700d9;
        public static final int text_headline_white         = 0x7f0700da;
        public static final int text_link_button            = 0x7f0700db;
        public static final int text_promote                = 0x7f0700dc;
        public static final int text_subtitle               = 0x7f0700dd;
        public static final int text_subtitle2              = 0x7f0700de;
        public static final int text_subtitle2_white        = 0x7f0700df;
        public static final int text_subtitle_white         = 0x7f0700e0;
        public static final int text_title                  = 0x7f0700e1;
        public static final int text_title_white            = 0x7f0700e2;
        public static final int un_high_light_color_pressed = 0x7f0700e3;
        public static final int vertical_color              = 0x7f0700e4;
        public static final int white_15_transparency       = 0x7f07010c;
        public static final int white_20_transparency       = 0x7f07010d;
        public static final int white_30_transparency       = 0x7f07010e;
        public static final int white_40_transparency       = 0x7f07010f;
        public static final int white_50_transparency       = 0x7f070110;
        public static final int white_60_transparency       = 0x7f070111;
        public static final int white_70_transparency       = 0x7f070112;
        public static final int white_80_transparency       = 0x7f070113;
        public static final int white_90_transparency       = 0x7f070114;
        public static final int white_no_transparency       = 0x7f070115;
    }

    public static final class dimen {
        public static final int account_p3_clear_button_height
                                                            = 0x7f080003;
        public static final int account_register_left_margin
                                                            = 0x7f080004;
        public static final int account_sdk_button_height   = 0x7f080005;
        public static final int account_sdk_button_xlarge_margin
                                                            = 0x7f080006;
        public static final int account_sdk_clear_button_height
                                                            = 0x7f080007;
        public static final int account_sdk_clear_button_margin
                                                            = 0x7f080008;
        public static final int account_sdk_edittext_height = 0x7f080009;
        public static final int account_sdk_image_title_margin
                                                            = 0x7f08000a;
        public static final int account_sdk_imageview_height
                                                            = 0x7f08000b;
        public static final int account_sdk_item_height     = 0x7f08000c;
        public static final int account_sdk_land_view_width = 0x7f08000d;
        public static final int account_sdk_large_margin    = 0x7f08000e;
        public static final int account_sdk_large_text_size = 0x7f08000f;
        public static final int account_sdk_middle_margin   = 0x7f080010;
        public static final int account_sdk_middle_text_size
                                                            = 0x7f080011;
        public static final int account_sdk_modify_textview_height
                                                            = 0x7f080012;
        public static final int account_sdk_normal_margin   = 0x7f080013;
        public static final int account_sdk_normal_textSize = 0x7f080014;
        public static final int account_sdk_normal_text_size
                                                            = 0x7f080015;
        public static final int account_sdk_p3_clear_button_height
                                                            = 0x7f080016;
        public static final int account_sdk_round_button_radius
                                                            = 0x7f080017;
        public static final int account_sdk_seperator_height
                                                            = 0x7f080018;
        public static final int account_sdk_seperator_height_bottom
                                                            = 0x7f080019;
        public static final int account_sdk_slarge_margin   = 0x7f08001a;
        public static final int account_sdk_small_margin    = 0x7f08001b;
        public static final int account_sdk_small_padding   = 0x7f08001c;
        public static final int account_sdk_small_textSize  = 0x7f08001d;
        public static final int account_sdk_small_text_size = 0x7f08001e;
        public static final int account_sdk_snormal_textSize
                                                            = 0x7f08001f;
        public static final int account_sdk_social_button_height
                                                            = 0x7f080020;
        public static final int account_sdk_textview_height = 0x7f080021;
        public static final int account_sdk_view_title_height
                                                            = 0x7f080022;
        public static final int account_sdk_view_width      = 0x7f080023;
        public static final int account_sdk_webview_loading_bound
                                                            = 0x7f080024;
        public static final int account_sdk_xlarge_margin   = 0x7f080025;
        public static final int account_sdk_xlarge_text_size
                                                            = 0x7f080026;
        public static final int account_sdk_xmiddle_margin  = 0x7f080027;
        public static final int account_sdk_xnormal_margin  = 0x7f080028;
        public static final int account_sdk_xnormal_textSize
                                                            = 0x7f080029;
        public static final int account_sdk_xsmall_margin   = 0x7f08002a;
        public static final int account_sdk_xsmall_textSize = 0x7f08002b;
        public static final int account_sdk_xsmall_text_size = 0x7f08002c;
        public static final int account_sdk_xxlarge_margin  = 0x7f08002d;
        public static final int account_sdk_xxnormal_margin = 0x7f08002e;
        public static final int account_sdk_xxsmall_margin  = 0x7f08002f;
        public static final int account_sdk_xxxlarge_margin = 0x7f080030;
        public static final int account_sdk_xxxxlarge_margin
                                                            = 0x7f080031;
        public static final int actionbar_height            = 0x7f080033;
        public static final int app_detail_button_height    = 0x7f080034;
        public static final int app_detail_button_width     = 0x7f080035;
        public static final int app_detail_footer_height    = 0x7f080036;
        public static final int app_detail_icon_width       = 0x7f080037;
        public static final int app_detail_install_button_height
                                                            = 0x7f080038;
        public static final int app_detail_meta_margin      = 0x7f080039;
        public static final int app_detail_source_font      = 0x7f08003a;
        public static final int app_icon_height_attachment  = 0x7f08003b;
        public static final int app_icon_width_attachment   = 0x7f08003c;
        public static final int article_guide_text_size     = 0x7f08003d;
        public static final int article_summary_line_space  = 0x7f08003e;
        public static final int article_summary_text_size   = 0x7f08003f;
        public static final int article_title_line_space    = 0x7f080040;
        public static final int article_title_text_size     = 0x7f080041;
        public static final int attach_sub_title_text_size  = 0x7f080042;
        public static final int attach_title_text_size      = 0x7f080043;
        public static final int box_provider_margin         = 0x7f080044;
        public static final int button_margin_with_description
                                                            = 0x7f080045;
        public static final int button_radius               = 0x7f080046;
        public static final int card_button_height          = 0x7f080047;
        public static final int card_button_margin_top      = 0x7f080048;
        public static final int card_grand_description_margin_left
                                                            = 0x7f080049;
        public static final int card_grand_description_margin_right
                                                            = 0x7f08004a;
        public static final int card_grand_height           = 0x7f08004b;
        public static final int card_grand_icon_size        = 0x7f08004c;
        public static final int card_grand_right_margin_base
                                                            = 0x7f08004d;
        public static final int card_grand_title_width      = 0x7f08004e;
        public static final int card_padding_vertical       = 0x7f08004f;
        public static final int card_section_item_width     = 0x7f080050;
        public static final int card_section_tiny_title_width
                                                            = 0x7f080051;
        public static final int card_title_margin_top       = 0x7f080052;
        public static final int detail_content_small_margin = 0x7f080053;
        public static final int detail_content_text_size    = 0x7f080054;
        public static final int detail_guide_line_margin    = 0x7f080055;
        public static final int detail_icon_margin          = 0x7f080056;
        public static final int detail_margin               = 0x7f080057;
        public static final int detail_margin_base          = 0x7f080058;
        public static final int detail_quote_margin         = 0x7f080059;
        public static final int detail_summary_line_space   = 0x7f08005a;
        public static final int detail_text_margin          = 0x7f08005b;
        public static final int detail_text_size            = 0x7f08005c;
        public static final int divider_width               = 0x7f08005d;
        public static final int dropdown_item_height        = 0x7f08005e;
        public static final int favor_view_height           = 0x7f08005f;
        public static final int feed_back_icon_margin       = 0x7f080060;
        public static final int feed_detail_margin_top      = 0x7f080061;
        public static final int game_icon_height            = 0x7f080062;
        public static final int game_icon_view_height       = 0x7f080065;
        public static final int game_pop_close_button_height
                                                            = 0x7f080067;
        public static final int game_pop_close_button_width = 0x7f080068;
        public static final int group_title_small_margin    = 0x7f08006c;
        public static final int guess_container_left_margin = 0x7f08006d;
        public static final int icon_grande                 = 0x7f08006e;
        public static final int icon_small                  = 0x7f08006f;
        public static final int icon_tall                   = 0x7f080070;
        public static final int icon_venti                  = 0x7f080071;
        public static final int item_touch_helper_max_drag_scroll_per_frame
                                                            = 0x7f080074;
        public static final int jupiter_card_mini_height    = 0x7f080075;
        public static final int jupiter_card_mini_height_with_sub
                                                            = 0x7f080076;
        public static final int jupiter_card_mini_icon_size = 0x7f080077;
        public static final int jupiter_card_mini_left_margin
                                                            = 0x7f080078;
        public static final int jupiter_card_mini_right_margin
                                                            = 0x7f080079;
        public static final int line_width                  = 0x7f08007a;
        public static final int list_group_large_margin     = 0x7f08007b;
        public static final int loading_size                = 0x7f08007c;
        public static final int margin_base                 = 0x7f08007e;
        public static final int margin_huge                 = 0x7f08007f;
        public static final int margin_large                = 0x7f080080;
        public static final int margin_medium               = 0x7f080081;
        public static final int margin_small                = 0x7f080082;
        public static final int margin_xhuge                = 0x7f080083;
        public static final int margin_xlarge               = 0x7f080084;
        public static final int margin_xsmall               = 0x7f080085;
        public static final int margin_xxhuge               = 0x7f080086;
        public static final int margin_xxsmall              = 0x7f080087;
        public static final int money_text_tile_size        = 0x7f080113;
        public static final int music_icon_height_attachment
                                                            = 0x7f08011c;
        public static final int music_icon_width_attachment
                                                            = 0x7f08011d;
        public static final int padding_huge                = 0x7f08011e;
        public static final int padding_large               = 0x7f08011f;
        public static final int padding_medium              = 0x7f080120;
        public static final int padding_small               = 0x7f080121;
        public static final int padding_xlarge              = 0x7f080122;
        public static final int padding_xxlarge             = 0x7f080123;
        public static final int provider_icon_size          = 0x7f08012d;
        public static final int provider_title_text_size    = 0x7f08012e;
        public static final int pull_to_refresh_height      = 0x7f08012f;
        public static final int refresh_circle_size         = 0x7f080130;
        public static final int rip_toolbar_height          = 0x7f080131;
        public static final int round_button_radius         = 0x7f080132;
        public static final int search_item_height          = 0x7f080133;
        public static final int section_card_title_margin_bottom
                                                            = 0x7f080134;
        public static final int section_card_title_margin_bottom_no_subtitle
                                                            = 0x7f080135;
        public static final int section_margin_top          = 0x7f080136;
        public static final int section_sub_title_text_size = 0x7f080137;
        public static final int section_title_text_size     = 0x7f080138;
        public static final int single_pic_grande_default_height
                                                            = 0x7f080139;
        public static final int single_pic_grande_max_height
                                                            = 0x7f08013a;
        public static final int single_pic_venti_max_height = 0x7f08013b;
        public static final int sliding_bar_height          = 0x7f08013c;
        public static final int start_feed_card_banner_footer_height
                                                            = 0x7f08013d;
        public static final int text_body1                  = 0x7f08013e;
        public static final int text_body2                  = 0x7f08013f;
        public static final int text_body3                  = 0x7f080140;
        public static final int text_body4                  = 0x7f080141;
        public static final int text_caption1               = 0x7f080142;
        public static final int text_caption2               = 0x7f080143;
        public static final int text_caption3               = 0x7f080144;
        public static final int text_caption4               = 0x7f080145;
        public static final int text_caption5               = 0x7f080146;
        public static final int text_cell_title             = 0x7f080147;
        public static final int text_display                = 0x7f080148;
        public static final int text_flat_button            = 0x7f080149;
        public static final int text_grande                 = 0x7f08014a;
        public static final int text_headline               = 0x7f08014b;
        public static final int text_link_button            = 0x7f08014c;
        public static final int text_mini                   = 0x7f08014d;
        public static final int text_size_large             = 0x7f08014e;
        public static final int text_size_micro             = 0x7f08014f;
        public static final int text_size_middle            = 0x7f080150;
        public static final int text_size_small             = 0x7f080151;
        public static final int text_size_tiny              = 0x7f080152;
        public static final int text_size_xhuge             = 0x7f080153;
        public static final int text_size_xlarge            = 0x7f080154;
        public static final int text_size_xmicro            = 0x7f080155;
        public static final int text_size_xtiny             = 0x7f080156;
        public static final int text_size_xxhuge            = 0x7f080157;
        public static final int text_size_xxlarge           = 0x7f080158;
        public static final int text_size_xxxhuge           = 0x7f080159;
        public static final int text_size_xxxlarge          = 0x7f08015a;
        public static final int text_small                  = 0x7f08015b;
        public static final int text_subtitle               = 0x7f08015c;
        public static final int text_subtitle2              = 0x7f08015d;
        public static final int text_tall                   = 0x7f08015e;
        public static final int text_tiny                   = 0x7f08015f;
        public static final int text_title                  = 0x7f080160;
        public static final int text_venti                  = 0x7f080161;
        public static final int title_margin_with_description
                                                            = 0x7f080162;
        public static final int toolbar_container           = 0x7f080163;
        public static final int toolbar_height              = 0x7f080164;
        public static final int toolbar_icon_size           = 0x7f080165;
        public static final int toolbar_margin              = 0x7f080166;
        public static final int top_bar_height              = 0x7f080167;
        public static final int video_icon_height_attachment
                                                            = 0x7f080168;
        public static final int video_icon_width_attachment = 0x7f080169;
    }

    public static final class style {
        public static final int ThemeDialogCustom           = 0x7f0b000f;
        public static final int account_base_alertDialog    = 0x7f0b0012;
        public static final int account_sdk_input_style     = 0x7f0b0013;
        public static final int account_sdk_line_divider    = 0x7f0b0014;
        public static final int account_sdk_login_input_style
                                                            = 0x7f0b0015;
        public static final int account_sdk_profile_item    = 0x7f0b0016;
        public static final int account_sdk_term_style      = 0x7f0b0017;
        public static final int card_action_button          = 0x7f0b0018;
        public static final int card_action_button_grey     = 0x7f0b0019;
        public static final int error                       = 0x7f0b001a;
        public static final int gift_item_button            = 0x7f0b001c;
        public static final int gift_item_button_expire     = 0x7f0b001d;
        public static final int link1                       = 0x7f0b001e;
        public static final int link2                       = 0x7f0b001f;
        public static final int number                      = 0x7f0b004e;
        public static final int promote                     = 0x7f0b004f;
        public static final int text_body1                  = 0x7f0b0056;
        public static final int text_body1_white            = 0x7f0b0057;
        public static final int text_body2                  = 0x7f0b0058;
        public static final int text_body2_white            = 0x7f0b0059;
        public static final int text_body3                  = 0x7f0b005a;
        public static final int text_body3_white            = 0x7f0b005b;
        public static final int text_body4                  = 0x7f0b005c;
        public static final int text_body4_white            = 0x7f0b005d;
        public static final int text_caption1               = 0x7f0b005e;
        public static final int text_caption1_white         = 0x7f0b005f;
        public static final int text_caption2               = 0x7f0b0060;
        public static final int text_caption2_white         = 0x7f0b0061;
        public static final int text_caption3               = 0x7f0b0062;
        public static final int text_caption3_white         = 0x7f0b0063;
        public static final int text_caption4               = 0x7f0b0064;
        public static final int text_caption5               = 0x7f0b0065;
        public static final int text_caption5_white         = 0x7f0b0066;
        public static final int text_cell_title             = 0x7f0b0067;
        public static final int text_cell_title_white       = 0x7f0b0068;
        public static final int text_display                = 0x7f0b006a;
        public static final int text_display_white          = 0x7f0b006b;
        public static final int text_flat_button            = 0x7f0b006c;
        public static final int text_headline               = 0x7f0b006e;
        public static final int text_headline_white         = 0x7f0b006f;
        public static final int text_link_button            = 0x7f0b0071;
        public static final int text_subtitle               = 0x7f0b0072;
        public static final int text_subtitle2              = 0x7f0b0074;
        public static final int text_subtitle_white         = 0x7f0b0073;
        public static final int text_title                  = 0x7f0b0075;
        public static final int text_title2                 = 0x7f0b0077;
        public static final int text_title2_white           = 0x7f0b0078;
        public static final int text_title_white            = 0x7f0b0076;
        public static final int total                       = 0x7f0b0079;
    }

    public static final class drawable {
        public static final int account_sdk_avatar_background
                                                            = 0x7f02000f;
        public static final int account_sdk_avatar_modify_background
                                                            = 0x7f020010;
        public static final int account_bg_explore_card_normal
                                                            = 0x7f020006;
        public static final int account_delete_normal       = 0x7f020008;
        public static final int account_delete_pressed      = 0x7f020009;
        public static final int account_base_alert_dialog_button_selector
                                                            = 0x7f020000;
        public static final int account_base_alert_dialog_highlight
                                                            = 0x7f020001;
        public static final int account_base_alert_dialog_highlight_pressed
                                                            = 0x7f020002;
        public static final int account_base_alert_dialog_positive_button_selector
                                                            = 0x7f020003;
        public static final int account_base_alert_dialog_unhighlight
                                                            = 0x7f020004;
        public static final int account_base_alert_dialog_unhighlight_pressed
                                                            = 0x7f020005;
        public static final int account_sdk_aa_button       = 0x7f02000a;
        public static final int account_sdk_aa_edittext     = 0x7f02000b;
        public static final int account_sdk_aa_edittext_background
                                                            = 0x7f02000c;
        public static final int account_sdk_activation_drawable
                                                            = 0x7f02000d;
        public static final int account_sdk_alert_dialog_unhighlight
                                                            = 0x7f02000e;
        public static final int account_sdk_button_bg       = 0x7f020012;
        public static final int account_sdk_button_disabled_bg
                                                            = 0x7f020014;
        public static final int account_sdk_button_normal_bg
                                                            = 0x7f020017;
        public static final int account_sdk_button_pressed_bg
                                                            = 0x7f020019;
        public static final int account_sdk_button          = 0x7f020011;
        public static final int account_sdk_button_disabled = 0x7f020013;
        public static final int account_sdk_button_focused  = 0x7f020015;
        public static final int account_sdk_button_normal   = 0x7f020016;
        public static final int account_sdk_button_pressed  = 0x7f020018;
        public static final int account_sdk_checkbox_large_normal_bg
                                                            = 0x7f02001b;
        public static final int account_sdk_checkbox_large_normal
                                                            = 0x7f02001a;
        public static final int account_sdk_checkbox_large_pressed
                                                            = 0x7f02001c;
        public static final int account_sdk_checkbox_large_selected_normal
                                                            = 0x7f02001d;
        public static final int account_sdk_checkbox_large_selected_pressed
                                                            = 0x7f02001e;
        public static final int account_sdk_clear_button_green_bg
                                                            = 0x7f02001f;
        public static final int account_sdk_edittext_background
                                                            = 0x7f020028;
        public static final int account_sdk_edittext_fouces_background
                                                            = 0x7f020029;
        public static final int account_sdk_grey_avatar_modify_background
                                                            = 0x7f02002a;
        public static final int account_sdk_normal_button_bg
                                                            = 0x7f020037;
        public static final int account_sdk_comment_button_left_normal
                                                            = 0x7f020023;
        public static final int account_sdk_comment_button_left_normal1
                                                            = 0x7f020024;
        public static final int account_sdk_comment_button_left_normal2
                                                            = 0x7f020025;
        public static final int account_sdk_comment_button_right_normal
                                                            = 0x7f020027;
        public static final int account_sdk_loading         = 0x7f02002c;
        public static final int account_sdk_login           = 0x7f02002e;
        public static final int account_sdk_wdj_logo        = 0x7f020041;
        public static final int account_sdk_login_left_triangle
                                                            = 0x7f020030;
        public static final int account_sdk_qq_login_src    = 0x7f020039;
        public static final int account_sdk_login_right_triangle
                                                            = 0x7f020033;
        public static final int account_sdk_login_sina_icon = 0x7f020034;
        public static final int account_sdk_login_title_left
                                                            = 0x7f020035;
        public static final int account_sdk_login_qq_icon   = 0x7f020031;
        public static final int account_sdk_login_renren_icon
                                                            = 0x7f020032;
        public static final int account_sdk_modify_default_avatar
                                                            = 0x7f020036;
        public static final int account_sdk_qq_login        = 0x7f020038;
        public static final int account_sdk_register_arrowhead
                                                            = 0x7f02003a;
        public static final int account_sdk_searchbox       = 0x7f02003b;
        public static final int account_sdk_verify_button_left1
                                                            = 0x7f02003e;
        public static final int account_sdk_verify_button_left2
                                                            = 0x7f02003f;
        public static final int account_sdk_verify_button_right
                                                            = 0x7f020040;
        public static final int account_sdk_weibo_login_src
                                                            = 0x7f020043;
        public static final int application_icon_bg         = 0x7f020044;
        public static final int bg_action_button_disabled   = 0x7f020046;
        public static final int bg_action_button_normal     = 0x7f020047;
        public static final int bg_action_button_pressed    = 0x7f020048;
        public static final int bg_arc_normal               = 0x7f020049;
        public static final int bg_arc_vip1                 = 0x7f02004a;
        public static final int bg_arc_vip2                 = 0x7f02004b;
        public static final int bg_arc_vip3                 = 0x7f02004c;
        public static final int bg_arc_vip4                 = 0x7f02004d;
        public static final int bg_arc_vip5                 = 0x7f02004e;
        public static final int bg_arc_vip6                 = 0x7f02004f;
        public static final int bg_explore_card_normal      = 0x7f020050;
        public static final int bg_floating_window_note     = 0x7f020052;
        public static final int bg_gift_invalid             = 0x7f020054;
        public static final int bg_input                    = 0x7f020055;
        public static final int bg_promote                  = 0x7f020056;
        public static final int bg_welcome                  = 0x7f020057;
        public static final int ic_gift_expired             = 0x7f020070;
        public static final int ic_gift_used                = 0x7f020071;
        public static final int ic_vip                      = 0x7f02007f;
        public static final int ic_vip1_big                 = 0x7f020080;
        public static final int ic_vip1_small               = 0x7f020081;
        public static final int ic_vip2_big                 = 0x7f020082;
        public static final int ic_vip2_small               = 0x7f020083;
        public static final int ic_vip3_big                 = 0x7f020084;
        public static final int ic_vip3_small               = 0x7f020085;
        public static final int ic_vip4_big                 = 0x7f020086;
        public static final int ic_vip4_small               = 0x7f020087;
        public static final int ic_vip5_big                 = 0x7f020088;
        public static final int ic_vip5_small               = 0x7f020089;
        public static final int ic_vip6_big                 = 0x7f02008a;
        public static final int ic_vip6_small               = 0x7f02008b;
        public static final int ic_vip_star_grey            = 0x7f02008c;
        public static final int ic_vip_star_lighted         = 0x7f02008d;
        public static final int ic_vip_star_top             = 0x7f02008e;
        public static final int v2_bg_card_background_normal
                                                            = 0x7f02019e;
        public static final int v2_bg_explore_card_bottom   = 0x7f02019f;
        public static final int v2_bg_explore_card_middle   = 0x7f0201a2;
        public static final int v2_bg_explore_card_top      = 0x7f0201a5;
        public static final int v2_button_bg_normal_grey    = 0x7f0201aa;
        public static final int account_sdk_clear_button_src
                                                            = 0x7f020020;
        public static final int account_sdk_comment_button_left1
                                                            = 0x7f020021;
        public static final int account_sdk_comment_button_left2
                                                            = 0x7f020022;
        public static final int account_sdk_comment_button_right
                                                            = 0x7f020026;
        public static final int account_sdk_line            = 0x7f02002b;
        public static final int account_sdk_loading_page_progress
                                                            = 0x7f02002d;
        public static final int account_sdk_login_arrowhead = 0x7f02002f;
        public static final int account_sdk_spliter_left    = 0x7f02003c;
        public static final int account_sdk_spliter_right   = 0x7f02003d;
        public static final int account_sdk_weibo_login     = 0x7f020042;
        public static final int bg_action_button            = 0x7f020045;
        public static final int bg_floating_window          = 0x7f020051;
        public static final int bg_gift                     = 0x7f020053;
        public static final int ic_arrow_green              = 0x7f020067;
        public static final int ic_arrow_grey               = 0x7f020068;
        public static final int ic_back_light               = 0x7f02006a;
        public static final int ic_close_light              = 0x7f02006d;
        public static final int ic_launcher                 = 0x7f020072;
        public static final int ic_more_light               = 0x7f020077;
        public static final int ic_popup_close              = 0x7f02007d;
        public static final int ic_selected                 = 0x7f02007e;
        public static final int loading                     = 0x7f020092;
        public static final int pic_empty                   = 0x7f020191;
        public static final int v2_bg_explore_card_bottom_normal
                                                            = 0x7f0201a0;
        public static final int v2_bg_explore_card_bottom_pressed
                                                            = 0x7f0201a1;
        public static final int v2_bg_explore_card_normal   = 0x7f0201a3;
        public static final int v2_bg_explore_card_pressed  = 0x7f0201a4;
        public static final int v2_bg_explore_card_top_normal
                                                            = 0x7f0201a6;
        public static final int v2_bg_explore_card_top_pressed
                                                            = 0x7f0201a7;
        public static final int v2_bg_grey_button           = 0x7f0201a8;
        public static final int v2_button_bg_gray           = 0x7f0201a9;
        public static final int v2_button_bg_pressed_grey   = 0x7f0201ab;
    }

    public static final class id {
        public static final int account_captcha             = 0x7f090042;
        public static final int account_captcha_edit        = 0x7f090041;
        public static final int account_captcha_hint_textview
                                                            = 0x7f090040;
        public static final int account_confirm             = 0x7f09004d;
        public static final int account_forget_password     = 0x7f09003d;
        public static final int account_fragment_container_layout
                                                            = 0x7f090059;
        public static final int account_fragment_layout     = 0x7f09003f;
        public static final int account_hint_area           = 0x7f09003b;
        public static final int account_legal_hint          = 0x7f09003a;
        public static final int account_login               = 0x7f090039;
        public static final int account_nick                = 0x7f09004b;
        public static final int account_nickname_area       = 0x7f09004a;
        public static final int account_password            = 0x7f090037;
        public static final int account_photo_number        = 0x7f090051;
        public static final int account_register            = 0x7f09003c;
        public static final int account_register_type       = 0x7f09003e;
        public static final int account_resend              = 0x7f09005a;
        public static final int account_sdk_web             = 0x7f090061;
        public static final int account_sdk_web_loading_progress
                                                            = 0x7f090062;
        public static final int account_username            = 0x7f090036;
        public static final int account_verification_code   = 0x7f090057;
        public static final int account_verification_hint_textview
                                                            = 0x7f090043;
        public static final int account_verification_methods_radiogroup
                                                            = 0x7f090044;
        public static final int account_verification_next   = 0x7f090045;
        public static final int account_verification_resend = 0x7f090058;
        public static final int account_verification_target = 0x7f090056;
        public static final int account_verify_button_area  = 0x7f09005d;
        public static final int account_verify_cancel       = 0x7f09005e;
        public static final int account_verify_confirm      = 0x7f090060;
        public static final int account_verify_confirm_hint = 0x7f09005c;
        public static final int account_verify_hint         = 0x7f09005b;
        public static final int account_verify_repeated     = 0x7f09005f;
        public static final int activation_code             = 0x7f090015;
        public static final int activation_code_error_tips  = 0x7f090054;
        public static final int activation_conatiner        = 0x7f090052;
        public static final int activation_trigger          = 0x7f090053;
        public static final int avatar                      = 0x7f090049;
        public static final int back_button                 = 0x7f0902f4;
        public static final int base_alert_dialog_alertTitle
                                                            = 0x7f09002a;
        public static final int base_alert_dialog_buttonPanel
                                                            = 0x7f090030;
        public static final int base_alert_dialog_contentPanel
                                                            = 0x7f09002b;
        public static final int base_alert_dialog_custom    = 0x7f09002f;
        public static final int base_alert_dialog_customPanel
                                                            = 0x7f09002e;
        public static final int base_alert_dialog_icon      = 0x7f090029;
        public static final int base_alert_dialog_message   = 0x7f09002d;
        public static final int base_alert_dialog_negativeButton
                                                            = 0x7f090031;
        public static final int base_alert_dialog_neutraButton
                                                            = 0x7f090032;
        public static final int base_alert_dialog_parentPanel
                                                            = 0x7f090026;
        public static final int base_alert_dialog_positiveButton
                                                            = 0x7f090033;
        public static final int base_alert_dialog_scrollView
                                                            = 0x7f09002c;
        public static final int base_alert_dialog_title_template
                                                            = 0x7f090028;
        public static final int base_alert_dialog_topPanel  = 0x7f090027;
        public static final int email                       = 0x7f090016;
        public static final int error                       = 0x7f090038;
        public static final int header_container            = 0x7f090034;
        public static final int icon                        = 0x7f090035;
        public static final int item_touch_helper_previous_elevation
                                                            = 0x7f090000;
        public static final int login                       = 0x7f090019;
        public static final int newpassword_error_tips      = 0x7f090055;
        public static final int nick_name                   = 0x7f0902f3;
        public static final int nickname_clear              = 0x7f09004c;
        public static final int open_browser                = 0x7f09004f;
        public static final int password                    = 0x7f090017;
        public static final int register                    = 0x7f09001a;
        public static final int relogin                     = 0x7f090050;
        public static final int send_activation             = 0x7f090048;
        public static final int tag_log_card_show_action    = 0x7f090009;
        public static final int tag_log_extra_packages      = 0x7f09000a;
        public static final int tag_log_forbidden_page_show = 0x7f09000b;
        public static final int tag_log_index_packages      = 0x7f09000c;
        public static final int tag_log_module              = 0x7f09000d;
        public static final int tag_log_page_uri            = 0x7f09000e;
        public static final int tag_log_page_uri_anchor     = 0x7f09000f;
        public static final int tag_log_page_uri_params     = 0x7f090010;
        public static final int tag_log_page_vertical       = 0x7f090011;
        public static final int tag_log_view_enable_card_show
                                                            = 0x7f090012;
        public static final int tag_log_view_enable_sub_card_show
                                                            = 0x7f090013;
        public static final int tag_log_view_packages       = 0x7f090014;
        public static final int telephone                   = 0x7f090018;
        public static final int tips                        = 0x7f09004e;
        public static final int user_name                   = 0x7f090046;
        public static final int user_name_tips              = 0x7f090047;
        public static final int vip_bg                      = 0x7f0902f2;
        public static final int vip_mark                    = 0x7f09014c;
    }

    public static final class layout {
        public static final int account_base_alert_dialog   = 0x7f030000;
        public static final int account_sdk_aa_account_login
                                                            = 0x7f030001;
        public static final int account_sdk_aa_account_register
                                                            = 0x7f030002;
        public static final int account_sdk_account_main    = 0x7f030003;
        public static final int account_sdk_captcha_dialog  = 0x7f030004;
        public static final int account_sdk_choose_verification
                                                            = 0x7f030005;
        public static final int account_sdk_forget_password = 0x7f030006;
        public static final int account_sdk_main            = 0x7f030007;
        public static final int account_sdk_main_activity   = 0x7f030008;
        public static final int account_sdk_modify_profile  = 0x7f030009;
        public static final int account_sdk_reset_email_password
                                                            = 0x7f03000a;
        public static final int account_sdk_reset_password  = 0x7f03000b;
        public static final int account_sdk_verification    = 0x7f03000c;
        public static final int account_sdk_verification_container
                                                            = 0x7f03000d;
        public static final int account_sdk_verification_email
                                                            = 0x7f03000e;
        public static final int account_sdk_verify_dialog   = 0x7f03000f;
        public static final int account_sdk_webview         = 0x7f030010;
        public static final int main                        = 0x7f030012;
        public static final int v2_vip_header               = 0x7f0300c2;
    }

    public static final class string {
        public static final int account_sdk_app_name        = 0x7f0a000c;
        public static final int account_sdk_app_icon_name   = 0x7f0a000b;
        public static final int account_complete_profile_hint
                                                            = 0x7f0a0000;
        public static final int account_sdk_account_was_register_tips
                                                            = 0x7f0a0001;
        public static final int account_sdk_activation_code_empty
                                                            = 0x7f0a0002;
        public static final int account_sdk_activation_code_error
                                                            = 0x7f0a0003;
        public static final int account_sdk_activation_code_length
                                                            = 0x7f0a0004;
        public static final int account_sdk_activation_code_send_email_tips
                                                            = 0x7f0a0005;
        public static final int account_sdk_activation_code_send_tips
                                                            = 0x7f0a0006;
        public static final int account_sdk_active_code_hint
                                                            = 0x7f0a0007;
        public static final int account_sdk_active_soon     = 0x7f0a0008;
        public static final int account_sdk_active_title    = 0x7f0a0009;
        public static final int account_sdk_agree           = 0x7f0a000a;
        public static final int account_sdk_avatar_upload_failed
                                                            = 0x7f0a000d;
        public static final int account_sdk_avatar_upload_success
                                                            = 0x7f0a000e;
        public static final int account_sdk_bind_failure    = 0x7f0a000f;
        public static final int account_sdk_bind_waiting    = 0x7f0a0010;
        public static final int account_sdk_cancel          = 0x7f0a0011;
        public static final int account_sdk_captcha_hint    = 0x7f0a0012;
        public static final int account_sdk_captcha_title   = 0x7f0a0013;
        public static final int account_sdk_change_avatar   = 0x7f0a0014;
        public static final int account_sdk_change_password_success
                                                            = 0x7f0a0015;
        public static final int account_sdk_choose_wdj_account
                                                            = 0x7f0a0016;
        public static final int account_sdk_complete        = 0x7f0a0017;
        public static final int account_sdk_complete_failure
                                                            = 0x7f0a0018;
        public static final int account_sdk_complete_profile
                                                            = 0x7f0a0019;
        public static final int account_sdk_complete_profile_failure
                                                            = 0x7f0a001a;
        public static final int account_sdk_complete_waiting
                                                            = 0x7f0a001b;
        public static final int account_sdk_confirm         = 0x7f0a001c;
        public static final int account_sdk_cur_tel_username
                                                            = 0x7f0a001d;
        public static final int account_sdk_direct_login    = 0x7f0a001e;
        public static final int account_sdk_done            = 0x7f0a001f;
        public static final int account_sdk_email_big       = 0x7f0a0020;
        public static final int account_sdk_email_empty     = 0x7f0a0021;
        public static final int account_sdk_email_invalid   = 0x7f0a0022;
        public static final int account_sdk_email_register_hint
                                                            = 0x7f0a0023;
        public static final int account_sdk_email_show      = 0x7f0a0024;
        public static final int account_sdk_email_was_send  = 0x7f0a0025;
        public static final int account_sdk_enter_new_password
                                                            = 0x7f0a0026;
        public static final int account_sdk_find_password   = 0x7f0a0027;
        public static final int account_sdk_forget_password = 0x7f0a0028;
        public static final int account_sdk_forget_password_failed
                                                            = 0x7f0a0029;
        public static final int account_sdk_forget_password_title
                                                            = 0x7f0a002a;
        public static final int account_sdk_forget_password_user_name_hit
                                                            = 0x7f0a002b;
        public static final int account_sdk_found_contact   = 0x7f0a002c;
        public static final int account_sdk_login           = 0x7f0a002d;
        public static final int account_sdk_login_agree     = 0x7f0a002e;
        public static final int account_sdk_login_failure   = 0x7f0a002f;
        public static final int account_sdk_login_other     = 0x7f0a0030;
        public static final int account_sdk_login_password_hint
                                                            = 0x7f0a0031;
        public static final int account_sdk_login_success   = 0x7f0a0032;
        public static final int account_sdk_login_title     = 0x7f0a0033;
        public static final int account_sdk_login_with_wdj  = 0x7f0a0034;
        public static final int account_sdk_need_update_client_error
                                                            = 0x7f0a0035;
        public static final int account_sdk_netop_network_error
                                                            = 0x7f0a0036;
        public static final int account_sdk_netop_server_error
                                                            = 0x7f0a0037;
        public static final int account_sdk_netop_submitting
                                                            = 0x7f0a0038;
        public static final int account_sdk_netop_submitting_complete_profile
                                                            = 0x7f0a0039;
        public static final int account_sdk_netop_submitting_login
                                                            = 0x7f0a003a;
        public static final int account_sdk_netop_submitting_logout
                                                            = 0x7f0a003b;
        public static final int account_sdk_netop_submitting_register
                                                            = 0x7f0a003c;
        public static final int account_sdk_new_register    = 0x7f0a003d;
        public static final int account_sdk_next            = 0x7f0a003e;
        public static final int account_sdk_nick            = 0x7f0a003f;
        public static final int account_sdk_nick_empty      = 0x7f0a0040;
        public static final int account_sdk_no_browser      = 0x7f0a0041;
        public static final int account_sdk_no_network      = 0x7f0a0042;
        public static final int account_sdk_one_key_register
                                                            = 0x7f0a0043;
        public static final int account_sdk_open_email      = 0x7f0a0044;
        public static final int account_sdk_other_username_login
                                                            = 0x7f0a0045;
        public static final int account_sdk_password_empty  = 0x7f0a0046;
        public static final int account_sdk_password_hint   = 0x7f0a0047;
        public static final int account_sdk_password_invalid
                                                            = 0x7f0a0048;
        public static final int account_sdk_password_least_length
                                                            = 0x7f0a0049;
        public static final int account_sdk_password_too_long
                                                            = 0x7f0a004a;
        public static final int account_sdk_previous        = 0x7f0a004b;
        public static final int account_sdk_problem         = 0x7f0a004c;
        public static final int account_sdk_register        = 0x7f0a004d;
        public static final int account_sdk_register_agree  = 0x7f0a004e;
        public static final int account_sdk_register_email  = 0x7f0a004f;
        public static final int account_sdk_register_failure
                                                            = 0x7f0a0050;
        public static final int account_sdk_register_success
                                                            = 0x7f0a0051;
        public static final int account_sdk_register_tel    = 0x7f0a0052;
        public static final int account_sdk_register_to_game
                                                            = 0x7f0a0053;
        public static final int account_sdk_register_username_hint
                                                            = 0x7f0a0054;
        public static final int account_sdk_reigster_success_hint
                                                            = 0x7f0a0055;
        public static final int account_sdk_relogin         = 0x7f0a0056;
        public static final int account_sdk_remember_password
                                                            = 0x7f0a0057;
        public static final int account_sdk_renren_login    = 0x7f0a0058;
        public static final int account_sdk_resend          = 0x7f0a0059;
        public static final int account_sdk_resend_activation_code
                                                            = 0x7f0a005a;
        public static final int account_sdk_resend_activation_email
                                                            = 0x7f0a005b;
        public static final int account_sdk_resend_email    = 0x7f0a005c;
        public static final int account_sdk_reset_password  = 0x7f0a005d;
        public static final int account_sdk_reset_password_failed
                                                            = 0x7f0a005e;
        public static final int account_sdk_reset_password_success
                                                            = 0x7f0a005f;
        public static final int account_sdk_reseting_password
                                                            = 0x7f0a0060;
        public static final int account_sdk_save            = 0x7f0a0061;
        public static final int account_sdk_send_sms        = 0x7f0a0062;
        public static final int account_sdk_send_sms_failure
                                                            = 0x7f0a0063;
        public static final int account_sdk_set_avatar      = 0x7f0a0064;
        public static final int account_sdk_tel_empty       = 0x7f0a0065;
        public static final int account_sdk_tel_invalid     = 0x7f0a0066;
        public static final int account_sdk_tel_register_hint
                                                            = 0x7f0a0067;
        public static final int account_sdk_tel_show        = 0x7f0a0068;
        public static final int account_sdk_title_terms     = 0x7f0a0069;
        public static final int account_sdk_try_again       = 0x7f0a006a;
        public static final int account_sdk_unlogin         = 0x7f0a006b;
        public static final int account_sdk_user_exist      = 0x7f0a006c;
        public static final int account_sdk_user_not_exist  = 0x7f0a006d;
        public static final int account_sdk_user_not_register
                                                            = 0x7f0a006e;
        public static final int account_sdk_user_register   = 0x7f0a006f;
        public static final int account_sdk_username        = 0x7f0a0070;
        public static final int account_sdk_username_empty  = 0x7f0a0071;
        public static final int account_sdk_username_exist  = 0x7f0a0072;
        public static final int account_sdk_username_hint   = 0x7f0a0073;
        public static final int account_sdk_username_invalid
                                                            = 0x7f0a0074;
        public static final int account_sdk_username_too_long
                                                            = 0x7f0a0075;
        public static final int account_sdk_username_type   = 0x7f0a0076;
        public static final int account_sdk_vcode_hint      = 0x7f0a0077;
        public static final int account_sdk_verification_choose_hint
                                                            = 0x7f0a0078;
        public static final int account_sdk_verification_code_hint
                                                            = 0x7f0a0079;
        public static final int account_sdk_verification_email_input_hint
                                                            = 0x7f0a007a;
        public static final int account_sdk_verification_email_resend_complete
                                                            = 0x7f0a007b;
        public static final int account_sdk_verification_email_resend_hint
                                                            = 0x7f0a007c;
        public static final int account_sdk_verification_email_send_hint
                                                            = 0x7f0a007d;
        public static final int account_sdk_verification_email_target_hint
                                                            = 0x7f0a007e;
        public static final int account_sdk_verification_email_waiting
                                                            = 0x7f0a007f;
        public static final int account_sdk_verification_failure
                                                            = 0x7f0a0080;
        public static final int account_sdk_verification_password_input_hint
                                                            = 0x7f0a0081;
        public static final int account_sdk_verification_qq = 0x7f0a0082;
        public static final int account_sdk_verification_send_waiting
                                                            = 0x7f0a0083;
        public static final int account_sdk_verification_tel_input_hint
                                                            = 0x7f0a0084;
        public static final int account_sdk_verification_tel_resend_complete
                                                            = 0x7f0a0085;
        public static final int account_sdk_verification_tel_resend_hint
                                                            = 0x7f0a0086;
        public static final int account_sdk_verification_tel_send_hint
                                                            = 0x7f0a0087;
        public static final int account_sdk_verification_tel_target_hint
                                                            = 0x7f0a0088;
        public static final int account_sdk_verification_tel_waiting
                                                            = 0x7f0a0089;
        public static final int account_sdk_verification_waiting
                                                            = 0x7f0a008a;
        public static final int account_sdk_verify          = 0x7f0a008b;
        public static final int account_sdk_verify_captcha_again
                                                            = 0x7f0a008c;
        public static final int account_sdk_verify_captcha_complete
                                                            = 0x7f0a008d;
        public static final int account_sdk_verify_complete = 0x7f0a008e;
        public static final int account_sdk_verify_email_again
                                                            = 0x7f0a008f;
        public static final int account_sdk_verify_email_hint
                                                            = 0x7f0a0090;
        public static final int account_sdk_verify_emial_complete
                                                            = 0x7f0a0091;
        public static final int account_sdk_verify_tel_hint = 0x7f0a0092;
        public static final int account_sdk_wandoujia       = 0x7f0a0093;
        public static final int account_user_register       = 0x7f0a0094;
        public static final int ago                         = 0x7f0a0095;
        public static final int and_so_on                   = 0x7f0a0096;
        public static final int app_name                    = 0x7f0a0097;
        public static final int days_ago                    = 0x7f0a00ad;
        public static final int days_later                  = 0x7f0a00ae;
        public static final int friday                      = 0x7f0a00c9;
        public static final int last_week_prefix            = 0x7f0a00d7;
        public static final int monday                      = 0x7f0a0220;
        public static final int num_split_level_base        = 0x7f0a0237;
        public static final int num_split_level_base_one    = 0x7f0a0238;
        public static final int num_split_level_base_three  = 0x7f0a0239;
        public static final int num_split_level_base_two    = 0x7f0a023a;
        public static final int one_month                   = 0x7f0a023b;
        public static final int one_week                    = 0x7f0a023c;
        public static final int saturday                    = 0x7f0a0255;
        public static final int seperator_mark              = 0x7f0a027d;
        public static final int sunday                      = 0x7f0a0286;
        public static final int thursday                    = 0x7f0a0287;
        public static final int today                       = 0x7f0a0288;
        public static final int tuesday                     = 0x7f0a0289;
        public static final int two_weeks                   = 0x7f0a028a;
        public static final int wednesday                   = 0x7f0a02bb;
        public static final int yesterday                   = 0x7f0a02bd;
    }

    public static final class raw {
        public static final int wdjssl                      = 0x7f050000;
    }

}
