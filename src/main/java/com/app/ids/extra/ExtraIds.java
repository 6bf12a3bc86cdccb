/*
 * Gathers layout and string resource ids into two nested constant holders, so other code can use
 * ExtraIds.ExtraLayoutIds or ExtraIds.ExtraStringIds instead of R directly. Each field copies the
 * R entry of the same name, so renaming or removing a resource means changing the matching line
 * here too.
 */
package com.app.ids.extra;

/**
 * 描述:主入口,便于进行一些 默认资源及处理
 **/
public final class ExtraIds {
    /**
     * Layout ids, one field per layout resource, each named exactly as its R.layout entry.
     */
    public static  final class ExtraLayoutIds {
        /**
         * Notification layouts, including the download and increment variants.
         */
        public static final int notification= R.layout.notification;
        public static final int notification_down= R.layout.notification_down;
        public static final int notification_inc= R.layout.notification_inc;
        /**
         * Dialog layouts for increment, update download, update tip, and VIP purchase or gift
         * prompts.
         */
        public static final int increment_popup_dialog= R.layout.increment_popup_dialog;
        public static final int update_dialog_down= R.layout.update_dialog_down;
        public static final int update_dialog_tip= R.layout.update_dialog_tip;
        /**
         * Layouts used for push notifications and the push service list.
         */
        public static final int push_notify= R.layout.push_notify;
        public static final int push_service_tableview= R.layout.push_service_tableview;
        public static final int purchase_vip_dialog_tip= R.layout.purchase_vip_dialog_tip;
        public static final int present_vip_dialog= R.layout.present_vip_dialog;
        /**
         * Camera pop-up menu and the shared top title bar.
         */
        public static final int camera_pop_menu= R.layout.camera_pop_menu;
        public static final int title_top= R.layout.title_top;

        /**
         * Phone number dialog, loading progress dialog, and the app download notification.
         */
        public static final int dialog_moblie_number_auther= R.layout.dialog_moblie_number_auther;
        public static final int loadding_progressdialog= R.layout.loadding_progressdialog;
        public static final int app_download_notification= R.layout.app_download_notification;
        /**
         * Crop screen, toast message, and the photo screen with its pager item and pager widget.
         */
        public static final int activity_crop= R.layout.activity_crop;
        public static final int toast_msg= R.layout.toast_msg;
        public static final int activity_photo= R.layout.activity_photo;
        public static final int photo_pager_item= R.layout.photo_pager_item;
        public static final int photo_pager_widget= R.layout.photo_pager_widget;

        /**
         * Layout for the payment result.
         */
        public static final int pay_result= R.layout.pay_result;

    }


    /**
     * String ids, one field per string resource, each named exactly as its R.string entry.
     */
    public static final class ExtraStringIds{
        /**
         * Texts for the update flow: titles, failure, install, update now, download success and
         * ignore.
         */
        public static final int update_title_default= R.string.update_title_default;
        public static final int update_title=R.string.update_title;
        public static final int update_title_down= R.string.update_title_down;
        public static final int update_fail= R.string.update_fail;
        public static final int update_install= R.string.update_install;
        public static final int update_now= R.string.update_now;
        public static final int update_down_success= R.string.update_down_success;
        public static final int update_ignore= R.string.update_ignore;
        /**
         * Texts for the VIP service prompt and its buy, OK and cancel actions.
         */
        public static final int txt_vipServer_power= R.string.txt_vipServer_power;
        public static final int txt_buy_vip= R.string.txt_buy_vip;
        public static final int text_ok= R.string.text_ok;
        public static final int text_cancle= R.string.text_cancle;

        /**
         * Download notification texts for in progress, failure, success and install.
         */
        public static final int notify_down= R.string.notify_down;
        public static final int notify_down_fail= R.string.notify_down_fail;
        public static final int notify_down_success= R.string.notify_down_success;
        public static final int notify_down_install= R.string.notify_down_install;
        /**
         * Labels for the camera pop-up: camera, album and cancel.
         */
        public static final int camera_pop_camera= R.string.camera_pop_camera;
        public static final int camera_pop_album= R.string.camera_pop_album ;
        public static final int camera_pop_cancel= R.string.camera_pop_cancel;
        /**
         * Time units shown in notifications, in seconds and minutes.
         */
        public static final int notify_time_second= R.string.notify_time_second;
        public static final int notify_time_minute= R.string.notify_time_minute;
        /**
         * Crop screen texts for submit, title, cancel and loading.
         */
        public static final int crop_submit= R.string.crop_submit;
        public static final int crop_title= R.string.crop_title;
        public static final int crop_cancel= R.string.crop_cancel;
        public static final int crop_loding= R.string.crop_loding;
        /**
         * Request failure and network texts, covering the no-network prompt, the open-network
         * buttons and the network settings hints.
         */
        public static final int error_request_fail= R.string.error_request_fail;
        public static final int net_unable_prompt= R.string.net_unable_prompt;
        public static final int net_unable=R.string.net_unable;
        public static final int btn_open_net= R.string.btn_open_net;
        public static final int btn_open_net_cancel= R.string.btn_open_net_cancel;
        public static final int dialog_title_err_net= R.string.dialog_title_err_net;
        public static final int net_unable_opening_net= R.string.net_unable_opening_net;
        public static final int net_unable_open_net_success= R.string.net_unable_open_net_success;
        public static final int net_unable_open_netsetting= R.string.net_unable_open_netsetting;
        public static final int net_unable_open_netsetting_onpage= R.string.net_unable_open_netsetting_onpage;
        /**
         * Texts for the payment result and for WeChat Pay progress, failure and success.
         */
        public static final int pay_result_tip= R.string.pay_result_tip;
        public static final int wxpay_process= R.string.wxpay_process;
        public static final int wxpay_fail= R.string.wxpay_fail;
        public static final int wxpay_success= R.string.wxpay_success;

    }

}
