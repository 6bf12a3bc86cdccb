/*
 * Holds fixed integer identifiers, grouped into five nested holder classes whose names give the
 * kind of resource each covers: drawables, views, layouts, arrays and strings. There are no
 * methods and no mutable state; every member is a public static final int with a literal
 * initializer. Each member is therefore a constant variable: other code reads it without creating
 * any object, and can use it as a switch case label. The language folds constant variables into
 * the code that reads them, so a value changed here reaches other classes only after they are
 * recompiled too. Nothing in this file computes the values or checks them against anything, so a
 * wrong or repeated value is not caught here.
 */
package com.app.res2;

/**
 * Serves only as a namespace for the nested holders and declares no members of its own. Callers
 * write the full path, for example AppResources.DrawableIds.bg_img or
 * AppResources.StringIds.text_ok.
 */
public final class AppResources {
	
	/**
	 * Drawable identifiers are declared in strictly ascending numeric order, from 2130837504 for
	 * __heart to 2130838119 for wheel_val. There are gaps between neighbours, such as 2130837505
	 * to 2130837517. Placing a new entry by its value keeps that order, although the order has no
	 * meaning to the language.
	 */
	public final static class DrawableIds {
		/**
		 * The leading double underscore in __heart and __ko is an ordinary part of a Java
		 * identifier and must be written exactly this way wherever the constant is referenced.
		 */
		public final static int __heart =2130837504 ;
		public final static int __ko = 2130837505;
		public final static int arrow_reliability = 2130837517;
		public final static int arrow_right =2130837519;
		public final static int arrow_right_gray =2130837520;
		public final static int avatar_default =2130837523;
		public final static int back_arrow =2130837525;
		public final static int bg_img = 2130837534;
		/**
		 * Each button family keeps its entries on neighbouring values. Here the line default,
		 * press and selector entries are 2130837559, 2130837560 and 2130837561, so one family's
		 * members sit together both by name and by value.
		 */
		public final static int btn_custom_line_default = 2130837559 ;
		public final static int btn_custom_line_press = 2130837560;
		public final static int btn_custom_line_selector = 2130837561;
		public final static int btn_gray_rectangle_shape = 2130837563;
		public final static int btn_gray_shape = 2130837564;
		public final static int btn_redenvelop_base = 2130837571 ;
		public final static int btn_round24_white = 2130837573;
		public final static int btn_selector_left = 2130837579 ;
		public final static int btn_selector_left_default = 2130837580 ;
		public final static int btn_selector_left_pressed = 2130837581 ;
		public final static int btn_selector_lightblue = 2130837582 ;
		public final static int btn_selector_lightblue_default = 2130837583;
		public final static int btn_selector_lightblue_pressed = 2130837584;
		public final static int btn_selector_main = 2130837586;
		/**
		 * The spelling defaullt, used here and in the round4 and right families, is part of the
		 * identifier, so referencing code has to match it letter for letter.
		 */
		public final static int btn_selector_main_defaullt = 2130837587;
		public final static int btn_selector_main_press = 2130837588;
		public final static int btn_selector_main_round4 =2130837589;
		public final static int btn_selector_main_round4_defaullt = 2130837590;
		public final static int btn_selector_main_round4_press = 2130837591;
		public final static int btn_selector_orange_light = 2130837592;
		public final static int btn_selector_orange_light_default = 2130837593;
		public final static int btn_selector_orange_light_pressed = 2130837594 ;
		public final static int btn_selector_purple_rounded = 2130837598;
		public final static int btn_selector_purple_rounded_default_1 = 2130837599;
		public final static int btn_selector_purple_rounded_pressed = 2130837600 ;
		public final static int btn_selector_red = 2130837601;
		public final static int btn_selector_red_default = 2130837602;
		public final static int btn_selector_red_pressed = 2130837603;
		public final static int btn_selector_right = 2130837607 ;
		public final static int btn_selector_right_defaullt =2130837608;
		public final static int btn_selector_right_press = 2130837609;
		public final static int btn_selector_white_gray = 2130837618 ;
		public final static int btn_selector_white_gray_default = 2130837619;
		public final static int btn_selector_white_gray_pressed = 2130837620;
		public final static int btn_selector_white_gray_rectangle = 2130837621;
		public final static int btn_white = 2130837632 ;
		public final static int btn_white_corner_left = 2130837633 ;
		public final static int btn_white_corner_left_press = 2130837634 ;
		public final static int btn_white_corner_left_selector = 2130837635 ;
		public final static int btn_white_corner_right = 2130837636 ;
		public final static int btn_white_corner_right_press = 2130837637;
		public final static int btn_white_corner_right_selector = 2130837638;
		public final static int btn_white_corner_top_normal =2130837639 ;
		public final static int btn_white_gray =2130837640 ;
		public final static int btn_white_rectangle = 2130837641;
		/**
		 * The five cab_background entries run one apart, from 2130837650 to 2130837654, with the
		 * selector variant in the middle at 2130837652.
		 */
		public final static int cab_background_bottom_holo_dark =2130837650 ;
		public final static int cab_background_bottom_holo_light = 2130837651 ;
		public final static int cab_background_bottom_holo_selector = 2130837652 ;
		public final static int cab_background_top_holo_dark =2130837653 ;
		public final static int cab_background_top_holo_light = 2130837654 ;
		public final static int chat_left_bg_normal = 2130837657 ;
		public final static int checked_regist_answer = 2130837668;
		public final static int close_icon_white = 2130837670;
		public final static int desktop_notice_bg_male = 2130837678;
		public final static int desktop_notice_btn_female = 2130837679 ;
		public final static int desktop_notice_line_male = 2130837680 ;
		public final static int dialog_background = 2130837697 ;
		public final static int img_loading_error = 2130837825;
		public final static int lingdang = 2130837847;
		public final static int lingdang0 = 2130837848;
		/**
		 * load_anim is 2130837849, and loading_01 through loading_12 follow it one apart. Frame n
		 * therefore has the value 2130837849 + n; for example, loading_07 is 2130837849 + 7 =
		 * 2130837856.
		 */
		public final static int load_anim = 2130837849 ;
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
		public final static int love =2130837869 ;
		public final static int percent_wave = 2130837920 ;
		public final static int pk_heart = 2130837924 ;
		/**
		 * The pop families each take three consecutive values in the order normal, pressed,
		 * selector: first 2130837928 to 2130837930, last 2130837931 to 2130837933, middle
		 * 2130837934 to 2130837936 and single 2130837939 to 2130837941.
		 */
		public final static int pop_first_normal =2130837928 ;
		public final static int pop_first_pressed = 2130837929;
		public final static int pop_first_selector = 2130837930;
		public final static int pop_last_normal =2130837931 ;
		public final static int pop_last_pressed = 2130837932;
		public final static int pop_last_selector = 2130837933;
		public final static int pop_middle_normal = 2130837934;
		public final static int pop_middle_pressed = 2130837935;
		public final static int pop_middle_selector = 2130837936;
		public final static int pop_single_normal =2130837939 ;
		public final static int pop_single_pressed =2130837940 ;
		public final static int pop_single_selector = 2130837941 ;
		public final static int progress_dialog_basebackgroud =2130837942 ;
		public final static int refresh = 2130837962;
		public final static int shape_circle_details = 2130837995;
		public final static int text_selector_color_custom = 2130838042 ;
		public final static int title_bg_black = 2130838044;
		public final static int toast_bg_red =2130838047 ;
		public final static int top_line = 2130838048;
		public final static int unchecked_regist_answer = 2130838069;
		public final static int user_close = 2130838079 ;
		/**
		 * wheel_bg and wheel_val are the last two drawables and sit one apart, at 2130838118 and
		 * 2130838119.
		 */
		public final static int wheel_bg = 2130838118;
		public final static int wheel_val =2130838119 ;
	}
	
	
	/**
	 * View identifiers are not declared in numeric order. The first entry, btn_camera_pop_album at
	 * 2131427487, is followed by btn_camera_pop_camera at 2131427486, so a constant's place in
	 * this list says nothing about its value and lookups must go by name.
	 */
	public final static class ViewIds{
		/**
		 * The camera pop trio is declared album, camera, cancel, but the values run camera
		 * 2131427486, album 2131427487, cancel 2131427488.
		 */
		public final static int btn_camera_pop_album =2131427487 ;
		public final static int btn_camera_pop_camera = 2131427486 ;
		public final static int btn_camera_pop_cancel =2131427488 ;
		public final static int dialog_wheelview_ok = 2131427541;
		public final static int tv_registinfo_completeness = 2131427428 ;
		/**
		 * btn_pay_cancel and btn_pay_ok sit one apart, at 2131427385 and 2131427386.
		 */
		public final static int btn_pay_cancel = 2131427385;
		public final static int btn_pay_ok = 2131427386;
		public final static int src_pic = 2131427359;
		public final static int clipview = 2131427360;
		public final static int category_header = 2131427361;
		/**
		 * The title bar identifiers fill 2131427969 to 2131427974 but are spread through this
		 * class. layout_title is 2131427969, btn_top_left 2131427970, view_top_left 2131427971,
		 * txt_top_center 2131427972, btn_top_right 2131427973 and view_top_right 2131427974.
		 */
		public final static int layout_title = 2131427969;
		public final static int txt_top_center = 2131427972 ;
		/**
		 * From m_background at 2131427644 up to close at 2131427692, each of the 49 values is used
		 * exactly once by the app, update, download and recommend entries. Other entries, such as
		 * btn_update_down_install and tv_auther, are declared in between them.
		 */
		public final static int app_name_title = 2131427645;
		public final static int m_background =2131427644 ;
		public final static int app_logo = 2131427646;
		public final static int app_logo_province = 2131427647;
		public final static int app_name = 2131427648;
		public final static int app_version = 2131427649;
		public final static int app_size = 2131427650;
		public final static int app_need_size = 2131427651;
		public final static int app_progress = 2131427652;
		public final static int btn_update_down_install = 2131427983 ;
		public final static int btn_update_tip_ignore = 2131427986 ;
		public final static int click_upload = 2131427653;
		public final static int tv_auther =2131427535 ;
		public final static int fragment_wheelview_linearlayout = 2131427536 ;
		public final static int btn_top_right = 2131427973 ;
		public final static int upload_status = 2131427654 ;
		public final static int update = 2131427655;
		public final static int update_msg = 2131427656;
		public final static int update_msg1 = 2131427657;
		public final static int update_msg2 = 2131427658;
		public final static int down_click_linearLayout = 2131427659 ;
		public final static int click_down = 2131427664;
		public final static int click_down_img = 2131427665;
		public final static int other_operation = 2131427660;
		public final static int manage_app = 2131427661;
		public final static int wifi_download = 2131427662;
		public final static int next_time = 2131427663;
		public final static int maybe = 2131427666;
		public final static int maybe_list = 2131427667;
		/**
		 * Each recommend set k, for k from 1 to 4, uses six consecutive values starting at
		 * 2131427668 + 6(k - 1), in the order lin, logo, rec_install, recommend_pro, status,
		 * recommend. For set 3 that gives recommend_lin3 2131427680, recommend_logo3 2131427681,
		 * rec_install3 2131427682, recommend_pro3 2131427683, status3 2131427684 and recommend3
		 * 2131427685.
		 */
		public final static int recommend_lin1 = 2131427668 ;
		public final static int recommend_logo1 = 2131427669;
		public final static int recommend1 = 2131427673;
		public final static int recommend_pro1 = 2131427671;
		public final static int status1 = 2131427672;
		public final static int rec_install1 = 2131427670;
		public final static int recommend_lin2 = 2131427674;
		public final static int recommend_logo2 = 2131427675;
		public final static int recommend2 = 2131427679;
		public final static int recommend_pro2 = 2131427677;
		public final static int status2 = 2131427678;
		public final static int rec_install2 = 2131427676;
		public final static int recommend_lin3 = 2131427680;
		public final static int recommend_logo3 = 2131427681;
		public final static int recommend3 = 2131427685;
		public final static int recommend_pro3 = 2131427683;
		public final static int status3 = 2131427684;
		public final static int rec_install3 = 2131427682;
		public final static int recommend_lin4 = 2131427686;
		public final static int recommend_logo4 = 2131427687;
		public final static int recommend4 = 2131427691;
		public final static int recommend_pro4 = 2131427689;
		public final static int status4 = 2131427690;
		public final static int rec_install4 = 2131427688;
		public final static int close = 2131427692 ;
		/**
		 * download_icon 2131427451 and download_name 2131427452 sit just below the three
		 * update_notification entries, whose values are 2131427453 for progresstext, 2131427454
		 * for progressblock and 2131427455 for progressbar.
		 */
		public final static int download_icon =2131427451 ;
		public final static int download_name =2131427452 ;
		/**
		 * From notification_background at 2131427784 up to setup_text at 2131427815, each of the
		 * 32 values is used exactly once. The notification, status, download and setup entries
		 * that hold them are declared out of value order, from here down to setup_text.
		 */
		public final static int notification_icon = 2131427786;
		public final static int notification_layout = 2131427785;
		public final static int notification_name = 2131427788;
		public final static int notification_title = 2131427787;
		public final static int txt_update_notification_remaining_time = 2131427792 ;
		public final static int notification_update_icon = 2131427801;
		public final static int notification_diffsize= 2131427800;
		public final static int notification_right_under_left=2131427798 ;
		public final static int img_icon =2131427789 ;
		public final static int status_img =2131427805;
		public final static int txt_download_name = 2131427790 ;
		public final static int status_txt =2131427806 ;
		public final static int notification_right_top_left = 2131427796;
		public final static int notification_update_text = 2131427802;
		public final static int setup_icon = 2131427814;
		public final static int update_notification_progressbar =2131427455;
		public final static int update_notification_progressblock = 2131427454;
		public final static int update_notification_progresstext = 2131427453;
		public final static int notification_background = 2131427784;
		public final static int download_app_name = 2131427807;
		public final static int download_app_version = 2131427808;
		public final static int download_layout = 2131427803;
		public final static int pgb_update_notification =2131427791;
		public final static int downlaod_progress_horizontal = 2131427809;
		public final static int txt_update_notification_speed = 2131427793 ;
		public final static int notification_right_left = 2131427795;
		public final static int setup_app_name = 2131427811;
		public final static int setup_app_version = 2131427812;
		public final static int notification_right = 2131427794;
		public final static int setup_message = 2131427813;
		public final static int setup_layout = 2131427810;
		/**
		 * imgView_icon and txtView_dashen_zhushou are adjacent, at 2131427464 and 2131427465. Java
		 * names are case sensitive, so imgView_icon and imgview_avatar_1 share no prefix as far as
		 * the language is concerned.
		 */
		public final static int imgView_icon = 2131427464;
		public final static int txtView_dashen_zhushou = 2131427465;
		public final static int setup_text = 2131427815;
		/**
		 * Each linear entry has an odd value, and its matching tv entry is that value plus one.
		 * For example, linear_income is 2131427439 and tv_income is 2131427440; linear_height
		 * 2131427429 pairs with tv_height 2131427430.
		 */
		public final static int linear_jop = 2131427437;
		public final static int linear_income = 2131427439;
		public final static int linear_has_car = 2131427441;
		public final static int linear_has_hource = 2131427443;
		/**
		 * The numbered avatar and heart suffixes do not follow the values. imgview_avatar_4 is
		 * 2131428208 while imgview_avatar_2 is 2131428209, so an identifier cannot be derived from
		 * its suffix by arithmetic.
		 */
		public final static int imgview_avatar_4 = 2131428208;
		public final static int imgview_avatar_5 = 2131428215;
		public final static int tv_height = 2131427430;
		public final static int linear_blood = 2131427431;
		public final static int linear_weight = 2131427433;
		public final static int linear_xueli = 2131427435;
		public final static int notification_version = 2131427797;
		public final static int status = 2131427804;
		public final static int linear_ismarry = 2131427445;
		public final static int linear_accepte_sex = 2131427449;
		public final static int tv_xueli = 2131427436 ;
		public final static int tv_blood = 2131427432 ;
		public final static int tv_accepte_sex = 2131427450;
		public final static int tv_ismarry = 2131427446 ;
		public final static int notification_fullsize = 2131427799 ;
		public final static int love_heart_1 = 2131428210;
		public final static int tv_jop = 2131427438 ;
		public final static int tv_income = 2131427440 ;
		public final static int tv_has_car = 2131427442 ;
		public final static int tv_has_hource = 2131427444 ;
		public final static int tv_distance_love =2131427448 ;
		public final static int linear_distance_love = 2131427447;
		public final static int linear_height = 2131427429;
		public final static int pk_title = 2131428190;
		public final static int tv_weight = 2131427434 ;
		public final static int love_heart_2 = 2131428211;
		public final static int txt_flop = 2131428191;
		public final static int love_heart_3 = 2131428213;
		public final static int love_heart_4 = 2131428214;
		/**
		 * love_heart_6 is declared before love_heart_5, but its value, 2131428219, is the larger
		 * of the two; 2131428217 belongs to love_heart_5.
		 */
		public final static int love_heart_6 = 2131428219;
		public final static int love_heart_5 = 2131428217;
		/**
		 * The push dialog identifiers occupy 2131427889 to 2131427896. They start at
		 * txt_yfzs_send_dialog_title, continue through img_push_notify_avatar, the two push text
		 * fields, friend_icon and the two tableview entries, and end at btn_desk_push.
		 */
		public final static int txt_yfzs_send_dialog_title = 2131427889 ;
		public final static int textView3 = 2131428199;
		public final static int imageview_welcome_pk_user1 = 2131428194;
		public final static int tableview_title = 2131427894;
		public final static int btn_welcome_pk_user2 = 2131428203;
		public final static int btn_welcome_pk_tip_number = 2131428192 ;
		public final static int btn_welcome_woman_pk_skip = 2131428216 ;
		public final static int txt_push_notify_desc = 2131427892 ;
		/**
		 * The welcome pk screen uses every value from pk_title at 2131428190 to
		 * txt_welcome_pk_content_messages at 2131428206. In that span, layout_first_people is
		 * 2131428193 and layout_second_people is 2131428196.
		 */
		public final static int layout_first_people = 2131428193;
		public final static int btn_present_vip = 2131427882 ;
		public final static int img_push_notify_avatar = 2131427890 ;
		public final static int imgview_welcome_pk_user1_success = 2131428200 ;
		public final static int vp_wdiget_photo_page = 2131427832 ;
		public final static int imageview_welcome_pk_user2 = 2131428197;
		public final static int friend_icon = 2131427893;
		/**
		 * The wheel dialog identifiers run from tv_cancle at 2131427534 through tv_auther,
		 * fragment_wheelview_linearlayout, wheelview_title, wheelview_first and wheelview_second
		 * to linear_actionsheet_dialog_ok at 2131427540. dialog_wheelview_ok follows at
		 * 2131427541.
		 */
		public final static int linear_actionsheet_dialog_ok =2131427540 ;
		public final static int txt_push_notify_title = 2131427891 ;
		public final static int tableview_content = 2131427895;
		public final static int txt_toast_message = 2131427976;
		/**
		 * The photo page entries sit at 2131427830 to 2131427832: img_widget_photo_page, then
		 * pgb_widget_photo_loading, then vp_wdiget_photo_page. widget_photo_pager is separate, at
		 * 2131427387.
		 */
		public final static int pgb_widget_photo_loading = 2131427831 ;
		public final static int pgb_update_down = 2131427979 ;
		public final static int widget_photo_pager = 2131427387;
		public final static int btn_top_left = 2131427970;
		public final static int txt_present_vip_info = 2131427881 ;
		public final static int btn_welcome_pk_user1 = 2131428202;
		public final static int tv_cancle =2131427534 ;
		public final static int img_widget_photo_page = 2131427830 ;
		public final static int txt_welcome_pk_user2 = 2131428198;
		public final static int wheelview_first = 2131427538;
		public final static int txt_update_down_speed = 2131427981 ;
		public final static int wheelview_second = 2131427539;
		public final static int tv_load_content = 2131427723;
		public final static int txt_update_down_title = 2131427977 ;
		public final static int txt_vipserver_power = 2131427888 ;
		/**
		 * The toast and update dialog identifiers fill 2131427975 to 2131427987.
		 * layout_custom_toast and txt_toast_message come first. They are followed by the update
		 * down entries, including the upate_state and upate_operator spellings, which callers must
		 * match as written, and then the update tip entries.
		 */
		public final static int layout_custom_toast = 2131427975;
		public final static int txt_welcome_pk_tip_nmessages = 2131428205 ;
		public final static int wheelview_itemname = 2131428078;
		public final static int imgview_welcome_pk_user2_success = 2131428201;
		public final static int img_present_vip_close = 2131427880 ;
		public final static int layout_yfxzs = 2131428204;
		public final static int txt_welcome_pk_user1 = 2131428195;
		public final static int btn_update_tip_update =2131427987 ;
		public final static int wheelview_title = 2131427537;
		public final static int upate_operator = 2131427982 ;
		public final static int upate_state = 2131427978 ;
		public final static int btn_desk_push = 2131427896 ;
		public final static int imgview_avatar_2 = 2131428209;
		public final static int layout_second_people = 2131428196;
		public final static int imgview_avatar_1 = 2131428207;
		public final static int imgview_avatar_6 = 2131428218;
		public final static int txt_welcome_woman_pk_skip = 2131428220 ;
		public final static int view_top_left = 2131427971;
		public final static int imgview_avatar_3 = 2131428212;
		public final static int txt_update_down_time = 2131427980 ;
		public final static int layout_yfxzs_wo = 2131428221;
		public final static int txt_welcome_pk_content_messages = 2131428206 ;
		public final static int view_top_right = 2131427974;
		public final static int txt_update_tip_feature = 2131427985;
		public final static int txt_update_tip_title =2131427984 ;
	}
	
