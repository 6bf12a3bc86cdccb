/*
 * Holds integer identifiers as static final int constants, grouped by kind into the nested classes
 * Color2, Drawable2, Id, Layout and Style. Nothing here computes or looks anything up; other code
 * reads the constants by name. Most constants get a literal initializer and so are compile-time
 * constants that the compiler copies into each class that uses them. A few are blank finals that a
 * static initializer block sets when their nested class is first initialized. Each nested class
 * keeps its values under one high half: 0x7f06 for colors, 0x7f02 for drawables, 0x7f0b for ids,
 * 0x7f03 for layouts and 0x7f0a for styles.
 */
package com.app.yuanfenzhishu;

/**
 * Nothing in R2 depends on shared state between its nested classes. Each one is initialized on its
 * own, so reading R2.Id.close does not run the static block of R2.Color2.
 */
public final class R2 {
    /**
     * Every value here lies in 0x7f060000 to 0x7f060039. Most are literals, so changing one means
     * recompiling the classes that use it, since they hold inlined copies. The last four are
     * assigned in the static block below.
     */
    public static final class Color2 {
        /**
         * Declaration order does not follow numeric order: btn_shadow_color is 0x7f060002 while
         * mainColor, declared after it, is 0x7f060000. Callers go by name, so reordering lines
         * changes nothing, but editing a number does.
         */
        public static final int btn_shadow_color = 0x7f060002;
        public static final int mainColor = 0x7f060000;
        public static final int mainColor_press = 0x7f060001;

        /**
         * This group fills 0x7f060003 through 0x7f060006, right after the three constants above.
         */
        public static final int btn_commonTxt_color = 0x7f060003;
        public static final int btn_red_text_color = 0x7f060004;
        public static final int btn_lightBlue_text_color = 0x7f060005;
        public static final int transparent = 0x7f060006;

        /**
         * Each press variant is its default plus one: mainColor_leftButton_defult is 0x7f060007
         * and mainColor_leftButton_defult_press is 0x7f060008; the right pair follows at
         * 0x7f060009 and 0x7f06000a.
         */
        public static final int mainColor_leftButton_defult = 0x7f060007;
        public static final int mainColor_leftButton_defult_press = 0x7f060008;
        public static final int mainColor_rightButton_defult = 0x7f060009;
        public static final int mainColor_rightButton_defult_press = 0x7f06000a;
        public static final int camera_pop_normal = 0x7f06000b;
        public static final int reveal_color = 0x7f06000c;
        public static final int base_bg = 0x7f06000d;
        public static final int app_backgroud_main_color = 0x7f06000e;

        /**
         * This value, 0x7f06000f, ends an unbroken run from 0x7f060000; the next constant,
         * click_color, jumps to 0x7f06001a.
         */
        public static final int red_envelope_btn_basecolor = 0x7f06000f;

        public static final int click_color = 0x7f06001a;
        /**
         * The four fields from here are blank finals, not compile-time constants. They cannot
         * serve as switch case labels or annotation values, and reading one triggers
         * initialization of Color2.
         */
        public static final int category_txt_default;
        public static final int category_txt_press;
        /**
         * The selected pair runs backwards to the category pair: yfzs_no_selected gets 0x7f060039
         * and yfzs_selected gets 0x7f060038.
         */
        public static final int yfzs_no_selected;
        public static final int yfzs_selected;

        static {
            // Each blank final must be assigned exactly once in this block; a missing or second
            // assignment does not compile.
            category_txt_default = 0x7f060036;
            category_txt_press = 0x7f060037;
            yfzs_no_selected = 0x7f060039;
            yfzs_selected = 0x7f060038;
        }
    }

