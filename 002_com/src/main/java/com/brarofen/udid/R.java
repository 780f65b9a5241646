package com.brarofen.udid;

public final class R {

    public static final class drawable {
        public static final int bg_explore_card_normal = 2130837584;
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
        public static final int friday = 2131361996;
        public static final int last_week_prefix = 2131362010;
        public static final int monday = 2131362339;
        public static final int num_split_level_base = 2131362362;
        public static final int num_split_level_base_one = 2131362363;
        public static final int num_split_level_base_three = 2131362364;
        public static final int num_split_level_base_two = 2131362365;
        public static final int one_month = 2131362366;
        public static final int one_week = 2131362367;
        public static final int saturday = 2131362392;
        public static final int seperator_mark = 2131362432;
        public static final int sunday = 2131362441;
        public static final int thursday = 2131362442;
        public static final int today = 2131362443;
        public static final int tuesday = 2131362444;
        public static final int two_weeks = 2131362445;
        public static final int wednesday = 2131362494;
        public static final int yesterday = 2131362496;
    }
}
