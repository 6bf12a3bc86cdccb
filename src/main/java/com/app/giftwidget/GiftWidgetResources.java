/*
 * Holds integer resource ids as static final fields, grouped by kind into five nested classes:
 * drawables, view ids, layouts, strings and styles. No logic runs here beyond assigning numbers; a
 * caller reads a field such as Id.txt_money and passes the int to whatever lookup it uses. Most
 * fields are initialized where they are declared, which makes them compile-time constants. Some
 * fields in each nested class are instead blank finals, set in that class's static block. The two
 * kinds look alike in source, but the compiler treats them differently, so keep that difference in
 * mind when editing.
 */
package com.app.giftwidget;

/**
 * Resource ids used by the gift widget.
 */
public final class GiftWidgetResources
{

	/**
	 * Fields are ordered by name rather than by value, so the numbers do not rise steadily down
	 * the list: bg_img is 2130837534 and the next entry, btn_chongzhi, is 2130837555. Nothing
	 * checks a value against the resource it names, so changing a number silently changes what
	 * every reader gets. Each nested class is a separate class. Its static initializer runs when
	 * one of its blank finals is first read, not when GiftWidgetResources itself is loaded.
	 */
	public static final class Drawable2
	{
		public final static int arrow_right = 2130837519;
		public final static int arrow_right_gray = 2130837520;
		public final static int avatar_default = 2130837523;
		public final static int back_arrow = 2130837525;
		public final static int bg_img = 2130837534;
		public final static int btn_chongzhi = 2130837555;
		public final static int btn_cj_seletor = 2130837556;
		public final static int btn_cj_xz = 2130837557;
		public final static int btn_custom_line_default = 2130837559;
		public final static int btn_custom_line_press = 2130837560;
		public final static int btn_custom_line_selector = 2130837561;
		public final static int btn_dialog_right = 2130837562;
		public final static int btn_gray_rectangle_shape = 2130837563;
		public final static int btn_gray_shape = 2130837564;
		public final static int btn_redenvelop_base = 2130837571;
		public final static int btn_right_cancle = 2130837572;
		public final static int btn_round24_white = 2130837573;
		public final static int btn_selector_cancle = 2130837574;
		public final static int btn_selector_left = 2130837579;
		public final static int btn_selector_left_default = 2130837580;
		public final static int btn_selector_left_pressed = 2130837581;
		public final static int btn_selector_lightblue = 2130837582;
		public final static int btn_selector_lightblue_default = 2130837583;
		public final static int btn_selector_lightblue_pressed = 2130837584;
		public final static int btn_selector_main = 2130837586;
		public final static int btn_selector_main_defaullt = 2130837587;
		public final static int btn_selector_main_press = 2130837588;
		public final static int btn_selector_main_round4 = 2130837589;
		public final static int btn_selector_main_round4_defaullt = 2130837590;
		public final static int btn_selector_main_round4_press = 2130837591;
		public final static int btn_selector_orange_light = 2130837592;
		public final static int btn_selector_orange_light_default = 2130837593;
		public final static int btn_selector_orange_light_pressed = 2130837594;
		public final static int btn_selector_purple_rounded = 2130837598;
		public final static int btn_selector_purple_rounded_default_1 = 2130837599;
		public final static int btn_selector_purple_rounded_pressed = 2130837600;
		public final static int btn_selector_red = 2130837601;
		public final static int btn_selector_red_default = 2130837602;
		public final static int btn_selector_red_pressed = 2130837603;
		public final static int btn_selector_right = 2130837607;
		public final static int btn_selector_right_defaullt = 2130837608;
		public final static int btn_selector_right_press = 2130837609;
		public final static int btn_selector_white_gray = 2130837618;
		public final static int btn_selector_white_gray_rectangle = 2130837621;
		public final static int btn_white = 2130837632;
		public final static int btn_white_corner_left = 2130837633;
		public final static int btn_white_corner_left_press = 2130837634;
		public final static int btn_white_corner_left_selector = 2130837635;
		public final static int btn_white_corner_right = 2130837636;
		public final static int btn_white_corner_right_press = 2130837637;
		public final static int btn_white_corner_right_selector = 2130837638;
		public final static int btn_white_corner_top_normal = 2130837639;
		public final static int btn_white_rectangle = 2130837641;
		public final static int close_icon_white = 2130837670;
		public final static int default_ptr_flip = 2130837676;
		public final static int default_ptr_rotate = 2130837677;
		public final static int desktop_notice_bg_male = 2130837678;
		public final static int desktop_notice_btn_female = 2130837679;
		public final static int desktop_notice_line_male = 2130837680;
		public final static int details_gift_icon = 2130837687;
		public final static int dialog_background = 2130837697;
		public final static int dialog_bg = 2130837698;
		public final static int dialog_bottom_bg = 2130837700;
		public final static int dialog_btn_left = 2130837701;
		public final static int dialog_rightimg = 2130837702;
		public final static int doudou = 2130837704;
		public final static int gift_item_bg = 2130837783;
		/**
		 * gift_nomal_icon has no initializer, so it is a blank final and the static block below
		 * must assign it exactly once; the compiler rejects the class if that assignment is
		 * missing or repeated. Because it is not a constant variable, other classes read it at run
		 * time instead of copying 2130837784 into their own bytecode, and it cannot be used as a
		 * case label in a switch.
		 */
		public final static int gift_nomal_icon;
		public final static int img_loading_error = 2130837825;
		public final static int indicator_arrow = 2130837828;
		public final static int indicator_bg_bottom = 2130837829;
		public final static int indicator_bg_top = 2130837830;
		public final static int jia = 2130837840;
		public final static int jian = 2130837841;
		public final static int lingdang = 2130837847;
		public final static int lingdang0 = 2130837848;
		public final static int load_anim = 2130837849;
		/**
		 * loading_01 through loading_12 take twelve consecutive values, 2130837850 to 2130837861,
		 * so loading_01 plus 11 equals loading_12. Inserting or renumbering an entry here would
		 * break that unbroken run.
		 */
		public final static int loading_01 = 2130837850;
		public final static int loading_02 = 2130837851;
		public final static int loading_03 = 2130837852;
		public final static int loading_04 = 2130837853;
		public final static int loading_05 = 2130837854;
		public final static int loading_06 = 2130837855;
		public final static int loading_07 = 2130837856;
		public final static int loading_08 = 2130837857;
		public final static int loading_09 = 2130837858;
		public final static int loading_10 = 2130837859;
		public final static int loading_11 = 2130837860;
		public final static int loading_12 = 2130837861;
		public final static int num_bg = 2130837916;
		public final static int oopp = 2130837917;
		public final static int percent_wave = 2130837920;
		public final static int pk_heart = 2130837924;
		/**
		 * Each pop_ prefix has a normal, a pressed and a selector entry on three consecutive
		 * values; for example, pop_first uses 2130837928, 2130837929 and 2130837930. The runs are
		 * not all adjacent: pop_middle_selector at 2130837936 is followed by pop_single_normal at
		 * 2130837939.
		 */
		public final static int pop_first_normal = 2130837928;
		public final static int pop_first_pressed = 2130837929;
		public final static int pop_first_selector = 2130837930;
		public final static int pop_last_normal = 2130837931;
		public final static int pop_last_pressed = 2130837932;
		public final static int pop_last_selector = 2130837933;
		public final static int pop_middle_normal = 2130837934;
		public final static int pop_middle_pressed = 2130837935;
		public final static int pop_middle_selector = 2130837936;
		public final static int pop_single_normal = 2130837939;
		public final static int pop_single_pressed = 2130837940;
		public final static int pop_single_selector = 2130837941;
		public final static int progress_dialog_basebackgroud = 2130837942;
		public final static int refresh = 2130837962;
		public final static int shape_circle_details = 2130837995;
		public final static int text_selector_color_custom = 2130838042;
		public final static int title_bg_black = 2130838044;
		public final static int title_bg_gift = 2130838045;
		public final static int toast_bg_red = 2130838047;
		public final static int top_line = 2130838048;
		public final static int user_close = 2130838079;
		public final static int vip = 2130838111;

