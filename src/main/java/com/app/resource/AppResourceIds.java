/*
 * Groups fixed int identifiers into seven nested holder classes, one per kind of value, with every
 * field a public static final int and no logic or mutable state anywhere. Within each holder all
 * values share the same upper sixteen bits, for example 0x7f03 for layouts and 0x7f02 for
 * drawables. No two holders share that prefix, so a value taken from one holder can never equal a
 * value from another. Source order does not follow numeric order, so a field's position says
 * nothing about its value.
 */
package com.app.resource;

/**
 * Acts only as a namespace: it declares no fields or methods of its own, so each constant is
 * reached through a qualified name such as AppResourceIds.LayoutIds.notification.
 */
public final class AppResourceIds {
	/**
	 * Layout identifiers, each in the 0x7f03xxxx range. The lowest is activity_crop at 0x7f030006
	 * and the highest is widget_likeme_item at 0x7f0300c4, which is declared first, so sorting by
	 * value and reading in source order give different sequences.
	 */
	public static final class LayoutIds {
		/**
		 * Because this is a compile-time constant, a class that reads it stores 0x7f0300c4
		 * directly in its own bytecode. Changing the value here does not reach already compiled
		 * callers until they are rebuilt. Reading it also does not trigger initialization of the
		 * holder class. The same holds for every field in this file.
		 */
		public static final int widget_likeme_item = 0x7f0300c4;

		/**
		 * details_details_item, details_first_item and details_widget take the consecutive values
		 * 0x7f030048, 0x7f030049 and 0x7f03004a.
		 */
		public static final int details_details_item = 0x7f030048;

		public static final int details_first_item = 0x7f030049;

		public static final int details_widget = 0x7f03004a;

		public static final int popupwindow_even_more = 0x7f030091;

		public static final int viewpager_item = 0x7f0300bc;

		public static final int activity_crop = 0x7f030006;

		public static final int activity_photo = 0x7f03001b;

		public static final int app_download_notification = 0x7f03003f;

		public static final int camera_pop_menu = 0x7f030046;

		public static final int dialog_moblie_number_auther = 0x7f03004d;

		public static final int increment_popup_dialog = 0x7f03005d;

		public static final int loadding_progressdialog = 0x7f030066;

		/**
		 * notification, notification_down and notification_inc are adjacent values 0x7f030083 to
		 * 0x7f030085, and push_notify and push_service_tableview further on are adjacent at
		 * 0x7f030097 and 0x7f030098.
		 */
		public static final int notification = 0x7f030083;

		public static final int notification_down = 0x7f030084;

		public static final int notification_inc = 0x7f030085;

		public static final int photo_pager_item = 0x7f03008a;

		public static final int photo_pager_widget = 0x7f03008b;

		public static final int present_vip_dialog = 0x7f030092;

		public static final int purchase_vip_dialog_tip = 0x7f030096;

		public static final int push_notify = 0x7f030097;

		public static final int push_service_tableview = 0x7f030098;

		/**
		 * title_top through update_dialog_tip run 0x7f0300a2 to 0x7f0300a5 with no gaps, while
		 * userdetails_bottom, view_line and viewpager_item continue at 0x7f0300ba to 0x7f0300bc.
		 */
		public static final int title_top = 0x7f0300a2;

		public static final int toast_msg = 0x7f0300a3;

		public static final int update_dialog_down = 0x7f0300a4;

		public static final int update_dialog_tip = 0x7f0300a5;

		public static final int userdetails_bottom = 0x7f0300ba;

		public static final int view_line = 0x7f0300bb;
	}
	
	/**
	 * Drawable identifiers, each in the 0x7f02xxxx range. They span arrow_right at 0x7f02000f up
	 * to user_close at 0x7f02023f, and the first three declared sit near the middle of that span.
	 */
	public static final class DrawableIds {
		public static final int details_round = 0x7f0200bd;

		public static final int details_round_s = 0x7f0200be;

		public static final int details_top_bg = 0x7f0200bf;

		/**
		 * loading_01 to loading_12 are twelve consecutive values, so loading_01 + 11 is 0x7f02015a
		 * + 0xb = 0x7f020165, which equals loading_12. load_anim, at 0x7f020159, sits immediately
		 * before the first frame.
		 */
		public static final int loading_01 = 0x7f02015a;

		public static final int loading_02 = 0x7f02015b;

		public static final int loading_03 = 0x7f02015c;

		public static final int loading_04 = 0x7f02015d;

		public static final int loading_05 = 0x7f02015e;

		public static final int loading_06 = 0x7f02015f;

		public static final int loading_07 = 0x7f020160;

		public static final int loading_08 = 0x7f020161;

		public static final int loading_09 = 0x7f020162;

