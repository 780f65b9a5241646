/*
 * Holds Android resource identifier constants grouped by resource type: one raw resource, a set of
 * strings and one drawable. Each value is a plain int used to look up the resource through the
 * platform's resource APIs. The IDs match the other R class exactly, so the two classes refer to
 * the same resources.
 */
package com.brarofen.socket_io;

public final class R {
	/**
	 * The nested classes follow Android resource types, so code writes an ID as R.string.today or
	 * R.raw.wdjssl.
	 */
	public static final class raw {
		public static final int wdjssl=0x7f050000;
	}
	public static final class string {
		public static final int ago=0x7f0a0095;
		public static final int and_so_on=0x7f0a0096;
		public static final int app_name=0x7f0a0097;
		public static final int days_ago=0x7f0a00ad;
		public static final int days_later=0x7f0a00ae;
		public static final int friday=0x7f0a00c9;
		public static final int last_week_prefix=0x7f0a00d7;
		public static final int monday=0x7f0a0220;
		public static final int num_split_level_base=0x7f0a0237;
		public static final int num_split_level_base_one=0x7f0a0238;
		public static final int num_split_level_base_three=0x7f0a0239;
		public static final int num_split_level_base_two=0x7f0a023a;
		public static final int one_month=0x7f0a023b;
		public static final int one_week=0x7f0a023c;
		public static final int saturday=0x7f0a0255;
		public static final int seperator_mark=0x7f0a027d;
		public static final int sunday=0x7f0a0286;
		public static final int thursday=0x7f0a0287;
		public static final int today=0x7f0a0288;
		public static final int tuesday=0x7f0a0289;
		public static final int two_weeks=0x7f0a028a;
		public static final int wednesday=0x7f0a02bb;
		public static final int yesterday=0x7f0a02bd;
	}
	public static final class drawable {
		public static final int bg_explore_card_normal=0x7f020050;
	}
}
