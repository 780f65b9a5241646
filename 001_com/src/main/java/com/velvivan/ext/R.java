package com.velvivan.ext;

public final class R {
	private R() {}
	
	public static final class id {
		private id() {}
		public static final int umeng_common_icon_view=0x7f0800b0;
		public static final int umeng_common_notification=0x7f0800b1;
		public static final int umeng_common_notification_controller=0x7f0800b2;
		public static final int umeng_common_progress_bar=0x7f0800b3;
		public static final int umeng_common_progress_text=0x7f0800b4;
		public static final int umeng_common_rich_notification_cancel=0x7f0800b5;
		public static final int umeng_common_rich_notification_continue=0x7f0800b6;
		public static final int umeng_common_title=0x7f0800b7;
	}
	
	public static final class drawable {
		private drawable() {}
		public static final int umeng_common_gradient_green=0x7f070085;
		public static final int umeng_common_gradient_orange=0x7f070086;
		public static final int umeng_common_gradient_red=0x7f070087;
	}
	
	public static final class string {
		private string() {}
		public static final int umeng_common_action_cancel=0x7f0c009f;
		public static final int umeng_common_action_continue=0x7f0c00a0;
		public static final int umeng_common_action_info_exist=0x7f0c00a1;
		public static final int umeng_common_action_pause=0x7f0c00a2;
		public static final int umeng_common_download_failed=0x7f0c00a3;
		public static final int umeng_common_download_finish=0x7f0c00a4;
		public static final int umeng_common_download_notification_prefix=0x7f0c00a5;
		public static final int umeng_common_icon=0x7f0c00a6;
		public static final int umeng_common_info_interrupt=0x7f0c00a7;
		public static final int umeng_common_network_break_alert=0x7f0c00a8;
		public static final int umeng_common_patch_finish=0x7f0c00a9;
		public static final int umeng_common_pause_notification_prefix=0x7f0c00aa;
		public static final int umeng_common_silent_download_finish=0x7f0c00ab;
		public static final int umeng_common_start_download_notification=0x7f0c00ac;
		public static final int umeng_common_start_patch_notification=0x7f0c00ad;
	}
	
	public static final class layout {
		private layout() {}
		public static final int umeng_common_download_notification=0x7f0a0038;
	}
}