		public static final int loading_10 = 0x7f020163;

		public static final int loading_11 = 0x7f020164;

		public static final int loading_12 = 0x7f020165;

		public static final int arrow_right = 0x7f02000f;

		public static final int arrow_right_gray = 0x7f020010;

		public static final int avatar_default = 0x7f020013;

		public static final int back_arrow = 0x7f020015;

		public static final int bg_img = 0x7f02001e;

		public static final int bottom_area = 0x7f02002e;

		public static final int btn_back = 0x7f020030;

		public static final int btn_custom_line_default = 0x7f020037;

		public static final int btn_custom_line_press = 0x7f020038;

		public static final int btn_custom_line_selector = 0x7f020039;

		public static final int btn_gray_rectangle_shape = 0x7f02003b;

		public static final int btn_gray_shape = 0x7f02003c;

		public static final int btn_next = 0x7f020040;

		public static final int btn_redenvelop_base = 0x7f020043;

		public static final int btn_round24_white = 0x7f020045;

		public static final int btn_selector_gifts = 0x7f020047;

		/**
		 * Each btn_selector_ group with default and pressed variants takes three consecutive
		 * values in selector, default, pressed order. For example, left is 0x7f02004b, 0x7f02004c
		 * and 0x7f02004d. The same layout holds for lightblue, main, main_round4, orange_light,
		 * purple_rounded, red, right and white_gray, whereas gifts, likes, rings and
		 * white_gray_rectangle each stand alone.
		 */
		public static final int btn_selector_left = 0x7f02004b;

		public static final int btn_selector_left_default = 0x7f02004c;

		public static final int btn_selector_left_pressed = 0x7f02004d;

		public static final int btn_selector_lightblue = 0x7f02004e;

		public static final int btn_selector_lightblue_default = 0x7f02004f;

		public static final int btn_selector_lightblue_pressed = 0x7f020050;

		public static final int btn_selector_likes = 0x7f020051;

		public static final int btn_selector_main = 0x7f020052;

		public static final int btn_selector_main_defaullt = 0x7f020053;

		public static final int btn_selector_main_press = 0x7f020054;

		public static final int btn_selector_main_round4 = 0x7f020055;

		public static final int btn_selector_main_round4_defaullt = 0x7f020056;

		public static final int btn_selector_main_round4_press = 0x7f020057;

		public static final int btn_selector_orange_light = 0x7f020058;

		public static final int btn_selector_orange_light_default = 0x7f020059;

		public static final int btn_selector_orange_light_pressed = 0x7f02005a;

		public static final int btn_selector_purple_rounded = 0x7f02005e;

		public static final int btn_selector_purple_rounded_default_1 = 0x7f02005f;

		public static final int btn_selector_purple_rounded_pressed = 0x7f020060;

		public static final int btn_selector_red = 0x7f020061;

		public static final int btn_selector_red_default = 0x7f020062;

		public static final int btn_selector_red_pressed = 0x7f020063;

		public static final int btn_selector_right = 0x7f020067;

		public static final int btn_selector_right_defaullt = 0x7f020068;

		public static final int btn_selector_right_press = 0x7f020069;

		public static final int btn_selector_rings = 0x7f02006a;

		public static final int btn_selector_white_gray = 0x7f020072;

		public static final int btn_selector_white_gray_default = 0x7f020073;

		public static final int btn_selector_white_gray_pressed = 0x7f020074;

		public static final int btn_selector_white_gray_rectangle = 0x7f020075;

		public static final int btn_seletor_sendgift = 0x7f020076;

		public static final int btn_shape_round_bg = 0x7f020078;

		public static final int btn_shape_round_normal_bg = 0x7f020079;

		public static final int btn_white = 0x7f020080;

		/**
		 * The white corner variants run base, press, selector, the reverse of the btn_selector_
		 * layout. Left takes 0x7f020081 to 0x7f020083 and right takes 0x7f020084 to 0x7f020086.
		 */
		public static final int btn_white_corner_left = 0x7f020081;

		public static final int btn_white_corner_left_press = 0x7f020082;

		public static final int btn_white_corner_left_selector = 0x7f020083;

		public static final int btn_white_corner_right = 0x7f020084;

		public static final int btn_white_corner_right_press = 0x7f020085;

		public static final int btn_white_corner_right_selector = 0x7f020086;

		public static final int btn_white_corner_top_normal = 0x7f020087;

		public static final int btn_white_gray = 0x7f020088;

		public static final int btn_white_rectangle = 0x7f020089;

		public static final int button_gray_normal = 0x7f020090;

		public static final int button_gray_pressed = 0x7f020091;

		public static final int close_icon_white = 0x7f0200a6;

		public static final int desktop_notice_bg_male = 0x7f0200ae;