    /**
     * All values share the 0x7f02 half, with wide gaps between groups, from 0x7f02000f up to
     * 0x7f020280.
     */
    public static final class Drawable2 {
        /**
         * 按钮
         */
        public static final int btn_selector_red = 0x7f020061;
        /**
         * Selector triples here run selector, default, pressed in consecutive values:
         * btn_selector_red is 0x7f020061, its default 0x7f020062 and pressed 0x7f020063. The
         * lightblue, orange_light, left, purple_rounded, right and main_round4 triples further
         * down follow the same plus-one, plus-two pattern.
         */
        public static final int btn_selector_red_default = 0x7f020062;
        public static final int btn_selector_red_pressed = 0x7f020063;

        /**
         * The twelve frames follow load_anim in step: loading_n equals 0x7f020159 plus n, so
         * loading_12 is 0x7f020159 + 0xc = 0x7f020165.
         */
        public static final int lingdang = 0x7f020157;
        public static final int lingdang0 = 0x7f020158;
        public static final int load_anim = 0x7f020159;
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
        /**
         * These two sit apart from their neighbours, at 0x7f0201a0 and 0x7f0201a4.
         */
        public static final int percent_wave = 0x7f0201a0;
        public static final int pk_heart = 0x7f0201a4;
        /**
         * The pop groups use the order normal, pressed, selector, with the selector last. First,
         * last and middle run contiguously from 0x7f0201a8 to 0x7f0201b0, and single resumes at
         * 0x7f0201b3.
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

        /**
         * rb_checked and rb_unchecked are adjacent at 0x7f0201c8 and 0x7f0201c9, with refresh
         * right after.
         */
        public static final int rb_checked = 0x7f0201c8;
        public static final int rb_unchecked = 0x7f0201c9;
        public static final int refresh = 0x7f0201ca;

        /**
         * The radio-button selector has the higher value: selector_yf_radiobtn is 0x7f0201e1, one
         * above selector_yf_checkbox.
         */
        public static final int selector_yf_radiobtn = 0x7f0201e1;
        public static final int selector_yf_checkbox = 0x7f0201e0;

        /**
         * At 0x7f020053, this constant sits between btn_selector_main (0x7f020052) and
         * btn_selector_main_press (0x7f020054), which are declared further down.
         */
        public static final int btn_selector_main_defaullt = 0x7f020053;

        public static final int shape_btn_set_question = 0x7f0201e9;
        public static final int shape_circle_details = 0x7f0201eb;

        public static final int title_bg_black = 0x7f02021c;
        public static final int toast_bg_red = 0x7f02021f;
        public static final int top_line = 0x7f020220;
        public static final int user_close = 0x7f02023f;

        /**
         * The hand pair is adjacent, at 0x7f02008b for click and 0x7f02008c for unclick.
         */
        public static final int btn_yfzs_click_hand = 0x7f02008b;
        public static final int btn_yfzs_unclick_hand = 0x7f02008c;
        public static final int shape_yfzs_edittext = 0x7f0201f8;
        public static final int btn_gray_shape = 0x7f02003c;
        public static final int shape_yfzs_popwindow = 0x7f0201f9;

        /**
         * The custom_line triple runs default, press, selector (0x7f020037 to 0x7f020039), the
         * same order as the pop groups rather than the btn_selector order.
         */
        public static final int btn_custom_line_default = 0x7f020037;
        public static final int btn_custom_line_press = 0x7f020038;
        public static final int btn_custom_line_selector = 0x7f020039;
        public static final int btn_gray_rectangle_shape = 0x7f02003b;
        public static final int btn_selector_main_round4 = 0x7f020055;
        public static final int btn_selector_main_round4_defaullt = 0x7f020056;
        public static final int btn_selector_main_round4_press = 0x7f020057;
        public static final int btn_selector_white_gray_rectangle = 0x7f020075;
        public static final int btn_selector_main = 0x7f020052;
        public static final int btn_selector_main_press = 0x7f020054;
        public static final int btn_redenvelop_base = 0x7f020043;
        public static final int btn_round24_white = 0x7f020045;
        /**
         * Each white-corner side is a default, press, selector triple: left spans 0x7f020081 to
         * 0x7f020083, right spans 0x7f020084 to 0x7f020086. btn_white_corner_top_normal follows at
         * 0x7f020087.
         */
        public static final int btn_white_corner_left = 0x7f020081;
        public static final int btn_white_corner_left_press = 0x7f020082;
        public static final int btn_white_corner_left_selector = 0x7f020083;
        public static final int btn_white_corner_right = 0x7f020084;
        public static final int btn_white_corner_right_press = 0x7f020085;
        public static final int btn_white_corner_right_selector = 0x7f020086;
        public static final int btn_white_corner_top_normal = 0x7f020087;
        public static final int btn_white_rectangle = 0x7f020089;
        public static final int text_selector_color_custom = 0x7f02021a;
        public static final int btn_selector_right = 0x7f020067;
        public static final int btn_selector_right_defaullt = 0x7f020068;
        public static final int btn_selector_right_press = 0x7f020069;
        public static final int btn_white = 0x7f020080;

