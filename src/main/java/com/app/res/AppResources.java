/*
 * Holds fixed integer identifiers, split into three nested holder classes that other code reads by
 * field name. Nothing here computes or checks anything, and the shown code never compares the
 * numbers against any resource table. Most fields have an initializer and so are compile-time
 * constants, which the Java compiler copies into each class that reads them. A few are blank
 * finals filled in by a static block in their holder. No instance state exists, and the only
 * ordering is the JVM initializing a holder before its static-block values are read.
 */
package com.app.res;

/**
 * 
 * @ClassName: AppResources
 * @Description: 应用资源ID
 * 
 */
public final class AppResources
{
    /**
     * Groups the identifiers in the range 2130837519 to 2130838079. Names ending in _default,
     * _press or _pressed sit beside a matching _selector or base name, but the shown code does not
     * link them, so related values must be kept in step by hand when one changes.
     */
    public static final class Drawable2
    {
        /**
         * This field's initializer is a constant expression, so javac copies the number 2130837519
         * straight into any class that reads it. After editing the value, every such class must be
         * recompiled or it keeps using the old number.
         */
        public static final int arrow_right = 2130837519;
        public static final int arrow_right_gray = 2130837520;
        public static final int avatar_default = 2130837523;
        public static final int back_arrow = 2130837525;
        public static final int bg_img = 2130837534;
        public static final int btn_custom_line_default = 2130837559;
        public static final int btn_custom_line_press = 2130837560;
        public static final int btn_custom_line_selector = 2130837561;
        public static final int btn_gray_rectangle_shape = 2130837563;
        public static final int btn_gray_shape = 2130837564;
        public static final int btn_redenvelop_base = 2130837571;
        public static final int btn_round24_white = 2130837573;
        public static final int btn_selector_left = 2130837579;
        public static final int btn_selector_left_default = 2130837580;
        public static final int btn_selector_left_pressed = 2130837581;
        public static final int btn_selector_lightblue = 2130837582;
        public static final int btn_selector_lightblue_default = 2130837583;
        public static final int btn_selector_lightblue_pressed = 2130837584;
        public static final int btn_selector_main = 2130837586;
        public static final int btn_selector_main_defaullt = 2130837587;
        public static final int btn_selector_main_press = 2130837588;
        public static final int btn_selector_main_round4 = 2130837589;
        public static final int btn_selector_main_round4_defaullt = 2130837590;
        public static final int btn_selector_main_round4_press = 2130837591;
        public static final int btn_selector_orange_light = 2130837592;
        public static final int btn_selector_orange_light_default = 2130837593;
        public static final int btn_selector_orange_light_pressed = 2130837594;
        public static final int btn_selector_purple_rounded = 2130837598;
        public static final int btn_selector_purple_rounded_default_1 = 2130837599;
        public static final int btn_selector_purple_rounded_pressed = 2130837600;
        public static final int btn_selector_red = 2130837601;
        public static final int btn_selector_red_default = 2130837602;
        public static final int btn_selector_red_pressed = 2130837603;
        public static final int btn_selector_right = 2130837607;
        public static final int btn_selector_right_defaullt = 2130837608;
        public static final int btn_selector_right_press = 2130837609;
        public static final int btn_selector_violet = 2130837615;
        public static final int btn_selector_violet_default = 2130837616;
        public static final int btn_selector_violet_press = 2130837617;
        public static final int btn_selector_white_gray = 2130837618;
        public static final int btn_selector_white_gray_rectangle = 2130837621;
        public static final int btn_white = 2130837632;
        public static final int btn_white_corner_left = 2130837633;
        public static final int btn_white_corner_left_press = 2130837634;
        public static final int btn_white_corner_left_selector = 2130837635;
        public static final int btn_white_corner_right = 2130837636;
        public static final int btn_white_corner_right_press = 2130837637;
        public static final int btn_white_corner_right_selector = 2130837638;
        public static final int btn_white_corner_top_normal = 2130837639;
        public static final int btn_white_rectangle = 2130837641;
        public static final int close_icon_white = 2130837670;
        public static final int desktop_notice_bg_male = 2130837678;
        public static final int desktop_notice_btn_female = 2130837679;
        public static final int desktop_notice_line_male = 2130837680;
        public static final int dialog_background = 2130837697;
        public static final int img_loading_error = 2130837825;
        public static final int lingdang = 2130837847;
        public static final int lingdang0 = 2130837848;
        public static final int load_anim = 2130837849;
        /**
         * The twelve loading_ values run without gaps from 2130837850 to 2130837861, so loading_01
         * plus 11 equals loading_12, but nothing keeps that true. Elsewhere in this group the
         * numbers skip: arrow_right_gray is 2130837520 and avatar_default jumps to 2130837523.
         * Read each field by name rather than stepping by an offset.
         */
        public static final int loading_01 = 2130837850;
        public static final int loading_02 = 2130837851;
        public static final int loading_03 = 2130837852;
        public static final int loading_04 = 2130837853;
        public static final int loading_05 = 2130837854;
        public static final int loading_06 = 2130837855;
        public static final int loading_07 = 2130837856;
        public static final int loading_08 = 2130837857;
        public static final int loading_09 = 2130837858;
        public static final int loading_10 = 2130837859;
        public static final int loading_11 = 2130837860;
        public static final int loading_12 = 2130837861;
        public static final int percent_wave = 2130837920;
        public static final int photo_pic = 2130837923;
        public static final int pk_heart = 2130837924;
        public static final int pop_first_normal = 2130837928;
        public static final int pop_first_pressed = 2130837929;
        public static final int pop_first_selector = 2130837930;
        public static final int pop_last_normal = 2130837931;
        public static final int pop_last_pressed = 2130837932;
        public static final int pop_last_selector = 2130837933;
        public static final int pop_middle_normal = 2130837934;
        public static final int pop_middle_pressed = 2130837935;
        public static final int pop_middle_selector = 2130837936;
        public static final int pop_single_normal = 2130837939;
        public static final int pop_single_pressed = 2130837940;
        public static final int pop_single_selector = 2130837941;
        public static final int progress_dialog_basebackgroud = 2130837942;
        public static final int refresh = 2130837962;
        public static final int select_pic_bg = 2130837977;
        public static final int shape_circle_details = 2130837995;
        public static final int text_selector_color_custom = 2130838042;
        public static final int title_bg_black = 2130838044;
        public static final int toast_bg_red = 2130838047;
        public static final int top_line = 2130838048;
        public static final int update_avatae_bg = 2130838071;
        public static final int update_avatar_center_img = 2130838072;
        /**
         * Unlike its neighbours, this field has no initializer, so it is a blank final and not a
         * constant variable. It cannot serve as a switch case label and the compiler does not
         * inline it. Reading it from another class forces Drawable2 to be initialized first, so
         * the static block has already stored 2130838073.
         */
        public static final int update_avatar_des_boy;
        public static final int update_avatar_des_girl;
        public static final int update_avatar_mm = 2130838075;
        public static final int update_avatar_next = 2130838077;
        public static final int update_avatar_next_press = 2130838078;
        public static final int user_close = 2130838079;