		public static final int desktop_notice_btn_female = 0x7f0200af;

		public static final int desktop_notice_line_male = 0x7f0200b0;

		public static final int detail_border = 0x7f0200b1;

		public static final int detail_chat = 0x7f0200b2;

		public static final int detail_credit_border = 0x7f0200b3;

		public static final int detail_id_border = 0x7f0200b4;

		public static final int detail_phone_border = 0x7f0200b5;

		/**
		 * details_gift and details_gift_press are 0x7f0200b6 and 0x7f0200b8, so they are not
		 * adjacent, while the details_round, details_round_s and details_top_bg entries near the
		 * top of this holder run 0x7f0200bd to 0x7f0200bf.
		 */
		public static final int details_gift = 0x7f0200b6;

		public static final int details_gift_press = 0x7f0200b8;

		public static final int dialog_background = 0x7f0200c1;

		public static final int gift_has = 0x7f020116;

		public static final int gift_normol = 0x7f02011b;

		public static final int gift_selector = 0x7f02011c;

		public static final int gifts_press = 0x7f02011f;

		public static final int greet_fource = 0x7f020120;

		public static final int greet_yet = 0x7f020122;

		public static final int icon_location = 0x7f020139;

		public static final int icon_phone = 0x7f02013a;

		public static final int img_loading_error = 0x7f020141;

		public static final int like_fource = 0x7f020154;

		public static final int like_yet = 0x7f020155;

		public static final int lingdang = 0x7f020157;

		public static final int lingdang0 = 0x7f020158;

		public static final int load_anim = 0x7f020159;

		public static final int more = 0x7f020183;

		public static final int percent_wave = 0x7f0201a0;

		public static final int pk_heart = 0x7f0201a4;

		/**
		 * The four pop_ groups each take three consecutive values in normal, pressed, selector
		 * order, but they do not form one unbroken block. pop_middle_selector is 0x7f0201b0 and
		 * pop_single_normal is 0x7f0201b3, a gap of two, with progress_dialog_basebackgroud
		 * following directly at 0x7f0201b6.
		 */
		public static final int pop_first_normal = 0x7f0201a8;

		public static final int pop_first_pressed = 0x7f0201a9;

		public static final int pop_first_selector = 0x7f0201aa;

		public static final int pop_last_normal = 0x7f0201ab;

		public static final int pop_last_pressed = 0x7f0201ac;

		public static final int pop_last_selector = 0x7f0201ad;

		public static final int pop_middle_normal = 0x7f0201ae;

		public static final int pop_middle_pressed = 0x7f0201af;

		public static final int pop_middle_selector = 0x7f0201b0;

		public static final int pop_single_normal = 0x7f0201b3;

		public static final int pop_single_pressed = 0x7f0201b4;

		public static final int pop_single_selector = 0x7f0201b5;

		public static final int progress_dialog_basebackgroud = 0x7f0201b6;

		public static final int refresh = 0x7f0201ca;

		public static final int selector_btn_bottom = 0x7f0201da;

		public static final int selector_btn_cancel = 0x7f0201db;

		public static final int shape_btn_black = 0x7f0201e7;

		public static final int shape_btn_report = 0x7f0201e8;

		public static final int shape_circle_details = 0x7f0201eb;

		public static final int text_selector_color_custom = 0x7f02021a;

		public static final int the_next_one = 0x7f02021b;

		public static final int title_bg_black = 0x7f02021c;

		public static final int toast_bg_red = 0x7f02021f;

		public static final int top_line = 0x7f020220;

		public static final int user_close = 0x7f02023f;

	}

	/**
	 * View identifiers, each in the 0x7f0bxxxx range. They run from src_pic at 0x7f0b001f up to
	 * iv_center_lock at 0x7f0b0390, and the two fields declared first are the two highest values
	 * in the holder.
	 */
	public static final class IdIds {
		public static final int civ_item_avatar = 0x7f0b038f;

		public static final int iv_center_lock = 0x7f0b0390;

		public static final int txt_molog = 0x7f0b00b1;

		public static final int layout_details_contact = 0x7f0b00b3;

		public static final int layout_details_power = 0x7f0b00a5;

		public static final int layout_top_bg = 0x7f0b00a8;

		public static final int scrollview_details = 0x7f0b00a7;

		public static final int layout_round_bg = 0x7f0b00ab;

		public static final int vp_photo_page = 0x7f0b00aa;

		/**
		 * btn_detail_back is declared before btn_detail_next, but next holds the lower value,
		 * 0x7f0b00ba against 0x7f0b00bb.
		 */
		public static final int btn_detail_back = 0x7f0b00bb;

		public static final int btn_detail_next = 0x7f0b00ba;

		public static final int txt_name = 0x7f0b00bc;

