package com.brarofen.rpc;

public final class R {

    public static final class string {
        public static final int ago = 2131361916;
        public static final int and_so_on = 2131361917;
        public static final int app_name = 2131361918;
        public static final int days_ago = 2131361937;
        public static final int days_later = 2131361938;
        public static final int friday = 2131361948;
        public static final int last_week_prefix = 2131361953;
        public static final int monday = 2131362126;
        public static final int num_split_level_base = 2131362147;
        public static final int num_split_level_base_one = 2131362148;
        public static final int num_split_level_base_three = 2131362149;
        public static final int num_split_level_base_two = 2131362150;
        public static final int one_month = 2131362151;
        public static final int one_week = 2131362152;
        public static final int saturday = 2131362167;
        public static final int seperator_mark = 2131362168;
        public static final int sunday = 2131362175;
        public static final int thursday = 2131362176;
        public static final int today = 2131362177;
        public static final int tuesday = 2131362178;
        public static final int two_weeks = 2131362179;
        public static final int wednesday = 2131362218;
        public static final int yesterday = 2131362219;
    }

    public static final class raw {
        public static final int wdjssl = 2131034112;
    }

    public static final class drawable {
        public static final int bg_explore_card_normal = 2130837571;
    }
}
