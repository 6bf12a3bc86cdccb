/*
 * Hand-copied resource ids for the details list, grouped by resource type so callers can write
 * LayoutIds.details_first_item and the like. They are static final ints with constant values, so
 * they are inlined into the code that reads them. If the app's resources are regenerated with
 * other ids, these values must be edited and that code rebuilt.
 */
package com.module.resource;

/**
 * 用户详情列表使用的资源id（与 com.dalvenia.main.R 相同）
 */
public final class ModuleResourceIds {
	public static final class LayoutIds {
		public static final int details_details_item = 0x7f030048;
		public static final int details_first_item = 0x7f030049;
	}

	public static final class IdIds {
		public static final int txt_details_question = 0x7f0b00a3;
		public static final int txt_details_details = 0x7f0b00a4;
		public static final int layout_details_power = 0x7f0b00a5;
	}

	public static final class DrawableIds {
		public static final int detail_credit_border = 0x7f0200b3;
		public static final int detail_id_border = 0x7f0200b4;
		public static final int detail_phone_border = 0x7f0200b5;
	}

	public static final class StringIds {
		public static final int details_widget_credit_card = 0x7f0800da;
		public static final int details_widget_phone_card = 0x7f0800db;
		public static final int details_widget_id_card = 0x7f0800dc;
	}
}
