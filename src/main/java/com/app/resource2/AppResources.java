/*
 * Maps symbolic names to fixed int resource ids, grouped into four nested holders: view ids,
 * layouts, drawables and strings. Nothing here is computed or changes at run time; other code
 * reads a field to get the int it needs. Within each holder every value shares the same upper 16
 * bits: 0x7f0b for ids, 0x7f03 for layouts, 0x7f02 for drawables and 0x7f08 for strings. Most
 * fields are compile-time constants, which Java copies into each class that reads them, so
 * changing one means recompiling those readers. A few are blank finals filled in by each holder's
 * static block and read at run time instead.
 */
package com.app.resource2;

/**
 * Only a namespace: it declares no fields or methods of its own, so callers reach every value
 * through a nested holder, for example AppResources.IdRes.close.
 */
public final class AppResources {

	/**
	 * View ids are grouped by screen rather than sorted, so declaration order says nothing about
	 * numeric order: src_pic (0x7f0b001f) comes after clipview (0x7f0b0020). Names and values are
	 * not one-to-one, because down_click_img and click_down_img hold the same int.
	 */
	public static final class IdRes {
		public static final int clipview = 0x7f0b0020;
		public static final int category_header = 0x7f0b0021;
		public static final int src_pic = 0x7f0b001f;
		public static final int btn_pay_cancel = 0x7f0b0039;
		public static final int btn_pay_ok = 0x7f0b003a;
		public static final int widget_photo_pager = 0x7f0b003b;
		public static final int textView1 = 0x7f0b00f1;
		/**
		 * This group, together with the recommend, manage_app, wifi_download, other_operation and
		 * down_click_img ids further down, uses every value from 0x7f0b013c to 0x7f0b016c with no
		 * gaps. The one value named twice is 0x7f0b0151. Any new id given a value in this range
		 * would therefore equal an existing one.
		 */
		public static final int m_background = 0x7f0b013c;
		public static final int app_name_title = 0x7f0b013d;
		public static final int app_logo = 0x7f0b013e;
		public static final int app_logo_province = 0x7f0b013f;
		public static final int app_name = 0x7f0b0140;
		public static final int app_version = 0x7f0b0141;
		public static final int app_size = 0x7f0b0142;
		public static final int app_need_size = 0x7f0b0143;
		public static final int app_progress = 0x7f0b0144;
		public static final int click_upload = 0x7f0b0145;
		public static final int upload_status = 0x7f0b0146;
		public static final int update = 0x7f0b0147;
		public static final int update_msg = 0x7f0b0148;
		public static final int update_msg1 = 0x7f0b0149;
		public static final int update_msg2 = 0x7f0b014a;
		public static final int down_click_linearLayout = 0x7f0b014b;
		public static final int next_time = 0x7f0b014f;
		/**
		 * The three camera popup buttons take consecutive values 0x7f0b009e to 0x7f0b00a0, in the
		 * order camera, album, cancel.
		 */
		public static final int btn_camera_pop_camera = 0x7f0b009e;
		public static final int btn_camera_pop_album = 0x7f0b009f;
		public static final int btn_camera_pop_cancel = 0x7f0b00a0;
		public static final int click_down = 0x7f0b0150;
		public static final int maybe = 0x7f0b0152;
		public static final int maybe_list = 0x7f0b0153;
		/**
		 * These are declared in reverse value order: tv_auther is 0x7f0b00cf and tv_cancle, one
		 * line below, is 0x7f0b00ce.
		 */
		public static final int tv_auther = 0x7f0b00cf;
		public static final int tv_cancle = 0x7f0b00ce;
		public static final int close = 0x7f0b016c;
		/**
		 * From here through img_usermain_bigavatar, every field except img_usermain_smallavatar is
		 * a blank final with no value on its own line. Its value is set in the static block at the
		 * end of IdRes, so a new field added here needs a matching assignment there.
		 */
		public static final int user_center_idcard_post_layout;
		public static final int btn_user_center_idcard_submit;
		public static final int edittext_user_center_idcard_number;
		public static final int edittxt_user_center_idcard_name;
		public static final int btn_user_center_idcard_pay;
		public static final int layout_user_center_idcard_pay;
		public static final int txt_need_redbean;
		public static final int layout_top_bg;
		public static final int layout_has_rz;
		public static final int btn_user_mobileauth_get_verification_num;
		public static final int btn_user_mobileauth_center;
		public static final int edittext_user_mobileauth_verification;
		public static final int edittext_user_mobileauth_phone;
		public static final int layout_normal_view;
		public static final int txt_word;
		public static final int txt_hasword;
		public static final int txt_server_log;
		public static final int txt_usermain_likeme;
		public static final int txt_usermain_ilike;
		public static final int txt_usermain_lookme;
		public static final int scrollView;
		public static final int layout_usermain_server;
		public static final int layout_usermain_level;
		public static final int layout_usermain_info;
		public static final int layout_usermain_condition;
		public static final int layout_usermain_custcenter;
		public static final int layout_usermain_setting;
		public static final int pgb_user_main_widget_load;
		public static final int img_usermain_photo1;
		public static final int img_usermain_photo2;
		public static final int img_usermain_photo3;
		public static final int img_usermain_photo4;
		public static final int img_usermain_morephoto;
		/**
		 * Unlike its neighbours, this field has a constant initializer, so the compiler inlines it
		 * into callers. img_usermain_bigavatar is numerically one below it (0x7f0b0335 against
		 * 0x7f0b0336) but is read at run time.
		 */
		public static final int img_usermain_smallavatar = 0x7f0b0336;
		public static final int img_usermain_bigavatar;