		/**
		 * Runs once, during initialization of Drawable2, and is the only place gift_nomal_icon
		 * gets its value. Before this line executes, the field holds the int default of 0.
		 */
		static
		{
			// 2130837784 sits directly after gift_item_bg (2130837783), which is a plain constant.
			// Moving this value into the declaration would make the field a compile-time constant.
			// Other classes would then inline it, so they would need recompiling whenever it
			// changes.
			gift_nomal_icon = 2130837784;
		}
	}

	/**
	 * Listed by name, so app_name_title (2131427645) appears after app_logo (2131427646) even
	 * though its value is lower. Sixteen fields here are blank finals assigned in the static block
	 * at the end; the rest are constants that readers in other classes inline at compile time.
	 */
	public static final class Id
	{
		public final static int app_logo = 2131427646;
		public final static int app_logo_province = 2131427647;
		public final static int app_name = 2131427648;
		public final static int app_name_title = 2131427645;
		public final static int app_need_size = 2131427651;
		public final static int app_progress = 2131427652;
		public final static int app_size = 2131427650;
		public final static int app_version = 2131427649;
		public final static int both = 2131427331;
		public final static int btn_camera_pop_album = 2131427487;
		public final static int btn_camera_pop_camera = 2131427486;
		public final static int btn_camera_pop_cancel = 2131427488;
		/**
		 * btn_cj, like every Id field declared without a value, gets its number only in the static
		 * block. When renaming it, change the declaration and the assignment together, since a
		 * blank final without an assignment does not compile.
		 */
		public final static int btn_cj;
		public final static int btn_desk_push = 2131427896;
		public final static int btn_jia;
		public final static int btn_jian;
		public final static int btn_pay_cancel = 2131427385;
		public final static int btn_pay_ok = 2131427386;
		public final static int btn_present_vip = 2131427882;
		public final static int btn_top_left = 2131427970;
		public final static int btn_top_right = 2131427973;
		public final static int btn_update_down_install = 2131427983;
		public final static int btn_update_tip_ignore = 2131427986;
		public final static int btn_update_tip_update = 2131427987;
		public final static int category_header = 2131427361;
		public final static int click_down = 2131427664;
		public final static int click_down_img = 2131427665;
		public final static int click_upload = 2131427653;
		public final static int clipview = 2131427360;
		public final static int close = 2131427692;
		/**
		 * Reading dialog_btn_cancle or dialog_btn_send from another class triggers initialization
		 * of Id, unlike reading a constant such as btn_pay_ok. The static block sets them to
		 * 2131427627 and 2131427628, directly after txt_dialog_vipnum at 2131427626.
		 */
		public final static int dialog_btn_cancle;
		public final static int dialog_btn_send;
		public final static int disabled = 2131427328;
		public final static int down_click_linearLayout = 2131427659;
		public final static int downlaod_progress_horizontal = 2131427809;
		public final static int download_app_name = 2131427807;
		public final static int download_app_version = 2131427808;
		public final static int download_icon = 2131427451;
		public final static int download_layout = 2131427803;
		public final static int download_name = 2131427452;
		public final static int fl_inner = 2131427883;
		public final static int flip = 2131427336;
		public final static int friend_icon = 2131427893;
		public final static int gridview = 2131427337;
		/**
		 * half_transform (2131428232) falls between rel_boom (2131428231) and txt_money_tip
		 * (2131428233), which are constants. The ids 2131428230 to 2131428235 are therefore split
		 * between the two kinds: rel_boom and txt_money_tip are inlined by readers, while
		 * prl_widget_gift, half_transform, txt_money and btn_cj are read from Id at run time.
		 */
		public final static int half_transform;
		public final static int img_gift_photo;
		public final static int img_gift_pic;
		public final static int img_icon = 2131427789;
		public final static int img_present_vip_close = 2131427880;
		public final static int img_push_notify_avatar = 2131427890;
		public final static int img_widget_photo_page = 2131427830;
		public final static int layout_custom_toast = 2131427975;
		public final static int layout_title = 2131427969;
		public final static int linearLayout1 = 2131427619;
		public final static int m_background = 2131427644;
		public final static int manage_app = 2131427661;
		public final static int manualOnly = 2131427332;
		public final static int maybe = 2131427666;
		public final static int maybe_list = 2131427667;
		public final static int next_time = 2131427663;
		public final static int notification_background = 2131427784;
		public final static int notification_diffsize = 2131427800;
		public final static int notification_fullsize = 2131427799;
		public final static int notification_icon = 2131427786;
		public final static int notification_layout = 2131427785;
		public final static int notification_name = 2131427788;
		public final static int notification_right = 2131427794;
		public final static int notification_right_left = 2131427795;
		public final static int notification_right_top_left = 2131427796;
		public final static int notification_right_under_left = 2131427798;
		public final static int notification_title = 2131427787;
		public final static int notification_update_icon = 2131427801;
		public final static int notification_update_text = 2131427802;
		public final static int notification_version = 2131427797;
		public final static int other_operation = 2131427660;
		public final static int pgb_update_down = 2131427979;
		public final static int pgb_update_notification = 2131427791;
		public final static int pgb_widget_photo_loading = 2131427831;
		/**
		 * prl_widget_gift gets 2131428230, the lowest value of that split run. A switch over view
		 * ids can use rel_boom as a case label but not this field, because only constant variables
		 * are allowed there.
		 */
		public final static int prl_widget_gift;
		public final static int pullDownFromTop = 2131427333;
		public final static int pullFromEnd = 2131427330;
		public final static int pullFromStart = 2131427329;
		public final static int pullUpFromBottom = 2131427334;
		public final static int pull_to_refresh_image = 2131427884;
		public final static int pull_to_refresh_progress = 2131427885;
		public final static int pull_to_refresh_sub_text = 2131427887;
		public final static int pull_to_refresh_text = 2131427886;
		/**
		 * The numbered sets share a pattern of values. recommend_lin1, recommend_logo1,
		 * rec_install1, recommend_pro1, status1 and recommend1 take 2131427668 to 2131427673 in
		 * that order. Set 2 takes the next six, 2131427674 to 2131427679, and so on, with set 4
		 * ending at 2131427691. Each id is therefore six above its counterpart in the previous
		 * set.
		 */
		public final static int rec_install1 = 2131427670;
		public final static int rec_install2 = 2131427676;
		public final static int rec_install3 = 2131427682;
		public final static int rec_install4 = 2131427688;
		public final static int recommend1 = 2131427673;
		public final static int recommend2 = 2131427679;
		public final static int recommend3 = 2131427685;
		public final static int recommend4 = 2131427691;
		public final static int recommend_lin1 = 2131427668;
		public final static int recommend_lin2 = 2131427674;
		public final static int recommend_lin3 = 2131427680;
		public final static int recommend_lin4 = 2131427686;
		public final static int recommend_logo1 = 2131427669;
		public final static int recommend_logo2 = 2131427675;
		public final static int recommend_logo3 = 2131427681;
		public final static int recommend_logo4 = 2131427687;
		public final static int recommend_pro1 = 2131427671;
		public final static int recommend_pro2 = 2131427677;
		public final static int recommend_pro3 = 2131427683;
		public final static int recommend_pro4 = 2131427689;
		public final static int rel_boom = 2131428231;
		public final static int rel_item = 2131427629;
		public final static int rotate = 2131427335;
		public final static int scrollview = 2131427339;
		public final static int setup_app_name = 2131427811;
		public final static int setup_app_version = 2131427812;
		public final static int setup_icon = 2131427814;
		public final static int setup_layout = 2131427810;
		public final static int setup_message = 2131427813;
		public final static int setup_text = 2131427815;
		public final static int src_pic = 2131427359;
		public final static int status = 2131427804;
		public final static int status1 = 2131427672;
		public final static int status2 = 2131427678;
		public final static int status3 = 2131427684;
		public final static int status4 = 2131427690;
		public final static int status_img = 2131427805;
		public final static int status_txt = 2131427806;
		public final static int tableview_content = 2131427895;
		public final static int tableview_title = 2131427894;
		public final static int tv_auther = 2131427535;
		public final static int tv_cancle = 2131427534;
		public final static int tv_load_content = 2131427723;
		/**
		 * txt_info and txt_desc get 2131427631 and 2131427632 in the static block, right after
		 * img_gift_photo at 2131427630. Together with txt_gift_rimg, linearLayout1, txt_num,
		 * rel_item and the dialog ids, they fill an unbroken run from 2131427617 to 2131427632
		 * that mixes constants and blank finals.
		 */
		public final static int txt_desc;
		public final static int txt_dialog_hdnum;
		public final static int txt_dialog_num;
		public final static int txt_dialog_vipnum;
		public final static int txt_download_name = 2131427790;
		public final static int txt_gift_name;
		public final static int txt_gift_rimg = 2131427618;
		public final static int txt_info;
		public final static int txt_money;
		public final static int txt_money_tip = 2131428233;
		public final static int txt_num = 2131427621;
		public final static int txt_present_vip_info = 2131427881;
		public final static int txt_push_notify_desc = 2131427892;
		public final static int txt_push_notify_title = 2131427891;
		public final static int txt_toast_message = 2131427976;
		public final static int txt_top_center = 2131427972;
		public final static int txt_update_down_speed = 2131427981;
		public final static int txt_update_down_time = 2131427980;
		public final static int txt_update_down_title = 2131427977;
		public final static int txt_update_notification_remaining_time = 2131427792;
		public final static int txt_update_notification_speed = 2131427793;
		public final static int txt_update_tip_feature = 2131427985;
		public final static int txt_update_tip_title = 2131427984;
		public final static int txt_vipserver_power = 2131427888;
		public final static int txt_yfzs_send_dialog_title = 2131427889;
		public final static int upate_operator = 2131427982;
		public final static int upate_state = 2131427978;
		public final static int update = 2131427655;
		public final static int update_msg = 2131427656;
		public final static int update_msg1 = 2131427657;
		public final static int update_msg2 = 2131427658;
		public final static int update_notification_progressbar = 2131427455;
		public final static int update_notification_progressblock = 2131427454;
		public final static int update_notification_progresstext = 2131427453;
		public final static int upload_status = 2131427654;
		public final static int view_top_left = 2131427971;
		public final static int view_top_right = 2131427974;
		public final static int vp_wdiget_photo_page = 2131427832;
		public final static int webview = 2131427338;
		public final static int widget_photo_pager = 2131427387;
		public final static int wifi_download = 2131427662;

