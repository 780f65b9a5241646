package com.brarofen.image;

public final class R {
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

    public static final class drawable {
        public static final int bg_explore_card_normal = 2130837584;
    }

    public static final class raw {
        public static final int wdjssl = 2131034112;
    }
}