        /**
         * Runs once, when the JVM initializes Drawable2, and must assign each blank final exactly
         * once; leaving one out or assigning it twice is a compile error. The two values,
         * 2130838073 and 2130838074, fall between update_avatar_center_img at 2130838072 and
         * update_avatar_mm at 2130838075, so the numbers follow name order here.
         */
        static
        {
            update_avatar_des_boy = 2130838073;
            update_avatar_des_girl = 2130838074;
        }
    }

    /**
     * Groups the identifiers in the range 2131427359 to 2131427992, listed by name rather than by
     * value, so a field's position in the list says nothing about its number.
     */
    public static final class Id
    {
        public static final int app_logo = 2131427646;
        public static final int app_logo_province = 2131427647;
        public static final int app_name = 2131427648;
        /**
         * This shows name order against value order: app_name_title holds 2131427645, one less
         * than app_logo above it at 2131427646. Code must not assume that a later field has a
         * larger value.
         */
        public static final int app_name_title = 2131427645;
        public static final int app_need_size = 2131427651;
        public static final int app_progress = 2131427652;
        public static final int app_size = 2131427650;
        public static final int app_version = 2131427649;
        public static final int btn_camera_pop_album = 2131427487;
        public static final int btn_camera_pop_camera = 2131427486;
        public static final int btn_camera_pop_cancel = 2131427488;
        public static final int btn_desk_push = 2131427896;
        public static final int btn_pay_cancel = 2131427385;
        public static final int btn_pay_ok = 2131427386;
        public static final int btn_present_vip = 2131427882;
        public static final int btn_top_left = 2131427970;
        public static final int btn_top_right = 2131427973;
        public static final int btn_update_down_install = 2131427983;
        public static final int btn_update_tip_ignore = 2131427986;
        public static final int btn_update_tip_update = 2131427987;
        public static final int category_header = 2131427361;
        public static final int click_down = 2131427664;
        public static final int click_down_img = 2131427665;
        public static final int click_upload = 2131427653;
        public static final int clipview = 2131427360;
        public static final int close = 2131427692;
        public static final int down_click_linearLayout = 2131427659;
        public static final int downlaod_progress_horizontal = 2131427809;
        public static final int download_app_name = 2131427807;
        public static final int download_app_version = 2131427808;
        public static final int download_icon = 2131427451;
        public static final int download_layout = 2131427803;
        public static final int download_name = 2131427452;
        public static final int friend_icon = 2131427893;
        public static final int img_icon = 2131427789;
        public static final int img_present_vip_close = 2131427880;
        public static final int img_push_notify_avatar = 2131427890;
        /**
         * This field, img_upload_avatar_des and the two layout_upload_avatar_select fields below
         * are blank finals set in the static block at the end of Id. Unlike the other fields here,
         * they are not compile-time constants and cannot be used as switch case labels.
         */
        public static final int img_upload_avatar_center;
        public static final int img_upload_avatar_des;
        public static final int img_upload_avatar_mm = 2131427989;
        public static final int img_widget_photo_page = 2131427830;
        public static final int layout_custom_toast = 2131427975;
        public static final int layout_title = 2131427969;
        public static final int layout_upload_avatar_select_camera;
        public static final int layout_upload_avatar_select_photo;
        public static final int m_background = 2131427644;
        public static final int manage_app = 2131427661;
        public static final int maybe = 2131427666;
        public static final int maybe_list = 2131427667;
        public static final int next_time = 2131427663;
        public static final int notification_background = 2131427784;
        public static final int notification_diffsize = 2131427800;
        public static final int notification_fullsize = 2131427799;
        public static final int notification_icon = 2131427786;
        public static final int notification_layout = 2131427785;
        public static final int notification_name = 2131427788;
        public static final int notification_right = 2131427794;
        public static final int notification_right_left = 2131427795;
        public static final int notification_right_top_left = 2131427796;
        public static final int notification_right_under_left = 2131427798;
        public static final int notification_title = 2131427787;
        public static final int notification_update_icon = 2131427801;
        public static final int notification_update_text = 2131427802;
        public static final int notification_version = 2131427797;
        public static final int other_operation = 2131427660;
        public static final int pgb_update_down = 2131427979;
        public static final int pgb_update_notification = 2131427791;
        public static final int pgb_widget_photo_loading = 2131427831;
        public static final int rec_install1 = 2131427670;
        public static final int rec_install2 = 2131427676;
        public static final int rec_install3 = 2131427682;
        public static final int rec_install4 = 2131427688;
        public static final int recommend1 = 2131427673;
        public static final int recommend2 = 2131427679;
        public static final int recommend3 = 2131427685;
        public static final int recommend4 = 2131427691;
        /**
         * The four recommend_lin fields step by 6: 2131427668, 2131427674, 2131427680 and
         * 2131427686. Each row's logo, install, pro, status and recommend fields follow its lin
         * value by 1 to 5. That pattern is only a fact of the current numbers, so code that picks
         * row n should go through the named fields, because an index-times-six sum breaks as soon
         * as one value moves.
         */
        public static final int recommend_lin1 = 2131427668;
        public static final int recommend_lin2 = 2131427674;
        public static final int recommend_lin3 = 2131427680;
        public static final int recommend_lin4 = 2131427686;
        public static final int recommend_logo1 = 2131427669;
        public static final int recommend_logo2 = 2131427675;
        public static final int recommend_logo3 = 2131427681;
        public static final int recommend_logo4 = 2131427687;
        public static final int recommend_pro1 = 2131427671;
        public static final int recommend_pro2 = 2131427677;
        public static final int recommend_pro3 = 2131427683;
        public static final int recommend_pro4 = 2131427689;
        public static final int setup_app_name = 2131427811;
        public static final int setup_app_version = 2131427812;
        public static final int setup_icon = 2131427814;
        public static final int setup_layout = 2131427810;
        public static final int setup_message = 2131427813;
        public static final int setup_text = 2131427815;
        public static final int src_pic = 2131427359;
        public static final int status = 2131427804;
        public static final int status1 = 2131427672;
        public static final int status2 = 2131427678;
        public static final int status3 = 2131427684;
        public static final int status4 = 2131427690;
        public static final int status_img = 2131427805;
        public static final int status_txt = 2131427806;
        public static final int tableview_content = 2131427895;
        public static final int tableview_title = 2131427894;
        public static final int tv_auther = 2131427535;
        public static final int tv_cancle = 2131427534;
        public static final int tv_load_content = 2131427723;
        public static final int txt_download_name = 2131427790;
        public static final int txt_present_vip_info = 2131427881;
        public static final int txt_push_notify_desc = 2131427892;
        public static final int txt_push_notify_title = 2131427891;
        public static final int txt_toast_message = 2131427976;
        public static final int txt_top_center = 2131427972;
        public static final int txt_update_down_speed = 2131427981;
        public static final int txt_update_down_time = 2131427980;
        public static final int txt_update_down_title = 2131427977;
        public static final int txt_update_notification_remaining_time = 2131427792;
        public static final int txt_update_notification_speed = 2131427793;
        public static final int txt_update_tip_feature = 2131427985;
        public static final int txt_update_tip_title = 2131427984;
        public static final int txt_vipserver_power = 2131427888;
        public static final int txt_yfzs_send_dialog_title = 2131427889;
        public static final int upate_operator = 2131427982;
        public static final int upate_state = 2131427978;
        public static final int update = 2131427655;
        public static final int update_msg = 2131427656;
        public static final int update_msg1 = 2131427657;
        public static final int update_msg2 = 2131427658;
        public static final int update_notification_progressbar = 2131427455;
        public static final int update_notification_progressblock = 2131427454;
        public static final int update_notification_progresstext = 2131427453;
        public static final int upload_status = 2131427654;
        public static final int view_top_left = 2131427971;
        public static final int view_top_right = 2131427974;
        public static final int vp_wdiget_photo_page = 2131427832;
        public static final int widget_photo_pager = 2131427387;
        public static final int wifi_download = 2131427662;