		/**
		 * Assigns all sixteen blank finals of Id in one pass. None of the assignments reads
		 * another field, so their order does not matter, but each field must be assigned exactly
		 * once here or the class will not compile.
		 */
		static
		{
			btn_cj = 2131428235;
			btn_jia = 2131427623;
			btn_jian = 2131427620;
			dialog_btn_cancle = 2131427627;
			dialog_btn_send = 2131427628;
			half_transform = 2131428232;
			img_gift_photo = 2131427630;
			img_gift_pic = 2131427624;
			prl_widget_gift = 2131428230;
			txt_desc = 2131427632;
			txt_dialog_hdnum = 2131427625;
			txt_dialog_num = 2131427622;
			txt_dialog_vipnum = 2131427626;
			txt_gift_name = 2131427617;
			txt_info = 2131427631;
			txt_money = 2131428234;
		}
	}

	/**
	 * Three entries, gift_dialog, gift_item and widget_gift, are blank finals; the rest are
	 * constants. Readers copy those constants in at compile time, so editing a constant here has
	 * no effect on an already compiled reader until it is rebuilt.
	 */
	public static final class Layout
	{
		public static final int activity_crop = 2130903046;
		public static final int activity_photo = 2130903067;
		public static final int app_download_notification = 2130903103;
		public static final int camera_pop_menu = 2130903110;
		public static final int dialog_moblie_number_auther = 2130903117;
		/**
		 * The static block sets gift_dialog and gift_item to 2130903127 and 2130903128. By value
		 * they fall between dialog_moblie_number_auther (2130903117) and increment_popup_dialog
		 * (2130903133).
		 */
		public static final int gift_dialog;
		public static final int gift_item;
		public static final int increment_popup_dialog = 2130903133;
		public static final int loadding_progressdialog = 2130903142;
		public static final int notification = 2130903171;
		public static final int notification_down = 2130903172;
		public static final int notification_inc = 2130903173;
		public static final int photo_pager_item = 2130903178;
		public static final int photo_pager_widget = 2130903179;
		public static final int present_vip_dialog = 2130903186;
		public static final int pull_to_refresh_header_horizontal = 2130903187;
		public static final int pull_to_refresh_header_vertical = 2130903188;
		public static final int purchase_vip_dialog_tip = 2130903190;
		public static final int push_notify = 2130903191;
		public static final int push_service_tableview = 2130903192;
		public static final int title_top = 2130903202;
		public static final int toast_msg = 2130903203;
		public static final int update_dialog_down = 2130903204;
		public static final int update_dialog_tip = 2130903205;
		/**
		 * widget_gift, at 2130903234, is higher than every other Layout value; the highest
		 * constant is update_dialog_tip at 2130903205.
		 */
		public static final int widget_gift;