        /**
         * The default member of this triple carries the suffix _1, yet its value, 0x7f02005f,
         * still sits one above the selector.
         */
        public static final int btn_selector_purple_rounded = 0x7f02005e;
        public static final int btn_selector_purple_rounded_default_1 = 0x7f02005f;
        public static final int btn_selector_purple_rounded_pressed = 0x7f020060;
        public static final int btn_selector_lightblue = 0x7f02004e;
        public static final int btn_selector_lightblue_default = 0x7f02004f;
        public static final int btn_selector_lightblue_pressed = 0x7f020050;

        public static final int btn_selector_orange_light = 0x7f020058;
        public static final int btn_selector_orange_light_default = 0x7f020059;
        public static final int btn_selector_orange_light_pressed = 0x7f02005a;
        public static final int btn_selector_left = 0x7f02004b;
        public static final int btn_selector_left_default = 0x7f02004c;
        public static final int btn_selector_left_pressed = 0x7f02004d;
        public static final int btn_selector_white_gray = 0x7f020072;

        /**
         * Numerically indicator_bg_bottom (0x7f020145) lies between indicator_arrow and
         * indicator_bg_top, though it is declared last.
         */
        public static final int indicator_arrow = 0x7f020144;
        public static final int indicator_bg_top = 0x7f020146;
        public static final int indicator_bg_bottom = 0x7f020145;
        /**
         * These two are adjacent (0x7f0200ac, 0x7f0200ad), and the desktop_notice three continue
         * from 0x7f0200ae.
         */
        public static final int default_ptr_flip = 0x7f0200ac;
        public static final int default_ptr_rotate = 0x7f0200ad;

        public static final int desktop_notice_bg_male = 0x7f0200ae;
        public static final int desktop_notice_btn_female = 0x7f0200af;
        public static final int desktop_notice_line_male = 0x7f0200b0;

        public static final int bg_img = 0x7f02001e;

        /**
         * The constants in this stretch are unrelated singles, each with its own literal.
         */
        public static final int dialog_background = 0x7f0200c1;
        public static final int back_arrow = 0x7f020015;
        public static final int avatar_default = 0x7f020013;
        public static final int arrow_right_gray = 0x7f020010;
        public static final int arrow_right = 0x7f02000f;

        public static final int close_icon_white = 0x7f0200a6;

        public static final int img_loading_error = 0x7f020141;

        /**
         * yfzs_btn_category_bg, at 0x7f02027b, starts a run of yfzs values that the static block
         * and the lines below continue up to 0x7f020280.
         */
        public static final int yfzs_btn_category_bg = 0x7f02027b;
        /**
         * checkbox
         */
        public static final int yfzs_checkbox_select;
        /**
         * Like yfzs_checkbox_select above it, this is a blank final. It gets its value only when
         * Drawable2 is initialized, so it is not inlined into callers.
         */
        public static final int yfzs_checkbox_unselect;

        public static final int yfzs_down_arrow = 0x7f02027e;

        public static final int shape_yf_dialog_bg = 0x7f0201f7;
        public static final int yfzs_lock = 0x7f02027f;
        public static final int yfzs_splash_main = 0x7f020280;