		public static final int txt_place = 0x7f0b00bd;

		public static final int civ_avatar = 0x7f0b00be;

		public static final int include_bottom = 0x7f0b00c0;

		public static final int btn_detail_follow = 0x7f0b00b7;

		public static final int txt_search_vip = 0x7f0b00bf;

		public static final int btn_detail_greet = 0x7f0b00ac;

		public static final int details_age = 0x7f0b00ae;

		public static final int details_height = 0x7f0b00af;

		public static final int details_weight = 0x7f0b00b0;

		public static final int btn_details_black = 0x7f0b00b8;

		/**
		 * btn_details_next, btn_details_love, btn_details_chat, btn_details_ring, btn_gift and
		 * btn_details_more fill 0x7f0b0355 to 0x7f0b035a with no gaps. btn_details_next is the
		 * lowest of them even though btn_details_love is declared first, and iv_pic_item follows
		 * at 0x7f0b035b.
		 */
		public static final int btn_details_love = 0x7f0b0356;

		public static final int btn_details_next = 0x7f0b0355;

		public static final int btn_details_chat = 0x7f0b0357;

		public static final int btn_details_ring = 0x7f0b0358;

		public static final int btn_gift = 0x7f0b0359;

		public static final int btn_details_more = 0x7f0b035a;

		public static final int btn_details_report = 0x7f0b00b9;

		public static final int txt_details_question = 0x7f0b00a3;

		public static final int txt_details_details = 0x7f0b00a4;

		public static final int lstView_details = 0x7f0b00b2;

		public static final int txt_details_contact_qq = 0x7f0b00b4;

		public static final int txt_details_contact_phone = 0x7f0b00b5;

		public static final int lstView_details_zy = 0x7f0b00b6;

		public static final int btn_still_gift = 0x7f0b00ad;

		public static final int iv_top_glass = 0x7f0b00a9;

		public static final int layout_popupWindow = 0x7f0b0224;

		public static final int btn_userdetails_black = 0x7f0b0225;

		public static final int btn_userdetails_report = 0x7f0b0226;

		public static final int button_cancel = 0x7f0b0227;

		public static final int widget_photo_pager = 0x7f0b003b;

		public static final int btn_pay_cancel = 0x7f0b0039;

		public static final int btn_pay_ok = 0x7f0b003a;

		public static final int src_pic = 0x7f0b001f;

		public static final int tv_cancle = 0x7f0b00ce;

		public static final int tv_auther = 0x7f0b00cf;

		public static final int tv_load_content = 0x7f0b018b;

		public static final int clipview = 0x7f0b0020;

		public static final int category_header = 0x7f0b0021;

		public static final int layout_custom_toast = 0x7f0b0287;

		public static final int txt_toast_message = 0x7f0b0288;

		public static final int m_background = 0x7f0b013c;

		public static final int app_name_title = 0x7f0b013d;

		public static final int app_logo = 0x7f0b013e;

		public static final int app_logo_province = 0x7f0b013f;

		public static final int app_name = 0x7f0b0140;

		public static final int app_version = 0x7f0b0141;

		public static final int app_size = 0x7f0b0142;

		public static final int app_need_size = 0x7f0b0143;

		public static final int app_progress = 0x7f0b0144;

		public static final int upload_status = 0x7f0b0146;

		public static final int click_upload = 0x7f0b0145;

		public static final int update = 0x7f0b0147;

		public static final int update_msg = 0x7f0b0148;

		public static final int update_msg1 = 0x7f0b0149;

		public static final int update_msg2 = 0x7f0b014a;

		public static final int down_click_linearLayout = 0x7f0b014b;

		public static final int manage_app = 0x7f0b014d;

		public static final int other_operation = 0x7f0b014c;

		public static final int wifi_download = 0x7f0b014e;

		public static final int next_time = 0x7f0b014f;

		public static final int click_down = 0x7f0b0150;

		public static final int click_down_img = 0x7f0b0151;

		public static final int maybe = 0x7f0b0152;

		public static final int maybe_list = 0x7f0b0153;

		/**
		 * The four recommend groups each occupy six consecutive values in the order lin, logo,
		 * rec_install, pro, status, recommend. Group n therefore starts at 0x7f0b0154 + 6 × (n −
		 * 1): for n = 4 that is 0x7f0b0154 + 18 = 0x7f0b0166, which is recommend_lin4. status
		 * values sit one below their recommend partners, as with status1 at 0x7f0b0158 and
		 * recommend1 at 0x7f0b0159.
		 */
		public static final int recommend_lin1 = 0x7f0b0154;

		public static final int recommend_logo1 = 0x7f0b0155;

		public static final int recommend_pro1 = 0x7f0b0157;

		public static final int recommend1 = 0x7f0b0159;