		/**
		 * The four recommendation slots each hold six ids, and slot n equals slot 1 plus 6 × (n −
		 * 1). For example, recommend_logo3 is 0x7f0b0155 + 12 = 0x7f0b0161, and recommend4 is
		 * 0x7f0b0159 + 18 = 0x7f0b016b. Within a slot, rec_install is declared last but is
		 * numerically third, directly after the logo. No code here derives these values from the
		 * stride, so each one is written out in full.
		 */
		public static final int recommend_lin1 = 0x7f0b0154;
		public static final int recommend_logo1 = 0x7f0b0155;
		public static final int recommend1 = 0x7f0b0159;
		public static final int recommend_pro1 = 0x7f0b0157;
		public static final int status1 = 0x7f0b0158;
		public static final int rec_install1 = 0x7f0b0156;
		public static final int recommend_lin2 = 0x7f0b015a;
		public static final int recommend_logo2 = 0x7f0b015b;
		public static final int recommend2 = 0x7f0b015f;
		public static final int recommend_pro2 = 0x7f0b015d;
		public static final int status2 = 0x7f0b015e;
		public static final int rec_install2 = 0x7f0b015c;
		public static final int recommend_lin3 = 0x7f0b0160;
		public static final int recommend_logo3 = 0x7f0b0161;
		public static final int recommend3 = 0x7f0b0165;
		public static final int recommend_pro3 = 0x7f0b0163;
		public static final int status3 = 0x7f0b0164;
		public static final int rec_install3 = 0x7f0b0162;
		public static final int recommend_lin4 = 0x7f0b0166;
		public static final int recommend_logo4 = 0x7f0b0167;
		public static final int recommend4 = 0x7f0b016b;
		public static final int recommend_pro4 = 0x7f0b0169;
		public static final int status4 = 0x7f0b016a;
		public static final int rec_install4 = 0x7f0b0168;
		public static final int manage_app = 0x7f0b014d;
		public static final int wifi_download = 0x7f0b014e;
		public static final int other_operation = 0x7f0b014c;
		public static final int down_click_img = 0x7f0b0151;

		/**
		 * The title bar ids run consecutively from 0x7f0b0281 to 0x7f0b0286. The two toast ids
		 * continue at 0x7f0b0287 and 0x7f0b0288, directly before txt_update_down_title at
		 * 0x7f0b0289.
		 */
		public static final int layout_title = 0x7f0b0281;
		public static final int btn_top_left = 0x7f0b0282;
		public static final int view_top_left = 0x7f0b0283;
		public static final int txt_top_center = 0x7f0b0284;
		public static final int btn_top_right = 0x7f0b0285;
		public static final int view_top_right = 0x7f0b0286;
		public static final int layout_custom_toast = 0x7f0b0287;
		public static final int txt_toast_message = 0x7f0b0288;

