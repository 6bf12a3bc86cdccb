/*
 * Hand-copied ids for the followers screen's layouts, views, strings and default avatar, grouped
 * by resource type. They are compile-time constants, inlined into every class that reads them. A
 * change to the app's generated ids therefore takes effect only after these values are edited and
 * those classes are rebuilt.
 */
package com.widgets.concerned;

/**
 * 关注我的人界面使用的资源id（与 com.dalvenia.main.R 相同）
 */
public final class ConcernedResources {
	public static final class LayoutRes {
		public static final int follow_list_item = 0x7f030053;
		public static final int follower_item = 0x7f030054;
		public static final int widget_concerned = 0x7f0300c1;
	}

	public static final class IdRes {
		public static final int imgview_follower = 0x7f0b00f2;
		public static final int tv_nickname = 0x7f0b00f3;
		public static final int tv_basic_info = 0x7f0b00f4;
		public static final int linear_concerned = 0x7f0b037f;
		public static final int gridview_concerned = 0x7f0b0380;
		public static final int txt_concerned_num = 0x7f0b0381;
		public static final int imgview_warning = 0x7f0b0382;
		public static final int txt_no_vip = 0x7f0b0383;
		public static final int btn_join_vip = 0x7f0b0384;
		public static final int listview_concerned = 0x7f0b0385;
	}

	public static final class StringRes {
		public static final int widget_message_age = 0x7f080104;
		public static final int txt_nodate_more = 0x7f080105;
	}

	public static final class DrawableRes {
		public static final int avatar_default = 0x7f020013;
	}
}