        static {
            // These two fill the gap between yfzs_btn_category_bg (0x7f02027b) and yfzs_down_arrow
            // (0x7f02027e).
            yfzs_checkbox_select = 0x7f02027c;
            yfzs_checkbox_unselect = 0x7f02027d;
        }
    }

    /**
     * Values use the 0x7f0b half, from 0x7f0b0000 up to 0x7f0b03c6. Literals and blank finals are
     * mixed, and the blank finals are all set in the static block at the end of the class.
     */
    public static final class Id {
        /**
         * 下拉刷新
         */
        public static final int pullFromStart = 0x7f0b0001;
        /**
         * Together with the lines up to gridview, these twelve fill 0x7f0b0000 to 0x7f0b000b with
         * no gaps; disabled holds the lowest value.
         */
        public static final int pullFromEnd = 0x7f0b0002;
        public static final int disabled = 0x7f0b0000;
        public static final int manualOnly = 0x7f0b0004;
        public static final int both = 0x7f0b0003;
        public static final int pullUpFromBottom = 0x7f0b0006;
        public static final int pullDownFromTop = 0x7f0b0005;
        public static final int rotate = 0x7f0b0007;
        public static final int flip = 0x7f0b0008;
        public static final int webview = 0x7f0b000a;
        public static final int scrollview = 0x7f0b000b;
        public static final int gridview = 0x7f0b0009;

        /**
         * These three are consecutive, 0x7f0b001f to 0x7f0b0021.
         */
        public static final int src_pic = 0x7f0b001f;
        public static final int clipview = 0x7f0b0020;
        public static final int category_header = 0x7f0b0021;

        public static final int tv_cancle = 0x7f0b00ce;
        public static final int tv_auther = 0x7f0b00cf;

        /**
         * The app_ ids run from 0x7f0b013c to 0x7f0b0144. 0x7f0b013f is app_logo_province,
         * declared much lower, and upate_state stands apart at 0x7f0b028a.
         */
        public static final int m_background = 0x7f0b013c;
        public static final int app_name_title = 0x7f0b013d;
        public static final int app_logo = 0x7f0b013e;
        public static final int app_name = 0x7f0b0140;
        public static final int app_version = 0x7f0b0141;
        public static final int app_size = 0x7f0b0142;
        public static final int app_need_size = 0x7f0b0143;
        public static final int app_progress = 0x7f0b0144;
        public static final int upate_state = 0x7f0b028a;

        /**
         * This group sits in 0x7f0b014c to 0x7f0b0153, interleaved with update_msg and
         * down_click_linearLayout declared further down.
         */
        public static final int manage_app = 0x7f0b014d;
        public static final int click_down = 0x7f0b0150;
        public static final int click_down_img = 0x7f0b0151;
        public static final int next_time = 0x7f0b014f;
        public static final int wifi_download = 0x7f0b014e;
        public static final int other_operation = 0x7f0b014c;
        public static final int maybe_list = 0x7f0b0153;

        public static final int friend_icon = 0x7f0b0235;
        public static final int update = 0x7f0b0147;

        /**
         * These ids run 0x7f0b0228 to 0x7f0b022d, with btn_present_vip (0x7f0b022a) declared lower
         * down.
         */
        public static final int img_present_vip_close = 0x7f0b0228;
        public static final int txt_present_vip_info = 0x7f0b0229;
        public static final int fl_inner = 0x7f0b022b;
        public static final int pull_to_refresh_image = 0x7f0b022c;
        public static final int pull_to_refresh_progress = 0x7f0b022d;
        /**
         * These two blank finals get 0x7f0b0230 and 0x7f0b0231 in the static block, right after
         * pull_to_refresh_sub_text at 0x7f0b022f.
         */
        public static final int txt_vipserver_power;
        public static final int txt_yfzs_send_dialog_title;