		/**
		 * The buy-VIP dialog ids run from 0x7f0b00c1 to 0x7f0b00c4 in declaration order.
		 */
		public static final int txt_dialog_buy_vip_title = 0x7f0b00c1;
		public static final int txt_dialog_buy_vip_feature = 0x7f0b00c2;
		public static final int btn_dialog_buy_vip_ignore = 0x7f0b00c3;
		public static final int btn_dialog_buy_vip_update = 0x7f0b00c4;

		// notification ids
		public static final int update_notification_progresstext = 0x7f0b007d;
		public static final int update_notification_progressblock = 0x7f0b007e;
		public static final int update_notification_progressbar = 0x7f0b007f;
		public static final int downlaod_progress_horizontal = 0x7f0b01e1;

		//download layout ids
		public static final int download_icon = 0x7f0b007b;
		public static final int download_name = 0x7f0b007c;
		public static final int download_layout = 0x7f0b01db;
		public static final int download_app_name = 0x7f0b01df;
		public static final int download_app_version = 0x7f0b01e0;
		public static final int txt_download_name = 0x7f0b01ce;

		/**
		 * Together with img_icon, txt_download_name, the status, download_*,
		 * downlaod_progress_horizontal and setup_* ids, these notification ids fill every value
		 * from 0x7f0b01c8 to 0x7f0b01e7 with no gaps or repeats.
		 */
		public static final int notification_background = 0x7f0b01c8;
		public static final int notification_layout = 0x7f0b01c9;
		public static final int notification_icon = 0x7f0b01ca;
		public static final int notification_title = 0x7f0b01cb;
		public static final int notification_update_text = 0x7f0b01da;
		public static final int notification_name = 0x7f0b01cc;
		public static final int pgb_update_notification = 0x7f0b01cf;
		public static final int txt_update_notification_remaining_time = 0x7f0b01d0;
		public static final int txt_update_notification_speed = 0x7f0b01d1;
		public static final int notification_right = 0x7f0b01d2;
		public static final int notification_right_left = 0x7f0b01d3;
		public static final int notification_right_top_left = 0x7f0b01d4;
		public static final int notification_version = 0x7f0b01d5;
		public static final int notification_right_under_left = 0x7f0b01d6;
		public static final int notification_fullsize = 0x7f0b01d7;
		public static final int notification_diffsize = 0x7f0b01d8;
		public static final int notification_update_icon = 0x7f0b01d9;

		public static final int status = 0x7f0b01dc;
		public static final int status_img = 0x7f0b01dd;
		public static final int status_txt = 0x7f0b01de;

		//setup layout ids
		public static final int setup_layout = 0x7f0b01e2;
		public static final int setup_app_name = 0x7f0b01e3;
		public static final int setup_app_version = 0x7f0b01e4;
		public static final int setup_message = 0x7f0b01e5;
		public static final int setup_icon = 0x7f0b01e6;
		public static final int setup_text = 0x7f0b01e7;

		public static final int tv_load_content = 0x7f0b018b;

		/**
		 * The download-progress dialog ids span 0x7f0b0289 to 0x7f0b028f but are not declared in
		 * value order. pgb_update_down (0x7f0b028b) is listed ahead of txt_update_down_title
		 * (0x7f0b0289) and upate_state (0x7f0b028a).
		 */
		public static final int pgb_update_down = 0x7f0b028b;
		public static final int txt_update_down_title = 0x7f0b0289;
		public static final int upate_state = 0x7f0b028a;
		public static final int txt_update_down_time = 0x7f0b028c;
		public static final int txt_update_down_speed = 0x7f0b028d;
		public static final int upate_operator = 0x7f0b028e;
		public static final int btn_update_down_install = 0x7f0b028f;

		/**
		 * The update tip dialog continues straight after btn_update_down_install (0x7f0b028f),
		 * taking 0x7f0b0290 to 0x7f0b0293.
		 */
		public static final int txt_update_tip_title = 0x7f0b0290;
		public static final int txt_update_tip_feature = 0x7f0b0291;
		public static final int btn_update_tip_ignore = 0x7f0b0292;
		public static final int btn_update_tip_update = 0x7f0b0293;

		public static final int img_present_vip_close = 0x7f0b0228;
		public static final int txt_present_vip_info = 0x7f0b0229;
		public static final int btn_present_vip = 0x7f0b022a;