        /**
         * Assigns the four blank finals of Id once, at class initialization.
         * img_upload_avatar_center gets 2131427988 and img_upload_avatar_des gets 2131427990,
         * leaving img_upload_avatar_mm's 2131427989 between them. The photo entry, 2131427991, is
         * numbered below the camera entry, 2131427992, even though camera is declared first.
         */
        static
        {
            img_upload_avatar_center = 2131427988;
            img_upload_avatar_des = 2131427990;
            layout_upload_avatar_select_camera = 2131427992;
            layout_upload_avatar_select_photo = 2131427991;
        }
    }

    /**
     * Groups the identifiers in the range 2130903046 to 2130903206. These are plain ints like
     * those in Drawable2 and Id, so passing a value from the wrong group compiles without
     * complaint. Only the differing ranges tell them apart, such as 2130903046 here against at
     * most 2130838079 in Drawable2.
     */
    public static final class Layout
    {
        public static final int activity_crop = 2130903046;
        public static final int activity_photo = 2130903067;
        public static final int app_download_notification = 2130903103;
        public static final int camera_pop_menu = 2130903110;
        public static final int dialog_moblie_number_auther = 2130903117;
        public static final int increment_popup_dialog = 2130903133;
        public static final int loadding_progressdialog = 2130903142;
        public static final int notification = 2130903171;
        public static final int notification_down = 2130903172;
        public static final int notification_inc = 2130903173;
        public static final int photo_pager_item = 2130903178;
        public static final int photo_pager_widget = 2130903179;
        public static final int present_vip_dialog = 2130903186;
        public static final int purchase_vip_dialog_tip = 2130903190;
        public static final int push_notify = 2130903191;
        public static final int push_service_tableview = 2130903192;
        public static final int title_top = 2130903202;
        public static final int toast_msg = 2130903203;
        public static final int update_dialog_down = 2130903204;
        public static final int update_dialog_tip = 2130903205;
        /**
         * A blank final like those in the other groups, assigned in the static block below. Reads
         * of it are resolved at run time and trigger initialization of Layout, rather than being
         * copied into the caller.
         */
        public static final int uploadavatar_layout;

        /**
         * The sole assignment of uploadavatar_layout, setting it to 2130903206, one above
         * update_dialog_tip at 2130903205. Removing this block would leave the blank final
         * unassigned and stop the class from compiling.
         */
        static
        {
            uploadavatar_layout = 2130903206;
        }
    }
}