        /**
         * Set in the static block to 0x7f0b0039 and 0x7f0b003a, one and two below
         * widget_photo_pager.
         */
        public static final int btn_pay_cancel;
        public static final int btn_pay_ok;

        public static final int pull_to_refresh_text = 0x7f0b022e;
        public static final int tableview_title = 0x7f0b0236;
        public static final int tableview_content = 0x7f0b0237;

        /**
         * The toast pair is adjacent at 0x7f0b0287 and 0x7f0b0288.
         */
        public static final int layout_custom_toast = 0x7f0b0287;
        public static final int txt_toast_message = 0x7f0b0288;

        public static final int pull_to_refresh_sub_text = 0x7f0b022f;

        /**
         * The two update-tip buttons, 0x7f0b0292 and 0x7f0b0293, carry the highest values of the
         * update-dialog ids.
         */
        public static final int btn_desk_push = 0x7f0b0238;
        public static final int btn_update_tip_ignore = 0x7f0b0292;
        public static final int btn_update_tip_update = 0x7f0b0293;
        public static final int btn_present_vip = 0x7f0b022a;

        /**
         * 标题栏以及对应Id
         */
        public static final int layout_title = 0x7f0b0281;
        /**
         * The title-bar ids fill 0x7f0b0281 to 0x7f0b0286 in the order layout, left button, left
         * view, center text, right button, right view. Declaration order differs from this.
         */
        public static final int btn_top_left = 0x7f0b0282;
        public static final int view_top_left = 0x7f0b0283;
        public static final int view_top_right = 0x7f0b0286;
        public static final int txt_top_center = 0x7f0b0284;
        public static final int btn_top_right = 0x7f0b0285;


        // 更新下载页面
        public static final int btn_update_down_install = 0x7f0b028f;
        /**
         * The download-page ids cover 0x7f0b0289 to 0x7f0b028f, and the tip title and feature text
         * follow at 0x7f0b0290 and 0x7f0b0291.
         */
        public static final int txt_update_down_title = 0x7f0b0289;
        public static final int pgb_update_down = 0x7f0b028b;
        public static final int txt_update_down_speed = 0x7f0b028d;
        public static final int txt_update_down_time = 0x7f0b028c;
        public static final int upate_operator = 0x7f0b028e;
        public static final int txt_update_tip_feature = 0x7f0b0291;
        public static final int txt_update_tip_title = 0x7f0b0290;
        // 状态栏消息通知 以及对应Id
        public static final int notification_title = 0x7f0b01cb;
        public static final int notification_icon = 0x7f0b01ca;
        public static final int notification_layout = 0x7f0b01c9;
        public static final int notification_background = 0x7f0b01c8;
        public static final int txt_download_name = 0x7f0b01ce;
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
        public static final int notification_update_text = 0x7f0b01da;
        public static final int status_img = 0x7f0b01dd;
        public static final int status_txt = 0x7f0b01de;

        /**
         * The photo page ids are 0x7f0b01f6 to 0x7f0b01f8, while widget_photo_pager is far lower
         * at 0x7f0b003b.
         */
        public static final int img_widget_photo_page = 0x7f0b01f6;
        // 图片墙
        public static final int pgb_widget_photo_loading = 0x7f0b01f7;
        public static final int widget_photo_pager = 0x7f0b003b;
        public static final int vp_wdiget_photo_page = 0x7f0b01f8;