	/**
	 * All 27 layout identifiers are distinct, ranging from activity_crop at 2130903046 to
	 * welcome_woman_pk at 2130903231, and they are declared out of value order. Neighbours by
	 * value include dialog_wheel and dialog_wheel_alone at 2130903118 and 2130903119, and
	 * notification, notification_down and notification_inc at 2130903171 to 2130903173.
	 */
	public static final class LayoutIds {
		public final static int answer_widget = 2130903102;
		public final static int activity_crop = 2130903046 ;
		public final static int activity_photo = 2130903067;
		public final static int title_top = 2130903202;
		public final static int app_download_notification = 2130903103;
		public final static int toast_msg = 2130903203 ;
		public final static int update_dialog_tip = 2130903205;
		public final static int notification = 2130903171;
		public final static int update_dialog_down = 2130903204;
		public final static int photo_pager_item = 2130903178;
		public final static int increment_popup_dialog = 2130903133 ;
		public final static int photo_pager_widget = 2130903179 ;
		public final static int loadding_progressdialog = 2130903142 ;
		public final static int welcome_pk = 2130903230;
		public final static int push_notify = 2130903191 ;
		public final static int welcome_woman_pk = 2130903231;
		public final static int pk_widget = 2130903180;
		public final static int present_vip_dialog = 2130903186;
		public final static int notification_down = 2130903172;
		public final static int purchase_vip_dialog_tip = 2130903190;
		public final static int push_service_tableview = 2130903192 ;
		public final static int notification_inc = 2130903173 ;
		public final static int camera_pop_menu = 2130903110 ;
		public final static int dialog_moblie_number_auther = 2130903117;
		public final static int dialog_wheel = 2130903118;
		public final static int dialog_wheel_alone = 2130903119 ;
		public final static int user_center_wheelitem = 2130903216 ;
	}
	
	
	/**
	 * The 19 array identifiers are consecutive and declared in value order. Each one equals
	 * 2131296256 plus its position counting from zero; for example, array_user_info_kid is the
	 * eleventh entry, so its value is 2131296256 + 10 = 2131296266. An entry inserted in the
	 * middle would break this relation unless every later value were shifted too.
	 */
	public final static class ArrayIds{
		