		/**
		 * With txt_vipserver_power, txt_yfzs_send_dialog_title, img_push_notify_avatar,
		 * friend_icon and the two tableview ids, these cover every value from 0x7f0b0230 to
		 * 0x7f0b0238.
		 */
		public static final int txt_push_notify_title = 0x7f0b0233;
		public static final int txt_push_notify_desc = 0x7f0b0234;
		public static final int btn_desk_push = 0x7f0b0238;

		public static final int txt_vipserver_power = 0x7f0b0230;

		public static final int txt_yfzs_send_dialog_title = 0x7f0b0231;
		public static final int img_push_notify_avatar = 0x7f0b0232;

		public static final int tableview_title = 0x7f0b0236;
		public static final int tableview_content = 0x7f0b0237;
		public static final int friend_icon = 0x7f0b0235;

		public static final int img_icon = 0x7f0b01cd;
		/**
		 * Same value as down_click_img (0x7f0b0151), so either name gives the same int. Java
		 * rejects duplicate case constants, so the two cannot both be case labels in one switch.
		 */
		public static final int click_down_img = 0x7f0b0151;
		/**
		 * The photo page ids are 0x7f0b01f6, then 0x7f0b01f8 for the pager and 0x7f0b01f7 for the
		 * loading bar, so the last two are declared in reverse value order.
		 */
		public static final int img_widget_photo_page = 0x7f0b01f6;
		
		public static final int vp_wdiget_photo_page = 0x7f0b01f8;
		public static final int pgb_widget_photo_loading = 0x7f0b01f7;

		// assigned at class initialization rather than as inlined constants
		static {
			// Each blank final above must be assigned exactly once in a static initializer;
			// dropping a line here or assigning a field twice stops compilation. None of these
			// values is a constant expression, so none can be a switch case label. The
			// identity-card assignments that follow, together with txt_hasword, fill 0x7f0b029a to
			// 0x7f0b02a1.
			user_center_idcard_post_layout = 0x7f0b029a;
			btn_user_center_idcard_submit = 0x7f0b029e;
			edittext_user_center_idcard_number = 0x7f0b029d;
			edittxt_user_center_idcard_name = 0x7f0b029c;
			btn_user_center_idcard_pay = 0x7f0b02a1;
			layout_user_center_idcard_pay = 0x7f0b02a0;
			txt_need_redbean = 0x7f0b029f;
			layout_top_bg = 0x7f0b00a8;
			// This value, the mobile-auth ids, layout_normal_view and txt_word fill every value
			// from 0x7f0b02e3 to 0x7f0b02e9.
			layout_has_rz = 0x7f0b02e3;
			btn_user_mobileauth_get_verification_num = 0x7f0b02e8;
			btn_user_mobileauth_center = 0x7f0b02e9;
			edittext_user_mobileauth_verification = 0x7f0b02e7;
			edittext_user_mobileauth_phone = 0x7f0b02e6;
			layout_normal_view = 0x7f0b02e5;
			txt_word = 0x7f0b02e4;
			txt_hasword = 0x7f0b029b;
			txt_server_log = 0x7f0b0340;
			txt_usermain_likeme = 0x7f0b033c;
			txt_usermain_ilike = 0x7f0b033d;
			txt_usermain_lookme = 0x7f0b033e;
			// scrollView and the user-main ids assigned below, together with the constant
			// img_usermain_smallavatar, fill every value from 0x7f0b0334 to 0x7f0b0346.
			scrollView = 0x7f0b0334;
			layout_usermain_server = 0x7f0b033f;
			layout_usermain_level = 0x7f0b0341;
			layout_usermain_info = 0x7f0b0342;
			layout_usermain_condition = 0x7f0b0343;
			layout_usermain_custcenter = 0x7f0b0344;
			layout_usermain_setting = 0x7f0b0345;
			pgb_user_main_widget_load = 0x7f0b0346;
			img_usermain_photo1 = 0x7f0b0337;
			img_usermain_photo2 = 0x7f0b0338;
			img_usermain_photo3 = 0x7f0b0339;
			img_usermain_photo4 = 0x7f0b033a;
			img_usermain_morephoto = 0x7f0b033b;
			img_usermain_bigavatar = 0x7f0b0335;
		}
		
	}