		public static final int status1 = 0x7f0b0158;

		public static final int rec_install1 = 0x7f0b0156;

		public static final int recommend_lin2 = 0x7f0b015a;

		public static final int recommend_logo2 = 0x7f0b015b;

		public static final int recommend_pro2 = 0x7f0b015d;

		public static final int recommend2 = 0x7f0b015f;

		public static final int status2 = 0x7f0b015e;

		public static final int rec_install2 = 0x7f0b015c;

		public static final int recommend_lin3 = 0x7f0b0160;

		public static final int recommend_logo3 = 0x7f0b0161;

		public static final int recommend_pro3 = 0x7f0b0163;

		public static final int recommend3 = 0x7f0b0165;

		public static final int status3 = 0x7f0b0164;

		public static final int rec_install3 = 0x7f0b0162;

		public static final int recommend_lin4 = 0x7f0b0166;

		public static final int recommend_logo4 = 0x7f0b0167;

		public static final int recommend_pro4 = 0x7f0b0169;

		public static final int recommend4 = 0x7f0b016b;

		public static final int status4 = 0x7f0b016a;

		public static final int rec_install4 = 0x7f0b0168;

		/**
		 * close, at 0x7f0b016c, is the value directly after recommend4 at 0x7f0b016b, ending the
		 * block that starts with m_background at 0x7f0b013c.
		 */
		public static final int close = 0x7f0b016c;

		public static final int vp_wdiget_photo_page = 0x7f0b01f8;

		public static final int img_widget_photo_page = 0x7f0b01f6;

		public static final int pgb_widget_photo_loading = 0x7f0b01f7;

		public static final int iv_pic_item = 0x7f0b035b;

		public static final int txt_present_vip_info = 0x7f0b0229;

		public static final int img_present_vip_close = 0x7f0b0228;

		public static final int btn_present_vip = 0x7f0b022a;

		public static final int tableview_title = 0x7f0b0236;

		public static final int tableview_content = 0x7f0b0237;

		public static final int img_push_notify_avatar = 0x7f0b0232;

		public static final int txt_push_notify_title = 0x7f0b0233;

		public static final int txt_push_notify_desc = 0x7f0b0234;

		public static final int friend_icon = 0x7f0b0235;

		public static final int txt_vipserver_power = 0x7f0b0230;

		public static final int txt_yfzs_send_dialog_title = 0x7f0b0231;

		/**
		 * The title ids fill 0x7f0b0281 to 0x7f0b0286. view_top_right is declared before
		 * btn_top_right yet holds the higher value, 0x7f0b0286 against 0x7f0b0285.
		 * layout_custom_toast and txt_toast_message continue the run at 0x7f0b0287 and 0x7f0b0288.
		 */
		public static final int layout_title = 0x7f0b0281;

		public static final int btn_top_left = 0x7f0b0282;

		public static final int view_top_left = 0x7f0b0283;

		public static final int txt_top_center = 0x7f0b0284;

		public static final int view_top_right = 0x7f0b0286;

		public static final int btn_top_right = 0x7f0b0285;

		/**
		 * The update download ids fill seven consecutive values from txt_update_down_title at
		 * 0x7f0b0289 to btn_update_down_install at 0x7f0b028f. The four update tip ids then follow
		 * at 0x7f0b0290 to 0x7f0b0293, declared in a different order from their values.
		 */
		public static final int btn_update_down_install = 0x7f0b028f;

		public static final int pgb_update_down = 0x7f0b028b;

		public static final int upate_state = 0x7f0b028a;

		public static final int txt_update_down_title = 0x7f0b0289;

		public static final int txt_update_down_time = 0x7f0b028c;

		public static final int upate_operator = 0x7f0b028e;

		public static final int txt_update_down_speed = 0x7f0b028d;

		public static final int btn_update_tip_ignore = 0x7f0b0292;

		public static final int btn_update_tip_update = 0x7f0b0293;

		public static final int txt_update_tip_title = 0x7f0b0290;

		public static final int txt_update_tip_feature = 0x7f0b0291;

		public static final int linearlayout_main = 0x7f0b00a6;

		public static final int btn_camera_pop_camera = 0x7f0b009e;

		public static final int btn_camera_pop_album = 0x7f0b009f;

		public static final int btn_camera_pop_cancel = 0x7f0b00a0;

		/**
		 * Together with img_icon and txt_download_name at the end of this holder, the
		 * notification, download, status and setup ids fill every value from 0x7f0b01c8 to
		 * 0x7f0b01e7, thirty-two in all, though they are declared in an order unrelated to those
		 * values.
		 */
		public static final int notification_layout = 0x7f0b01c9;

		public static final int notification_background = 0x7f0b01c8;

		public static final int notification_icon = 0x7f0b01ca;