		public final static int array_takepic = 2131296256;
		public final static int array_user_info_height = 2131296257 ;
		public final static int array_user_info_blood = 2131296258;
		public final static int array_user_info_weight = 2131296259 ;
		public final static int array_user_info_edu = 2131296260;
		public final static int array_user_info_job = 2131296261 ;
		public final static int array_user_info_income = 2131296262;
		public final static int array_user_info_car = 2131296263 ;
		public final static int array_user_info_house = 2131296264;
		public final static int array_user_info_weeding_state = 2131296265;
		public final static int array_user_info_kid = 2131296266 ;
		public final static int array_user_info_other_side = 2131296267;
		/**
		 * The man and woman love type arrays sit one apart, at 2131296268 and 2131296269.
		 */
		public final static int array_user_info_love_type_man = 2131296268 ;
		public final static int array_user_info_love_type_woman = 2131296269 ;
		public final static int array_user_info_sex = 2131296270;
		public final static int array_user_info_live_with_parents = 2131296271 ;
		public final static int array_user_info_charm = 2131296272;
		public final static int array_user_info_point = 2131296273 ;
		public final static int array_user_info_hobby = 2131296274;
	}
	



	
	/**
	 * String identifiers range from camera_pop_camera at 2131230720 to pk_ignore at 2131230803 and
	 * are declared out of value order. Each initializer sits on its own continuation line, which
	 * has no effect on the constant.
	 */
	public static final class StringIds {
		