	/*
	 * 布局文件
	 */
	public static final class LayoutRes {
		public static final int activity_crop = 0x7f030006;
		public static final int title_top = 0x7f0300a2;
		public static final int toast_msg = 0x7f0300a3;
		/**
		 * This is a blank final, like user_center_idcard_auth and user_center_update_mobileauth.
		 * All three get their values in the static block at the end of LayoutRes.
		 */
		public static final int user_main_layout;
		public static final int user_center_idcard_auth;
	    /**
	     * photo_pager_item (0x7f03008a) is one below photo_pager_widget even though it is declared
	     * after it.
	     */
	    public static final int photo_pager_widget = 0x7f03008b;
	    public static final int photo_pager_item = 0x7f03008a;

		public static final int camera_pop_menu = 0x7f030046;

		public static final int activity_photo = 0x7f03001b;

		public static final int increment_popup_dialog = 0x7f03005d;
		public static final int loadding_progressdialog = 0x7f030066;

		// notification
		public static final int notification = 0x7f030083;

		//download layout
		public static final int app_download_notification = 0x7f03003f;
		/**
		 * notification, notification_down and notification_inc take consecutive values 0x7f030083
		 * to 0x7f030085.
		 */
		public static final int notification_down = 0x7f030084;
		public static final int notification_inc = 0x7f030085;

		public static final int push_service_tableview = 0x7f030098;

		public static final int push_notify = 0x7f030097;

		/**
		 * This is a blank final, assigned 0x7f0300ae in the static block below rather than here.
		 */
		public static final int user_center_update_mobileauth;

		public static final int dialog_buy_vip = 0x7f03004b;

		public static final int present_vip_dialog = 0x7f030092;
		public static final int purchase_vip_dialog_tip = 0x7f030096;

		//update
		public static final int update_dialog_tip = 0x7f0300a5;
		/**
		 * The two update dialogs follow toast_msg (0x7f0300a3), and the down layout (0x7f0300a4)
		 * sits below the tip layout (0x7f0300a5).
		 */
		public static final int update_dialog_down = 0x7f0300a4;

		public static final int dialog_moblie_number_auther = 0x7f03004d;

		// assigned at class initialization rather than as inlined constants
		static {
			// Each of the three layout blank finals needs exactly one assignment here. Because
			// they are not compile-time constants, a class that reads them sees a changed value
			// without being recompiled.
			user_main_layout = 0x7f0300b6;
			user_center_idcard_auth = 0x7f0300a7;
			user_center_update_mobileauth = 0x7f0300ae;
		}

	}

	/*
	 * 图片资源
	 */
	public static final class DrawableRes {
		public static final int img_loading_error = 0x7f020141;
		public static final int click_effect = 0x7f0200a5;

		public static final int back_arrow = 0x7f020015;

	    public static final int ic_male_1 = 0x7f020138;
		public static final int ic_female_1 = 0x7f020135;
		
		/**
		 * lingdang (0x7f020157) is numerically below lingdang0 (0x7f020158), and load_anim follows
		 * directly at 0x7f020159.
		 */
		public static final int lingdang0 = 0x7f020158;
		public static final int lingdang = 0x7f020157;
		public static final int arrow_right = 0x7f02000f;
		public static final int arrow_right_gray = 0x7f020010;
		public static final int selector_layout = 0x7f0201dd;
		public static final int selector_personal_data = 0x7f0201de;
		
		/**
		 * This is a blank final; its value 0x7f020256 is set in the static block at the end of
		 * DrawableRes.
		 */
		public static final int usermain_top_bg_drawale;
		public static final int usermain_condition = 0x7f020244;
		public static final int usermain_custcenter = 0x7f020246;
		public static final int usermain_gift = 0x7f020247;
		public static final int usermain_help = 0x7f020248;
		public static final int usermain_ilike = 0x7f020249;
		public static final int usermain_info = 0x7f02024a;
		public static final int usermain_level = 0x7f02024b;
		public static final int usermain_likeme = 0x7f02024c;
		public static final int usermain_shenfen = 0x7f020254;
		/**
		 * This is a blank final; its value 0x7f020259 is set in the static block at the end of
		 * DrawableRes.
		 */
		public static final int usermain_upload_bg;
		public static final int usermain_visitor = 0x7f02025b;