		public static final int notification_name = 0x7f0b01cc;

		public static final int notification_title = 0x7f0b01cb;

		public static final int notification_update_text = 0x7f0b01da;

		public static final int notification_update_icon = 0x7f0b01d9;

		public static final int notification_diffsize = 0x7f0b01d8;

		public static final int notification_fullsize = 0x7f0b01d7;

		public static final int pgb_update_notification = 0x7f0b01cf;

		public static final int txt_update_notification_remaining_time = 0x7f0b01d0;

		public static final int txt_update_notification_speed = 0x7f0b01d1;

		public static final int notification_right = 0x7f0b01d2;

		public static final int notification_right_left = 0x7f0b01d3;

		public static final int notification_right_top_left = 0x7f0b01d4;

		public static final int notification_version = 0x7f0b01d5;

		public static final int notification_right_under_left = 0x7f0b01d6;

		/**
		 * The three update_notification_progress ids hold 0x7f0b007d to 0x7f0b007f and follow
		 * download_icon and download_name at 0x7f0b007b and 0x7f0b007c, making five consecutive
		 * values declared out of order.
		 */
		public static final int update_notification_progressblock = 0x7f0b007e;

		public static final int update_notification_progressbar = 0x7f0b007f;

		public static final int update_notification_progresstext = 0x7f0b007d;

		public static final int download_icon = 0x7f0b007b;

		public static final int download_name = 0x7f0b007c;

		public static final int download_app_name = 0x7f0b01df;

		public static final int download_app_version = 0x7f0b01e0;

		public static final int download_layout = 0x7f0b01db;

		public static final int status_img = 0x7f0b01dd;

		public static final int status_txt = 0x7f0b01de;

		public static final int setup_app_name = 0x7f0b01e3;

		public static final int setup_app_version = 0x7f0b01e4;

		public static final int setup_layout = 0x7f0b01e2;

		public static final int setup_icon = 0x7f0b01e6;

		public static final int setup_message = 0x7f0b01e5;

		public static final int setup_text = 0x7f0b01e7;

		public static final int status = 0x7f0b01dc;

		public static final int downlaod_progress_horizontal = 0x7f0b01e1;

		public static final int txt_download_name = 0x7f0b01ce;

		public static final int img_icon = 0x7f0b01cd;

		public static final int btn_desk_push = 0x7f0b0238;
	}

	/**
	 * Array identifiers in the 0x7f09xxxx range. array_takepic is 0x7f090000, the lowest value
	 * possible under that prefix, while details_item and details_zy are adjacent at 0x7f090014 and
	 * 0x7f090015 but are declared in reverse order.
	 */
	public static final class ArrayIds {
		public static final int details_zy = 0x7f090015;

		public static final int details_item = 0x7f090014;

		public static final int array_takepic = 0x7f090000;

	}
	
	/**
	 * Style identifiers in the 0x7f0axxxx range. space_line, declared first, is the highest value
	 * at 0x7f0a0021, and BButton is the lowest at 0x7f0a0000. The values from 0x7f0a0000 to
	 * 0x7f0a0017 have no gaps, but several above that are absent, for example 0x7f0a0018 and
	 * 0x7f0a0019.
	 */
	public static final class StyleIds {
		public static final int space_line = 0x7f0a0021;

		public static final int BButton_WhiteGray = 0x7f0a0017;

		public static final int ProgressBarStyle = 0x7f0a001f;

		public static final int Tab = 0x7f0a0020;

		public static final int PopAnimStyle = 0x7f0a001a;

		public static final int NotificationText = 0x7f0a0011;

		public static final int NotificationTitle = 0x7f0a0012;

		/**
		 * TTEXT and its three wrap and full variants take the consecutive values 0x7f0a0013 to
		 * 0x7f0a0016, directly after NotificationText and NotificationTitle at 0x7f0a0011 and
		 * 0x7f0a0012.
		 */
		public static final int TTEXT = 0x7f0a0013;

		public static final int TTEXT_WihteWrap = 0x7f0a0014;

		public static final int TTEXT_CustomWrap = 0x7f0a0015;

		public static final int TTEXT_CustomFull = 0x7f0a0016;

		public static final int BButton_CustomLine = 0x7f0a0009;

		public static final int BButton_Left = 0x7f0a000a;

		public static final int BButton_Right = 0x7f0a000b;

		/**
		 * BButton through BButton_RoundedPurple run from 0x7f0a0000 to 0x7f0a0008 in declaration
		 * order, except that NormalButton and myDialogTheme take 0x7f0a0001 and 0x7f0a0002 between
		 * BButton and BButton_White.
		 */
		public static final int BButton = 0x7f0a0000;

		public static final int NormalButton = 0x7f0a0001;