        /**
         * 0x7f0b03c6 is the largest value in Id.
         */
        public static final int lstView_popwindow_category = 0x7f0b03c6;
        public static final int btn_camera_pop_camera = 0x7f0b009e;
        public static final int btn_camera_pop_album = 0x7f0b009f;
        public static final int btn_camera_pop_cancel = 0x7f0b00a0;
        /**
         * The radio buttons below are literals from 0x7f0b017e to 0x7f0b0181. Their group,
         * rdogroup_third, is a blank final set to 0x7f0b017d, so the buttons are compile-time
         * constants but the group is not.
         */
        public static final int imgView_check_state;
        public static final int textView_question_title;
        public static final int rdogroup_third_rdbtn_first = 0x7f0b017e;
        public static final int rdogroup_third_rdbtn_second = 0x7f0b017f;
        public static final int rdogroup_third_rdbtn_third = 0x7f0b0180;
        public static final int rdogroup_third_rdbtn_fouth = 0x7f0b0181;
        public static final int layout_question_title;
        public static final int btn_choose_question;
        public static final int view_for_img_click;
        public static final int rdogroup_third;
        /**
         * The splash title (0x7f0b0176) comes just before btn_choose_question (0x7f0b0177) and
         * yfzs_main (0x7f0b0178), both assigned in the static block.
         */
        public static final int txtView_splash_title = 0x7f0b0176;
        public static final int yfzs_main;
        public static final int prl_set_question;
        public static final int txtView_warning_tip;
        public static final int yf_category;
        public static final int layout_scrollview_item;
        public static final int iv_yf_category_icon;
        public static final int btn_yf_category;
        public static final int linear_question_container;
        public static final int view_for_pop;
        public static final int editText_pre_hint;
        public static final int yf_category_choose;

        public static final int app_logo_province = 0x7f0b013f;
        public static final int click_upload = 0x7f0b0145;
        public static final int close = 0x7f0b016c;
        public static final int down_click_linearLayout = 0x7f0b014b;
        public static final int downlaod_progress_horizontal = 0x7f0b01e1;
        public static final int download_app_name = 0x7f0b01df;
        public static final int download_app_version = 0x7f0b01e0;
        public static final int download_icon = 0x7f0b007b;
        public static final int download_layout = 0x7f0b01db;
        public static final int download_name = 0x7f0b007c;
        public static final int img_icon = 0x7f0b01cd;
        public static final int img_push_notify_avatar = 0x7f0b0232;
        public static final int img_yfzs_bg = 0x7f0b0175;
        public static final int maybe = 0x7f0b0152;
        /**
         * The four recommend slots each take six consecutive ids in the order lin, logo,
         * rec_install, pro, status, recommend. Slots are six apart, so recommend_lin2 is
         * 0x7f0b0154 + 6 = 0x7f0b015a.
         */
        public static final int rec_install1 = 0x7f0b0156;
        public static final int rec_install2 = 0x7f0b015c;
        public static final int rec_install3 = 0x7f0b0162;
        public static final int rec_install4 = 0x7f0b0168;
        public static final int recommend1 = 0x7f0b0159;
        public static final int recommend2 = 0x7f0b015f;
        public static final int recommend3 = 0x7f0b0165;
        public static final int recommend4 = 0x7f0b016b;
        public static final int recommend_lin1 = 0x7f0b0154;
        public static final int recommend_lin2 = 0x7f0b015a;
        public static final int recommend_lin3 = 0x7f0b0160;
        public static final int recommend_lin4 = 0x7f0b0166;
        public static final int recommend_logo1 = 0x7f0b0155;
        public static final int recommend_logo2 = 0x7f0b015b;
        public static final int recommend_logo3 = 0x7f0b0161;
        public static final int recommend_logo4 = 0x7f0b0167;
        public static final int recommend_pro1 = 0x7f0b0157;
        public static final int recommend_pro2 = 0x7f0b015d;
        public static final int recommend_pro3 = 0x7f0b0163;
        public static final int recommend_pro4 = 0x7f0b0169;
        public static final int setup_app_name = 0x7f0b01e3;
        public static final int setup_app_version = 0x7f0b01e4;
        public static final int setup_icon = 0x7f0b01e6;
        public static final int setup_layout = 0x7f0b01e2;
        public static final int setup_message = 0x7f0b01e5;
        public static final int setup_text = 0x7f0b01e7;
        /**
         * status (0x7f0b01dc) belongs to the notification range above; status1 to status4 belong
         * to the recommend slots.
         */
        public static final int status = 0x7f0b01dc;
        public static final int status1 = 0x7f0b0158;
        public static final int status2 = 0x7f0b015e;
        public static final int status3 = 0x7f0b0164;
        public static final int status4 = 0x7f0b016a;
        public static final int tv_load_content = 0x7f0b018b;
        public static final int txt_category_title = 0x7f0b0188;
        public static final int txt_push_notify_desc = 0x7f0b0234;
        public static final int txt_push_notify_title = 0x7f0b0233;
        public static final int update_msg = 0x7f0b0148;
        public static final int update_msg1 = 0x7f0b0149;
        public static final int update_msg2 = 0x7f0b014a;
        /**
         * These three are 0x7f0b007d to 0x7f0b007f, counting down from progressbar to progresstext
         * in declaration order.
         */
        public static final int update_notification_progressbar = 0x7f0b007f;
        public static final int update_notification_progressblock = 0x7f0b007e;
        public static final int update_notification_progresstext = 0x7f0b007d;
        public static final int upload_status = 0x7f0b0146;