		/**
		 * notify_time_minute and notify_time_second are adjacent, at 2131230727 and 2131230728,
		 * although they are declared far apart in this class.
		 */
		public final static int notify_time_minute =
				2131230727;
		/**
		 * The crop strings take four consecutive values in the order title 2131230723, submit
		 * 2131230724, cancel 2131230725 and loding 2131230726, which is not the order in which
		 * they are declared.
		 */
		public final static int crop_cancel = 
				2131230725;
		/**
		 * The three camera_pop strings run camera 2131230720, album 2131230721, cancel 2131230722.
		 * They are separate constants from the view identifiers with similar names in ViewIds.
		 */
		public final static int camera_pop_album = 
				2131230721;
		public final static int crop_submit = 
				2131230724;
		public final static int crop_title = 
				2131230723;
		public final static int crop_loding = 
				2131230726;
		public final static int dialog_title_err_net = 
				2131230735;
		public final static int camera_pop_camera = 
				2131230720;
		/**
		 * The net_unable group spans 2131230734 to 2131230742: net_unable, dialog_title_err_net,
		 * btn_open_net, btn_open_net_cancel, net_unable_prompt, then the opening, success,
		 * netsetting and netsetting_onpage variants.
		 */
		public final static int net_unable_opening_net = 
				2131230739;
		public final static int net_unable_open_net_success = 
				2131230740;
		public final static int camera_pop_cancel = 
				2131230722;
		public final static int regist_des_completeness = 
				2131230794;
		public final static int notify_down_install = 
				2131230732;
		/**
		 * The update strings fill 2131230743 to 2131230750. The order by value is title_default,
		 * title, title_down, fail, install, now, down_success and ignore.
		 */
		public final static int update_install = 
				2131230747;
		public final static int string_user_info_explain = 
				2131230791;
		public final static int notify_down = 
				2131230729;
		public final static int net_unable_open_netsetting = 
				2131230741;
		public final static int comlete_ok = 
				2131230795;
		public final static int btn_open_net_cancel = 
				2131230737;
		/**
		 * The string_user_info entries mostly fall between string_user_info_default at 2131230761
		 * and string_user_info_not_old_enough at 2131230793. string_img_content_description, at
		 * 2131230762, sits inside that span.
		 */
		public final static int string_user_info_pserson_point = 
				2131230785;
		public final static int string_user_info_car = 
				2131230775;
		public final static int update_title = 
				2131230744;
		public final static int string_user_info_heigh = 
				2131230769;
		public final static int string_user_info_not_old_enough = 
				2131230793;
		public final static int update_down_success = 
				2131230749;
		public final static int net_unable_open_netsetting_onpage = 
				2131230742;
		public final static int string_user_info_city = 
				2131230789;
		/**
		 * txt_vipServer_power here and txt_vipserver_power in ViewIds differ in letter case as
		 * well as in holder class, so each must be referenced with its own spelling.
		 */
		public final static int txt_vipServer_power = 
				2131230752;
		public final static int batch_greet_free_da_shan = 
				2131230796;
		/**
		 * text_cancle is 2131230754 and text_ok, declared after it, is one lower at 2131230753.
		 */
		public final static int text_cancle = 
				2131230754;
		public final static int text_ok = 
				2131230753;
		public final static int string_user_info_nickname = 
				2131230766;
		public final static int string_user_info_income = 
				2131230774;
		public final static int update_fail = 
				2131230746;
		/**
		 * The pk strings fill 2131230797 to 2131230803 in the order consider, title_man,
		 * title_woman, rigist_success, today_recommend, say_hello and ignore. pk_ignore has the
		 * highest string value.
		 */
		public final static int pk_ignore = 
				2131230803;
		public final static int string_user_info_blood = 
				2131230770;
		public final static int string_img_content_description = 
				2131230762;
		public final static int pk_say_hello = 
				2131230802;
		public final static int txt_buy_vip = 
				2131230751;
		public final static int error_request_fail = 
				2131230733;
		public final static int string_user_info_sex = 
				2131230781;
		public final static int notify_time_second = 
				2131230728;
		public final static int string_user_info_update_success = 
				2131230792;
		public final static int string_user_info_jod = 
				2131230773;
		public final static int string_user_info_default = 
				2131230761;
		public final static int string_user_info_charm = 
				2131230783;
		public final static int string_user_info_birthday = 
				2131230767;
		public final static int string_user_info_monologue = 
				2131230764;
		public final static int string_user_info_phone_num = 
				2131230787;
		public final static int update_ignore = 
				2131230750;
		public final static int string_user_info_id = 
				2131230765;
		public final static int string_user_info_bind_phone = 
				2131230784;
		public final static int string_user_info_other_side = 
				2131230779;
		public final static int string_user_info_place = 
				2131230768;
		public final static int net_unable = 
				2131230734;
		public final static int string_user_info_kid = 
				2131230778;
		public final static int net_unable_prompt = 
				2131230738;
		public final static int string_user_info_type = 
				2131230780;
		public final static int string_user_info_weight = 
				2131230771;
		public final static int notify_down_fail = 
				2131230730;
		public final static int string_user_info_pserson_hobby = 
				2131230786;
		public final static int string_user_info_is_public = 
				2131230790;
		public final static int string_user_info_wedding_state = 
				2131230777;
		public final static int pk_today_recommend = 
				2131230801;
		public final static int string_user_info_with_parents = 
				2131230782;
		public final static int pk_consider = 
				2131230797;
		public final static int pk_title_woman = 
				2131230799;
		public final static int pk_rigist_success = 
				2131230800;
		public final static int pk_title_man = 
				2131230798;
		public final static int string_user_info_xueli = 
				2131230772;
		public final static int update_title_down = 
				2131230745;
		public final static int string_user_info_house = 
				2131230776;
		public final static int update_title_default = 
				2131230743;
		public final static int update_now = 
				2131230748;
		public final static int string_user_info_qq_num = 
				2131230788;
		public final static int btn_open_net = 
				2131230736;
		/**
		 * notify_down_success at 2131230731 is the last of the notify down strings, which run from
		 * notify_down at 2131230729 through notify_down_fail to notify_down_install at 2131230732.
		 */
		public final static int notify_down_success = 
				2131230731;
	}

}