		public static final int myDialogTheme = 0x7f0a0002;

		public static final int BButton_White = 0x7f0a0003;

		public static final int BButton_Red = 0x7f0a0004;

		public static final int BButton_Main = 0x7f0a0005;

		public static final int BButton_MainRound4 = 0x7f0a0006;

		public static final int BButton_LightBlue = 0x7f0a0007;

		public static final int BButton_RoundedPurple = 0x7f0a0008;

		public static final int animation_camera_pop_menu = 0x7f0a000d;

		public static final int txt_camera_pop_menu = 0x7f0a000e;

		public static final int dialog = 0x7f0a000f;

		public static final int MyDialogStyle = 0x7f0a0010;

		public static final int BButton_WhiteGrayRectangle = 0x7f0a000c;

	}
	
	/**
	 * Color identifiers in the 0x7f06xxxx range. The first sixteen declared take 0x7f060000 to
	 * 0x7f06000f in exactly declaration order, after which the values jump to 0x7f060016 for
	 * btn_commonTxt_color_black and 0x7f060022 for view_space_line.
	 */
	public static final class ColorIds {
		public static final int mainColor = 0x7f060000;

		public static final int mainColor_press = 0x7f060001;

		public static final int btn_shadow_color = 0x7f060002;

		public static final int btn_commonTxt_color = 0x7f060003;

		public static final int btn_red_text_color = 0x7f060004;

		public static final int btn_lightBlue_text_color = 0x7f060005;

		public static final int transparent = 0x7f060006;

		public static final int mainColor_leftButton_defult = 0x7f060007;

		public static final int mainColor_leftButton_defult_press = 0x7f060008;

		public static final int mainColor_rightButton_defult = 0x7f060009;

		public static final int mainColor_rightButton_defult_press = 0x7f06000a;

		public static final int camera_pop_normal = 0x7f06000b;

		public static final int reveal_color = 0x7f06000c;

		public static final int base_bg = 0x7f06000d;

		public static final int app_backgroud_main_color = 0x7f06000e;

		public static final int red_envelope_btn_basecolor = 0x7f06000f;

		public static final int btn_commonTxt_color_black = 0x7f060016;

		public static final int view_space_line = 0x7f060022;
	}

	/**
	 * String identifiers in the 0x7f08xxxx range. They begin at camera_pop_camera with 0x7f080000
	 * and follow declaration order through notify_down_install at 0x7f08000c, after which source
	 * order and numeric order diverge.
	 */
	public static final class StringIds {
		public static final int camera_pop_camera = 0x7f080000;

		public static final int camera_pop_album = 0x7f080001;

		public static final int camera_pop_cancel = 0x7f080002;

		public static final int crop_title = 0x7f080003;

		public static final int crop_submit = 0x7f080004;

		public static final int crop_cancel = 0x7f080005;

		public static final int crop_loding = 0x7f080006;

		public static final int notify_time_minute = 0x7f080007;

		public static final int notify_time_second = 0x7f080008;

		public static final int notify_down = 0x7f080009;

		public static final int notify_down_fail = 0x7f08000a;

		public static final int notify_down_success = 0x7f08000b;

		public static final int notify_down_install = 0x7f08000c;

		/**
		 * dialog_title_err_net is 0x7f08000f yet is declared before error_request_fail at
		 * 0x7f08000d and net_unable at 0x7f08000e. The remaining net_unable_ entries then run from
		 * 0x7f080012 to 0x7f080016.
		 */
		public static final int dialog_title_err_net = 0x7f08000f;

		public static final int error_request_fail = 0x7f08000d;

		public static final int btn_open_net = 0x7f080010;

		public static final int btn_open_net_cancel = 0x7f080011;

		public static final int net_unable = 0x7f08000e;

		public static final int net_unable_prompt = 0x7f080012;

		public static final int net_unable_opening_net = 0x7f080013;

		public static final int net_unable_open_net_success = 0x7f080014;

		public static final int net_unable_open_netsetting = 0x7f080015;

		public static final int net_unable_open_netsetting_onpage = 0x7f080016;

		/**
		 * lahei, report and cancel fill 0x7f0800e3 to 0x7f0800e5, but cancel is declared before
		 * report even though it holds the higher value.
		 */
		public static final int lahei = 0x7f0800e3;
	
		public static final int cancel = 0x7f0800e5;

		public static final int report = 0x7f0800e4;

		public static final int next_one = 0x7f0800de;

		public static final int ring = 0x7f0800df;

		public static final int nearby_pay_online_details = 0x7f0800e1;

		/**
		 * The details_widget_ strings are spread from 0x7f0800aa up to details_widget_domore at
		 * 0x7f0800e2, interleaved with details_gift, next_one, ring, details_i_like and
		 * nearby_pay_online_details, which take values inside that span.
		 */
		public static final int details_widget_monologue = 0x7f0800aa;