        static {
            // Assignments follow alphabetical order, not numeric order. Every blank final in Id is
            // set exactly once here.
            btn_choose_question = 0x7f0b0177;
            btn_pay_cancel = 0x7f0b0039;
            btn_pay_ok = 0x7f0b003a;
            btn_yf_category = 0x7f0b00a2;
            editText_pre_hint = 0x7f0b0186;
            imgView_check_state = 0x7f0b017a;
            iv_yf_category_icon = 0x7f0b00a1;
            layout_question_title = 0x7f0b0179;
            layout_scrollview_item = 0x7f0b0182;
            linear_question_container = 0x7f0b0184;
            prl_set_question = 0x7f0b018a;
            rdogroup_third = 0x7f0b017d;
            textView_question_title = 0x7f0b017c;
            txtView_warning_tip = 0x7f0b0185;
            txt_vipserver_power = 0x7f0b0230;
            txt_yfzs_send_dialog_title = 0x7f0b0231;
            view_for_img_click = 0x7f0b017b;
            view_for_pop = 0x7f0b0187;
            yf_category = 0x7f0b0183;
            yf_category_choose = 0x7f0b0189;
            yfzs_main = 0x7f0b0178;
        }
    }

    /**
     * The values use the 0x7f03 half. The blank finals are set in the static block at the end of
     * the class.
     */
    public static final class Layout {

        // 选择题
        public static final int layout_yuanfen_zhishu_question_main;
        public static final int layout_yuanfen_zhishu_question_selector;
        public static final int layout_yuanfen_zhishu_question_item;
        /**
         * Among the yuanfen_zhishu blank finals, this one is a literal and therefore inlined at
         * compile time.
         */
        public static final int dialog_moblie_number_auther = 0x7f03004d;
        public static final int layout_yuanfen_zhishu_first;

        public static final int present_vip_dialog = 0x7f030092;
        public static final int title_top = 0x7f0300a2;
        public static final int push_notify = 0x7f030097;

        public static final int toast_msg = 0x7f0300a3;

        /**
         * The three notification layouts count up from 0x7f030083 (notification) through
         * 0x7f030084 (notification_down) to 0x7f030085 (notification_inc).
         */
        public static final int notification_inc = 0x7f030085;
        public static final int notification_down = 0x7f030084;
        public static final int activity_crop = 0x7f030006;

        // 图片墙
        public static final int photo_pager_widget = 0x7f03008b;
        public static final int pull_to_refresh_header_horizontal = 0x7f030093;
        public static final int pull_to_refresh_header_vertical = 0x7f030094;

        public static final int loadding_progressdialog = 0x7f030066;
        /**
         * category_item is a blank final and gets 0x7f030047, one above camera_pop_menu.
         */
        public static final int category_item;
        public static final int yfzs_category_pop = 0x7f0300ce;