		/**
		 * Runs on the first read of gift_dialog, gift_item or widget_gift. Other classes that only
		 * read the Layout constants resolve them at compile time and so never run this block.
		 */
		static
		{
			gift_dialog = 2130903127;
			gift_item = 2130903128;
			widget_gift = 2130903234;
		}
	}

	/**
	 * The six blank finals continue a run begun by two constants. gift_item_desc (2131231023) and
	 * gift_has_no_more (2131231024) are declared inline, and the static block then supplies
	 * 2131231025 through 2131231030.
	 */
	public static final class StringRes
	{
		public static final int btn_open_net = 2131230736;
		public static final int btn_open_net_cancel = 2131230737;
		public static final int camera_pop_album = 2131230721;
		public static final int camera_pop_camera = 2131230720;
		public static final int camera_pop_cancel = 2131230722;
		public static final int crop_cancel = 2131230725;
		public static final int crop_loding = 2131230726;
		public static final int crop_submit = 2131230724;
		public static final int crop_title = 2131230723;
		public static final int dialog_title_err_net = 2131230735;
		public static final int error_request_fail = 2131230733;
		public static final int gift_has_no_more = 2131231024;
		public static final int gift_item_desc = 2131231023;
		public static final int net_unable = 2131230734;
		public static final int net_unable_open_net_success = 2131230740;
		public static final int net_unable_open_netsetting = 2131230741;
		public static final int net_unable_open_netsetting_onpage = 2131230742;
		public static final int net_unable_opening_net = 2131230739;
		public static final int net_unable_prompt = 2131230738;
		public static final int notify_down = 2131230729;
		public static final int notify_down_fail = 2131230730;
		public static final int notify_down_install = 2131230732;
		public static final int notify_down_success = 2131230731;
		public static final int notify_time_minute = 2131230727;
		public static final int notify_time_second = 2131230728;
		public static final int pull_to_refresh_from_bottom_pull_label = 2131230830;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 2131230832;
		public static final int pull_to_refresh_from_bottom_release_label = 2131230831;
		public static final int pull_to_refresh_pull_label = 2131230827;
		public static final int pull_to_refresh_refreshing_label = 2131230829;
		public static final int pull_to_refresh_release_label = 2131230828;
		public static final int text_cancle = 2131230754;
		public static final int text_ok = 2131230753;
		public static final int txt_buy_vip = 2131230751;
		/**
		 * txt_item_free, txt_item_unit and txt_item_units take 2131231025, 2131231027 and
		 * 2131231028, with txt_old_price at 2131231026 between them. Here too, the order of values
		 * differs from the order of names.
		 */
		public static final int txt_item_free;
		public static final int txt_item_unit;
		public static final int txt_item_units;
		public static final int txt_no_redbean;
		public static final int txt_old_price;
		public static final int txt_redbean_num;
		public static final int txt_vipServer_power = 2131230752;
		public static final int update_down_success = 2131230749;
		public static final int update_fail = 2131230746;
		public static final int update_ignore = 2131230750;
		public static final int update_install = 2131230747;
		public static final int update_now = 2131230748;
		public static final int update_title = 2131230744;
		public static final int update_title_default = 2131230743;
		public static final int update_title_down = 2131230745;