		public static final int percent_wave = 0x7f0201a0;
		public static final int personal_data1 = 0x7f0201a1;
		public static final int personal_data2 = 0x7f0201a2;

	    public static final int usermain_arrow = 0x7f020243;
		public static final int pk_heart = 0x7f0201a4;
		public static final int bg_img = 0x7f02001e;
		public static final int backgound_white = 0x7f020016;
		public static final int background_gray = 0x7f020017;
		public static final int btn_redenvelop_base = 0x7f020043;
		public static final int btn_custom_line_default = 0x7f020037;
		public static final int btn_custom_line_press = 0x7f020038;
		public static final int btn_custom_line_selector = 0x7f020039;
		public static final int btn_gray_shape = 0x7f02003c;
		public static final int btn_gray_rectangle_shape = 0x7f02003b;
		/**
		 * In each btn_selector_* family, the selector takes the lowest value, its default state
		 * the next and its pressed state the one after. For example, btn_selector_red is
		 * 0x7f020061, red_default is 0x7f020062 and red_pressed is 0x7f020063. The main, round4,
		 * lightblue, left, orange, purple and right families follow the same pattern.
		 */
		public static final int btn_selector_main = 0x7f020052;
		public static final int btn_selector_lightblue = 0x7f02004e;
		public static final int btn_selector_lightblue_pressed = 0x7f020050;
		public static final int btn_selector_lightblue_default = 0x7f02004f;
		public static final int btn_selector_main_press = 0x7f020054;
		public static final int btn_selector_main_defaullt = 0x7f020053;
		public static final int btn_selector_main_round4 = 0x7f020055;
		public static final int btn_selector_left = 0x7f02004b;
		public static final int btn_selector_left_pressed = 0x7f02004d;
		public static final int btn_selector_left_default = 0x7f02004c;
		public static final int btn_selector_orange_light = 0x7f020058;
		public static final int btn_selector_orange_light_pressed = 0x7f02005a;
		public static final int btn_selector_orange_light_default = 0x7f020059;
		public static final int btn_selector_orange_rounded = 0x7f02005b;
		public static final int btn_selector_orange_rounded_pressed = 0x7f02005d;
		public static final int btn_selector_orange_rounded_default = 0x7f02005c;
		public static final int btn_selector_red = 0x7f020061;
		public static final int btn_selector_red_pressed = 0x7f020063;
		public static final int btn_selector_red_default = 0x7f020062;
		public static final int btn_selector_purple_rounded = 0x7f02005e;
		public static final int btn_selector_purple_rounded_default_1 = 0x7f02005f;
		public static final int btn_selector_purple_rounded_pressed = 0x7f020060;
		public static final int btn_selector_white_gray = 0x7f020072;
		public static final int btn_white = 0x7f020080;
		public static final int top_line = 0x7f020220;
		public static final int btn_selector_white_gray_rectangle = 0x7f020075;
		public static final int btn_selector_main_round4_defaullt = 0x7f020056;
		public static final int btn_selector_main_round4_press = 0x7f020057;
		/**
		 * Here the order is reversed from the btn_selector_* families: the plain state is lowest,
		 * pressed is next and the selector is highest (0x7f020081, 0x7f020082, 0x7f020083). The
		 * right-corner, btn_custom_line and pop_* sets use the same layout.
		 */
		public static final int btn_white_corner_left = 0x7f020081;
		public static final int btn_white_corner_left_press = 0x7f020082;
		public static final int btn_white_corner_left_selector = 0x7f020083;
		public static final int btn_white_corner_top_normal = 0x7f020087;
		public static final int btn_round24_white = 0x7f020045;
		public static final int shape_reg_main_boder = 0x7f0201f2;
		public static final int btn_white_corner_right = 0x7f020084;
		public static final int btn_white_corner_right_press = 0x7f020085;
		public static final int btn_white_rectangle = 0x7f020089;
		public static final int btn_white_corner_right_selector = 0x7f020086;
		public static final int shape_circle_details = 0x7f0201eb;
		public static final int title_bg_black = 0x7f02021c;
		public static final int info_bean_bg = 0x7f020147;
		public static final int btn_selector_right = 0x7f020067;
		public static final int btn_selector_right_press = 0x7f020069;
		public static final int btn_selector_right_defaullt = 0x7f020068;
		public static final int desktop_notice_line_male = 0x7f0200b0;
		public static final int desktop_notice_btn_female = 0x7f0200af;
		public static final int desktop_notice_bg_male = 0x7f0200ae;
		public static final int dialog_background = 0x7f0200c1;
		public static final int progress_dialog_basebackgroud = 0x7f0201b6;
		public static final int text_selector_color_custom = 0x7f02021a;
		public static final int pop_single_normal = 0x7f0201b3;
		public static final int pop_single_pressed = 0x7f0201b4;
		public static final int pop_single_selector = 0x7f0201b5;
		public static final int pop_first_normal = 0x7f0201a8;
		public static final int pop_first_pressed = 0x7f0201a9;
		public static final int pop_first_selector = 0x7f0201aa;
		public static final int pop_middle_normal = 0x7f0201ae;
		public static final int pop_middle_pressed = 0x7f0201af;
		public static final int pop_middle_selector = 0x7f0201b0;
		public static final int pop_last_normal = 0x7f0201ab;
		public static final int pop_last_pressed = 0x7f0201ac;