        public static final int activity_photo = 0x7f03001b;
        public static final int app_download_notification = 0x7f03003f;
        public static final int camera_pop_menu = 0x7f030046;
        public static final int increment_popup_dialog = 0x7f03005d;
        public static final int notification = 0x7f030083;
        public static final int photo_pager_item = 0x7f03008a;
        /**
         * These two get 0x7f030095 and 0x7f030096 in the static block, between
         * pull_to_refresh_header_vertical (0x7f030094) and push_notify (0x7f030097).
         */
        public static final int purchase_delete_dialog_tip;
        public static final int purchase_vip_dialog_tip;
        public static final int push_service_tableview = 0x7f030098;
        public static final int update_dialog_down = 0x7f0300a4;
        public static final int update_dialog_tip = 0x7f0300a5;

        static {
            // The four yuanfen_zhishu layouts take 0x7f030062 to 0x7f030065 here, ending just
            // before loadding_progressdialog (0x7f030066).
            category_item = 0x7f030047;
            layout_yuanfen_zhishu_first = 0x7f030062;
            layout_yuanfen_zhishu_question_item = 0x7f030063;
            layout_yuanfen_zhishu_question_main = 0x7f030064;
            layout_yuanfen_zhishu_question_selector = 0x7f030065;
            purchase_delete_dialog_tip = 0x7f030095;
            purchase_vip_dialog_tip = 0x7f030096;
        }
    }

    /**
     * The values use the 0x7f0a half. dialog is the only blank final in this class.
     */
    public static final class Style {
        /**
         * AppBaseTheme is numerically first (0x7f0a001b), and AppTheme follows at 0x7f0a001c.
         */
        public static final int AppTheme = 0x7f0a001c;
        public static final int AppBaseTheme = 0x7f0a001b;

        /**
         * With NormalButton and myDialogTheme, the BButton family fills 0x7f0a0000 to 0x7f0a000c
         * without gaps. BButton itself holds 0x7f0a0000, and its variants take 0x7f0a0003 to
         * 0x7f0a000c.
         */
        public static final int BButton = 0x7f0a0000;
        public static final int BButton_CustomLine = 0x7f0a0009;
        public static final int BButton_Left = 0x7f0a000a;
        public static final int BButton_LightBlue = 0x7f0a0007;
        public static final int BButton_Main = 0x7f0a0005;
        public static final int BButton_MainRound4 = 0x7f0a0006;
        public static final int BButton_Red = 0x7f0a0004;
        public static final int BButton_Right = 0x7f0a000b;
        public static final int BButton_RoundedPurple = 0x7f0a0008;
        public static final int BButton_White = 0x7f0a0003;
        public static final int BButton_WhiteGrayRectangle = 0x7f0a000c;
        /**
         * MyDialogStyle (0x7f0a0010) directly follows dialog, which the static block sets to
         * 0x7f0a000f.
         */
        public static final int MyDialogStyle = 0x7f0a0010;
        public static final int NormalButton = 0x7f0a0001;
        public static final int NotificationText = 0x7f0a0011;
        public static final int NotificationTitle = 0x7f0a0012;
        /**
         * The TTEXT family fills 0x7f0a0013 to 0x7f0a0016 with WihteWrap before CustomWrap and
         * CustomFull, right after the two Notification styles at 0x7f0a0011 and 0x7f0a0012.
         */
        public static final int TTEXT = 0x7f0a0013;
        public static final int TTEXT_CustomFull = 0x7f0a0016;
        public static final int TTEXT_CustomWrap = 0x7f0a0015;
        public static final int TTEXT_WihteWrap = 0x7f0a0014;
        public static final int animation_camera_pop_menu = 0x7f0a000d;
        /**
         * Because this is a blank final, code that reads Style.dialog gets it at run time after
         * Style is initialized, not as an inlined constant.
         */
        public static final int dialog;
        public static final int myDialogTheme = 0x7f0a0002;
        public static final int txt_camera_pop_menu = 0x7f0a000e;

        static {
            // This value closes the run 0x7f0a000d to 0x7f0a0010 shared with the camera pop styles
            // and MyDialogStyle.
            dialog = 0x7f0a000f;
        }
    }
}
