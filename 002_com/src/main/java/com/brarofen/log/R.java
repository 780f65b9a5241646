package com.brarofen.log;

public final class R {
    public static final class attr {
        public static final int layoutManager = 2130771970;
        public static final int reverseLayout = 2130771972;
        public static final int spanCount = 2130771971;
        public static final int stackFromEnd = 2130771973;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230836;
    }

    public static final class drawable {
        public static final int bg_explore_card_normal = 2130837584;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131296256;
        public static final int tag_log_card_show_action;
        public static final int tag_log_extra_packages;
        public static final int tag_log_forbidden_page_show;
        public static final int tag_log_index_packages;
        public static final int tag_log_module;
        public static final int tag_log_page_uri;
        public static final int tag_log_page_uri_anchor;
        public static final int tag_log_page_uri_params;
        public static final int tag_log_page_vertical;
        public static final int tag_log_view_enable_card_show;
        public static final int tag_log_view_enable_sub_card_show;
        public static final int tag_log_view_packages;

        static {
            tag_log_card_show_action = 2131296265;
            tag_log_extra_packages = 2131296266;
            tag_log_forbidden_page_show = 2131296267;
            tag_log_index_packages = 2131296268;
            tag_log_module = 2131296269;
            tag_log_page_uri = 2131296270;
            tag_log_page_uri_anchor = 2131296271;
            tag_log_page_uri_params = 2131296272;
            tag_log_page_vertical = 2131296273;
            tag_log_view_enable_card_show = 2131296274;
            tag_log_view_enable_sub_card_show = 2131296275;
            tag_log_view_packages = 2131296276;
        }
    }

    public static final class raw {
        public static final int wdjssl = 2131034112;
    }

    public static final class string {
        public static final int ago = 2131361941;
        public static final int and_so_on = 2131361942;
        public static final int app_name = 2131361943;
        public static final int days_ago = 2131361965;
        public static final int days_later = 2131361966;
        public static final int friday = 2131361993;
        public static final int last_week_prefix = 2131362007;
        public static final int monday = 2131362336;
        public static final int num_split_level_base = 2131362359;
        public static final int num_split_level_base_one = 2131362360;
        public static final int num_split_level_base_three = 2131362361;
        public static final int num_split_level_base_two = 2131362362;
        public static final int one_month = 2131362363;
        public static final int one_week = 2131362364;
        public static final int saturday = 2131362389;
        public static final int seperator_mark = 2131362429;
        public static final int sunday = 2131362438;
        public static final int thursday = 2131362439;
        public static final int today = 2131362440;
        public static final int tuesday = 2131362441;
        public static final int two_weeks = 2131362442;
        public static final int wednesday = 2131362491;
        public static final int yesterday = 2131362493;
    }

    public static final class styleable {
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
        public static final int[] RecyclerView = {16842948, 2130771970, 2130771971, 2130771972, 2130771973};
    }
}