		public static final int pop_last_selector = 0x7f0201ad;
		public static final int close_icon_white = 0x7f0200a6;

		public static final int idcard_auth_icon = 0x7f02013b;
		public static final int moblie_auth_icon = 0x7f020182;

		// loading animation
		public static final int load_anim = 0x7f020159;
		/**
		 * The twelve frames take consecutive values directly after load_anim. For example,
		 * loading_05 is 0x7f02015a + 4 = 0x7f02015e, and loading_12 ends the run at 0x7f020165.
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

		// user main
		public static final int user_close = 0x7f02023f;
		public static final int usermain_setting = 0x7f020253;
		public static final int usermain_phone = 0x7f02024f;
		public static final int usermain_server = 0x7f020252;
		public static final int toast_bg_red = 0x7f02021f;
		public static final int refresh = 0x7f0201ca;

		//user main
		public static final int avatar_default;

	    public static final int usermain_photo = 0x7f020250;

		// assigned at class initialization rather than as inlined constants
		static {
			// avatar_default, usermain_top_bg_drawale and usermain_upload_bg are blank finals.
			// Each must be assigned exactly once here, or DrawableRes fails to compile.
			avatar_default = 0x7f020013;
			usermain_top_bg_drawale = 0x7f020256;
			usermain_upload_bg = 0x7f020259;
		}

	}

	/*
	 * 字符串
	 */
	public static final class StringRes {
		/**
		 * btn_open_net_cancel (0x7f080011) is one above btn_open_net (0x7f080010), the opposite of
		 * their declaration order.
		 */
		public static final int btn_open_net_cancel = 0x7f080011;
		public static final int btn_open_net = 0x7f080010;
		//vip dialog string ids
		public static final int txt_buy_vip = 0x7f08001f;
		public static final int txt_vipServer_power = 0x7f080020;
		public static final int update_ignore = 0x7f08001e;

		// app 更新
		public static final int update_title_default = 0x7f080017;
		public static final int update_title = 0x7f080018;
		public static final int update_title_down = 0x7f080019;
		public static final int update_fail = 0x7f08001a;
		public static final int update_install = 0x7f08001b;
		public static final int update_now = 0x7f08001c;
		public static final int update_down_success = 0x7f08001d;

		// 弹出框
		public static final int error_request_fail = 0x7f08000d;
		public static final int dialog_title_err_net = 0x7f08000f;
		public static final int net_unable = 0x7f08000e;
		public static final int net_unable_prompt = 0x7f080012;
		public static final int net_unable_opening_net = 0x7f080013;
		public static final int net_unable_open_net_success = 0x7f080014;
		public static final int net_unable_open_netsetting = 0x7f080015;
		public static final int net_unable_open_netsetting_onpage = 0x7f080016;
		public static final int notify_time_minute = 0x7f080007;
		public static final int notify_time_second = 0x7f080008;
		public static final int notify_down = 0x7f080009;
		public static final int notify_down_fail = 0x7f08000a;
		public static final int notify_down_success = 0x7f08000b;
		public static final int notify_down_install = 0x7f08000c;