		/**
		 * Runs once, when StringRes is initialized, and assigns each of its six blank finals
		 * exactly once. Dropping any line here would leave that field unassigned and fail
		 * compilation.
		 */
		static
		{
			txt_item_free = 2131231025;
			txt_item_unit = 2131231027;
			txt_item_units = 2131231028;
			txt_no_redbean = 2131231029;
			txt_old_price = 2131231026;
			txt_redbean_num = 2131231030;
		}
	}

	/**
	 * Names mix cases as they stand, such as BButton_Main, TTEXT_WihteWrap and myDialogTheme, and
	 * must be referenced exactly so. Only add_dialog is a blank final.
	 */
	public static final class Style
	{
		public final static int AppBaseTheme = 2131361819;
		public final static int AppTheme = 2131361820;
		public final static int BButton = 2131361792;
		public final static int BButton_CustomLine = 2131361801;
		public final static int BButton_Left = 2131361802;
		public final static int BButton_LightBlue = 2131361799;
		public final static int BButton_Main = 2131361797;
		public final static int BButton_MainRound4 = 2131361798;
		public final static int BButton_Red = 2131361796;
		public final static int BButton_Right = 2131361803;
		public final static int BButton_RoundedPurple = 2131361800;
		public final static int BButton_White = 2131361795;
		public final static int BButton_WhiteGrayRectangle = 2131361804;
		public final static int MyDialogStyle = 2131361808;
		public final static int NormalButton = 2131361793;
		public final static int NotificationText = 2131361809;
		public final static int NotificationTitle = 2131361810;
		public final static int TTEXT = 2131361811;
		public final static int TTEXT_CustomFull = 2131361814;
		public final static int TTEXT_CustomWrap = 2131361813;
		public final static int TTEXT_WihteWrap = 2131361812;
		/**
		 * add_dialog, set to 2131361833, is higher than every constant in Style, the highest of
		 * which is AppTheme at 2131361820.
		 */
		public final static int add_dialog;
		public final static int animation_camera_pop_menu = 2131361805;
		public final static int dialog = 2131361807;
		public final static int myDialogTheme = 2131361794;
		public final static int txt_camera_pop_menu = 2131361806;

		/**
		 * Style's initializer holds this single assignment. Removing it would leave add_dialog
		 * unassigned, and the class would fail to compile.
		 */
		static
		{
			add_dialog = 2131361833;
		}
	}

}