		public static final int details_widget_detail = 0x7f0800ab;

		public static final int details_widget_domore = 0x7f0800e2;

		public static final int details_widget_less = 0x7f0800ad;

		public static final int details_widget_more = 0x7f0800ac;

		public static final int details_widget_contact_way = 0x7f0800ae;

		public static final int details_widget_conditions = 0x7f0800af;

		public static final int details_gift = 0x7f0800dd;

		public static final int details_i_like = 0x7f0800e0;

		public static final int details_widget_dwell = 0x7f0800c9;

		public static final int details_widget_height = 0x7f0800ca;

		public static final int details_widget_income = 0x7f0800cb;

		public static final int details_widget_age_range = 0x7f0800cc;

		public static final int details_widget_education = 0x7f0800cd;

		public static final int details_widget_search_online = 0x7f0800d0;

		public static final int details_widget_search_vip_online = 0x7f0800d1;

		public static final int details_widget_greet = 0x7f0800d2;

		public static final int details_widget_greeted = 0x7f0800d3;

		public static final int details_widget_chat = 0x7f0800d4;

		public static final int details_widget_next = 0x7f0800d5;

		public static final int details_widget_follow = 0x7f0800d6;

		public static final int details_widget_followed = 0x7f0800d7;

		public static final int details_widget_black = 0x7f0800d8;

		public static final int details_widget_report = 0x7f0800d9;

		public static final int details_widget_credit_card = 0x7f0800da;

		public static final int details_widget_phone_card = 0x7f0800db;

		public static final int details_widget_id_card = 0x7f0800dc;

		/**
		 * The user detail strings from details_widget_user_status at 0x7f0800b1 up to
		 * details_widget_user_hidden at 0x7f0800c8 fill that range without gaps once the age,
		 * city, constellation and vip entries declared elsewhere are counted.
		 */
		public static final int details_widget_user_status = 0x7f0800b1;

		public static final int details_widget_user_online = 0x7f0800b2;

		public static final int details_widget_user_offline = 0x7f0800b3;

		public static final int details_widget_user_secret = 0x7f0800c5;

		public static final int details_widget_user_hidden = 0x7f0800c8;

		public static final int details_widget_user_mobile = 0x7f0800c7;

		public static final int details_widget_vip_visiable = 0x7f0800b4;

		public static final int details_widget_user_qq = 0x7f0800c6;

		public static final int details_widget_photos_title = 0x7f0800ce;

		public static final int details_widget_photos_more = 0x7f0800cf;

		public static final int details_widget_user_occupation = 0x7f0800c2;

		public static final int details_widget_user_car = 0x7f0800c3;

		public static final int details_widget_user_will_child = 0x7f0800c4;

		public static final int details_widget_user_interests = 0x7f0800bb;

		public static final int details_widget_user_love_type = 0x7f0800bc;

		public static final int details_widget_user_will_long_distance = 0x7f0800bd;

		public static final int details_widget_user_will_premarital_sex = 0x7f0800be;

		public static final int details_widget_user_Will_parent = 0x7f0800bf;

		public static final int details_widget_user_charm_position = 0x7f0800c0;

		public static final int details_widget_user_weight = 0x7f0800c1;

		public static final int details_widget_user_blood = 0x7f0800b7;

		public static final int details_widget_user_house = 0x7f0800b8;

		public static final int details_widget_user_marriage = 0x7f0800b9;

		public static final int details_widget_user_personalities = 0x7f0800ba;

		public static final int details_widget_user_constellation = 0x7f0800b6;

		public static final int details_widget_age = 0x7f0800b0;

		public static final int detaisl_widget_user_city = 0x7f0800b5;

		/**
		 * The update strings take 0x7f080017 to 0x7f08001e, with update_title at 0x7f080018
		 * declared near the end. txt_buy_vip and txt_vipServer_power continue at 0x7f08001f and
		 * 0x7f080020, and text_ok and text_cancle close the holder at 0x7f080021 and 0x7f080022.
		 */
		public static final int update_title_default = 0x7f080017;

		public static final int update_title_down = 0x7f080019;

		public static final int update_fail = 0x7f08001a;

		public static final int update_install = 0x7f08001b;

		public static final int update_down_success = 0x7f08001d;

		public static final int update_now = 0x7f08001c;

		public static final int update_title = 0x7f080018;

		public static final int txt_vipServer_power = 0x7f080020;

		public static final int txt_buy_vip = 0x7f08001f;

		public static final int update_ignore = 0x7f08001e;

		public static final int text_ok = 0x7f080021;

		public static final int text_cancle = 0x7f080022;

	}
	
}