		public static final int crop_title = 0x7f080003;
		public static final int crop_submit = 0x7f080004;
		public static final int crop_cancel = 0x7f080005;
		public static final int crop_loding = 0x7f080006;
		// 图片处理

		public static final int camera_pop_camera = 0x7f080000;
		public static final int camera_pop_album = 0x7f080001;
		public static final int camera_pop_cancel = 0x7f080002;
		public static final int yfzs = 0x7f08008a;
		public static final int user_defalut_name = 0x7f080084;
		public static final int user_defalut_id = 0x7f080085;
		/**
		 * This is a blank final; the static block at the end of StringRes sets it to 0x7f080086,
		 * between user_defalut_id and who_has_seen_me.
		 */
		public static final int seconed;
		public static final int who_has_seen_me = 0x7f080087;
		public static final int me_love = 0x7f080089;
		public static final int love_me = 0x7f080088;
		

		public static final int text_ok = 0x7f080021;
		public static final int text_cancle = 0x7f080022;
		/**
		 * This is a blank final set to 0x7f080094 in the static block below, which places it
		 * directly after string_user_bindphone_prompt.
		 */
		public static final int no_verification_code_user_bindphone;

		/**
		 * This is a blank final set to 0x7f08008d in the static block below, between the
		 * phone-error string and string_user_bindphone_explain.
		 */
		public static final int string_user_bind_phone_widget_reverification;
		public static final int string_user_bind_phone_widget_wait_num = 0x7f08008b;
		public static final int string_user_bind_phone_widget_phone_error = 0x7f08008c;

		public static final int string_user_bindphone_explain = 0x7f08008e;
		public static final int string_user_bindphone_enter_phone_num = 0x7f08008f;
		public static final int string_user_bindphone_get_verification_num = 0x7f080090;
		public static final int string_user_bindphone_enter_verification_num = 0x7f080091;
		public static final int string_user_bindphone_certen = 0x7f080092;
		public static final int string_user_bindphone_prompt = 0x7f080093;

		// 实名认证
		public static final int string_user_idcard_title = 0x7f080095;
		public static final int string_user_idcard_enter_id = 0x7f080096;
		public static final int string_user_idcard_send = 0x7f080097;
		public static final int string_user_idcard_enter_name = 0x7f080098;
		public static final int string_user_idcard_no_money = 0x7f080099;
		public static final int string_user_idcard_pay = 0x7f08009a;
		public static final int string_user_idcard_explain = 0x7f08009b;
		public static final int string_user_idcard_explain_content = 0x7f08009c;

		//user main
	    public static final int usermain_visitor_txt;
		/**
		 * The user-main strings, including the three blank finals assigned below, fill every value
		 * from 0x7f0800a1 (usermain_likeme_txt) to 0x7f0800a9 (usermain_setting_txt).
		 */
		public static final int usermain_server_txt = 0x7f0800a4;
		public static final int usermain_level_txt = 0x7f0800a5;
		public static final int usermain_info_txt = 0x7f0800a6;
		public static final int usermain_condition_txt = 0x7f0800a7;
		public static final int usermain_custcenter_txt = 0x7f0800a8;
		public static final int usermain_setting_txt = 0x7f0800a9;
		public static final int widget_user_main_buy_vip_title = 0x7f08009d;
		public static final int widget_user_main_buy_vip_content = 0x7f08009e;
		public static final int widget_user_main_buy_vip_cancel = 0x7f08009f;
		public static final int widget_user_main_buy_vip_confirm= 0x7f0800a0;

		//user main
	    public static final int usermain_likeme_txt;
		/**
		 * This is a blank final; its value 0x7f0800a2 comes from the static block that follows.
		 */
		public static final int usermain_ilike_txt;

		// assigned at class initialization rather than as inlined constants
		static {
			// Six string blank finals get their values here, each exactly once. As non-constant
			// fields, none of them can be used as a switch case label.
			seconed = 0x7f080086;
			no_verification_code_user_bindphone = 0x7f080094;
			string_user_bind_phone_widget_reverification = 0x7f08008d;
			usermain_visitor_txt = 0x7f0800a3;
			usermain_likeme_txt = 0x7f0800a1;
			usermain_ilike_txt = 0x7f0800a2;
		}
	}
}
