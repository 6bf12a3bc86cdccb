/*
 * Gathers the ints of R.layout and R.id under two nested holders, LayoutId and ViewId, so callers
 * can reach them through AppResources. Each constant takes the same name as the field it copies.
 * There are no methods and no mutable state: every field is a public static final int, set when
 * its nested class is first initialized. Each value is read from R by name, so renaming or
 * removing one of those fields stops this file from compiling. A new entry must be added here
 * before callers can use it through these holders.
 */
package com.e.c;

/**
 * Holds nothing but the two static nested classes, so their constants are reached as
 * AppResources.LayoutId.x or AppResources.ViewId.x with no instance needed.
 */
public final class AppResources {

	/**
	 * Copies only from R.layout. Both holders expose plain int, so the compiler will not catch a
	 * LayoutId value passed where a ViewId value is expected, or the reverse. Check which holder a
	 * caller reads from.
	 */
	public static final class LayoutId {
		/**
		 * Sits above the start marker. The start and end markers are only comments and change
		 * nothing at runtime, so an entry's place inside or outside them has no effect.
		 */
		public static final int gfitreceive_widget=R.layout.gfitreceive_widget;
		
		/* layout_*** start */
		public static final int title_top 									= R.layout.title_top;
		/**
		 * The photo pager layouts have matching ViewId entries under the image-loading heading:
		 * widget_photo_pager, vp_wdiget_photo_page, pgb_widget_photo_loading and
		 * img_widget_photo_page.
		 */
		public static final int photo_pager_widget 							= R.layout.photo_pager_widget;
		public static final int photo_pager_item 							= R.layout.photo_pager_item;
		
		public static final int toast_msg 									= R.layout.toast_msg;
		/**
		 * The vertical and horizontal headers are two separate constants.
		 * ViewId.pull_to_refresh_image, _progress, _text and _sub_text share their name stem.
		 */
		public static final int pull_to_refresh_header_vertical				= R.layout.pull_to_refresh_header_vertical;
		public static final int pull_to_refresh_header_horizontal			= R.layout.pull_to_refresh_header_horizontal;
		
		public static final int push_service_tableview 						= R.layout.push_service_tableview;
		public static final int push_notify 								= R.layout.push_notify;
		public static final int present_vip_dialog 							= R.layout.present_vip_dialog;
		public static final int activity_crop 								= R.layout.activity_crop;
		public static final int activity_photo 								= R.layout.activity_photo;
		public static final int purchase_vip_dialog_tip						= R.layout.purchase_vip_dialog_tip;
		
		/**
		 * Field names copy the R.layout names letter for letter, odd spellings included. Renaming
		 * a constant here without renaming its source field, or the reverse, breaks the build.
		 */
		public static final int dialog_moblie_number_auther 				= R.layout.dialog_moblie_number_auther;
		public static final int dialog_gift_send 							= R.layout.dialog_gift_send;
		public static final int increment_popup_dialog						= R.layout.increment_popup_dialog;
		/**
		 * The tip and down layouts share name stems with the ViewId groups txt_update_tip_* and
		 * *_update_down_* near the end of ViewId.
		 */
		public static final int update_dialog_tip 							= R.layout.update_dialog_tip;
		public static final int update_dialog_down 							= R.layout.update_dialog_down;
		
		public static final int camera_pop_menu								= R.layout.camera_pop_menu;
		public static final int loadding_progressdialog 					= R.layout.loadding_progressdialog;
		
		//下载参数配置
		public static final int app_download_notification					= R.layout.app_download_notification;
		/**
		 * The three notification layouts each copy a distinct R.layout field, and the
		 * download-config comment above them is the only grouping. Picking the wrong one inflates
		 * a different layout without any compile error.
		 */
		public static final int notification_down							= R.layout.notification_down;
		public static final int notification_inc							= R.layout.notification_inc;
		public static final int notification								= R.layout.notification;
		/* layout_*** end */

		public static final int send_gift_item = R.layout.send_gift_item;

		/**
		 * send_gift_item (just above) and receive_gift_item sit below the end marker. ViewId has
		 * item_gift entries (iv_item_gift, tv_item_gift_name, tv_item_gift_count,
		 * tv_item_gift_amount) near its own end.
		 */
		public static final int receive_gift_item = R.layout.receive_gift_item;
	}

	/**
	 * Copies only from R.id. The values identify views, not layouts. For example,
	 * LayoutId.toast_msg and ViewId.txt_toast_message are separate ints from separate tables, and
	 * a view lookup needs the ViewId one.
	 */
	public static final class ViewId {
		/**
		 * The entries above the first section comment are not grouped by any marker. Each one only
		 * mirrors the R.id field of the same name.
		 */
		public static final int both = R.id.both;
		public static final int manualOnly = R.id.manualOnly;
		public static final int pullFromEnd = R.id.pullFromEnd;
		public static final int pullFromStart = R.id.pullFromStart;

		public static final int disabled = R.id.disabled;
		public static final int pullDownFromTop = R.id.pullDownFromTop;
		public static final int pullUpFromBottom = R.id.pullUpFromBottom;
		public static final int rotate = R.id.rotate;
		public static final int flip = R.id.flip;
		public static final int gridview = R.id.gridview;
		public static final int webview = R.id.webview;
		public static final int scrollview = R.id.scrollview;

		/* layout【****】 start */
		public static final int layout_title = R.id.layout_title;
		public static final int view_top_left = R.id.view_top_left;
		public static final int btn_top_left = R.id.btn_top_left;
		public static final int txt_top_center = R.id.txt_top_center;
		public static final int view_top_right = R.id.view_top_right;
		public static final int btn_top_right = R.id.btn_top_right;
		/**
		 * txt_toast_message and layout_custom_toast are listed together with the title bar ids,
		 * before the image-loading heading.
		 */
		public static final int txt_toast_message = R.id.txt_toast_message;

		public static final int layout_custom_toast = R.id.layout_custom_toast;
		
		// 图片加载显示
		public static final int widget_photo_pager = R.id.widget_photo_pager;
		public static final int vp_wdiget_photo_page = R.id.vp_wdiget_photo_page;
		public static final int pgb_widget_photo_loading = R.id.pgb_widget_photo_loading;
		public static final int img_widget_photo_page = R.id.img_widget_photo_page;
		
		// 界面
		public static final int clipview = R.id.clipview;
		public static final int src_pic = R.id.src_pic;
		public static final int category_header = R.id.category_header;

		/**
		 * Trailing tabs after these declarations are only whitespace. Alignment here has no effect
		 * on the values.
		 */
		public static final int pull_to_refresh_image	= R.id.pull_to_refresh_image;						
		public static final int pull_to_refresh_progress= R.id.pull_to_refresh_progress;						
		public static final int pull_to_refresh_text	= R.id.pull_to_refresh_text;
		public static final int pull_to_refresh_sub_text= R.id.pull_to_refresh_sub_text;
				
		// 推送
		public static final int tableview_content 		= R.id.tableview_content;
				
		public static final int fl_inner 				= R.id.fl_inner;											
		/**
		 * The push heading also covers some entries whose names point elsewhere, such as the
		 * send-dialog title, the VIP power text and friend_icon. Group comments in this class are
		 * loose and do not bind any entry to one layout.
		 */
		public static final int txt_yfzs_send_dialog_title 	= R.id.txt_yfzs_send_dialog_title;						
		public static final int txt_vipserver_power 		= R.id.txt_vipserver_power;							
		public static final int img_push_notify_avatar 	= R.id.img_push_notify_avatar;							
		public static final int txt_push_notify_title 	= R.id.txt_push_notify_title;							
		public static final int txt_push_notify_desc 	= R.id.txt_push_notify_desc;							
		public static final int btn_desk_push 			= R.id.btn_desk_push;									
		public static final int friend_icon 			= R.id.friend_icon;									
		public static final int tableview_title 		= R.id.tableview_title;
		
		// 开通会员
		public static final int img_present_vip_close 	= R.id.img_present_vip_close;							
		public static final int txt_present_vip_info 	= R.id.txt_present_vip_info;							
		public static final int btn_present_vip 		= R.id.btn_present_vip;								
		public static final int btn_present 			= R.id.btn_present;
		
		// 摄像头
		public static final int btn_camera_pop_camera 	= R.id.btn_camera_pop_camera;	
		public static final int btn_camera_pop_album 	= R.id.btn_camera_pop_album;						
		public static final int btn_camera_pop_cancel 	= R.id.btn_camera_pop_cancel;
		
		
		/**
		 * Short generic names such as btn_ok, tv_name and btn_cancle can be shared by several
		 * layouts. With the platform's view lookup, the same id then resolves within whichever
		 * inflated view the lookup runs on.
		 */
		public static final int btn_add					= R.id.btn_add;
		public static final int iv_img					= R.id.iv_img;
		public static final int et_gift_num				= R.id.et_gift_num;
		public static final int btn_reduce				= R.id.btn_reduce;
		public static final int tv_amount_normal		= R.id.tv_amount_normal;
		public static final int tv_amount_vip			= R.id.tv_amount_vip;
		public static final int btn_cancle				= R.id.btn_cancle;
		public static final int btn_ok					= R.id.btn_ok;	
		public static final int tv_name					= R.id.tv_name;
		public static final int iv_avatar				= R.id.iv_avatar;
		public static final int tv_auther				= R.id.tv_auther;
		public static final int tv_cancle				= R.id.tv_cancle;

		/**
		 * The two pay button ids are indented with spaces rather than tabs, and everything below
		 * them keeps that style up to the notification-download group. The indentation has no
		 * effect.
		 */
		public static final int btn_pay_cancel = R.id.btn_pay_cancel;
	    public static final int btn_pay_ok = R.id.btn_pay_ok;

	    //升级
	    public static final int update = R.id.update;
	    public static final int click_down_img = R.id.click_down_img;
	    public static final int click_down = R.id.click_down;
	    public static final int click_upload = R.id.click_upload;
	    public static final int upload_status = R.id.upload_status;
	    
	    public static final int app_logo = R.id.app_logo;
	    public static final int app_name_title = R.id.app_name_title;
	    public static final int app_name = R.id.app_name;
	    public static final int app_version = R.id.app_version;
	    public static final int app_size = R.id.app_size;//文件大小
	    public static final int app_need_size = R.id.app_need_size; //需要文件大小
	    public static final int app_progress = R.id.app_progress;
	    public static final int app_logo_province = R.id.app_logo_province;
	    public static final int update_msg = R.id.update_msg;
	    public static final int update_msg1 = R.id.update_msg1;
	    public static final int update_msg2 = R.id.update_msg2;
	    public static final int down_click_linearLayout = R.id.down_click_linearLayout;//下载点击区域
	    public static final int manage_app = R.id.manage_app; //应用管理   	
	    public static final int other_operation = R.id.other_operation; //其它操作
	    public static final int next_time = R.id.next_time; //下次再说
	    public static final int wifi_download = R.id.wifi_download;//wifi自动下载  
	    
	    public static final int maybe = R.id.maybe;
	    public static final int maybe_list = R.id.maybe_list; 
	    /**
	     * Four recommendation slots each have six parallel ids: lin, logo, recommend, status, pro
	     * and install, with suffixes 1 to 4. close sits between slot 1's logo and its recommend
	     * entry. Fields cannot be indexed, so code that chooses a slot by number must map each
	     * number to these names itself. A fifth slot would need six new fields.
	     */
	    public static final int recommend_lin1 = R.id.recommend_lin1;
	    public static final int recommend_logo1 = R.id.recommend_logo1;
	    public static final int close = R.id.close;

	    public static final int recommend1 = R.id.recommend1;
	    public static final int status1 = R.id.status1;
	    public static final int recommend_pro1 = R.id.recommend_pro1;
	    public static final int rec_install1 = R.id.rec_install1;
	    public static final int recommend_lin2 = R.id.recommend_lin2;
	    public static final int recommend_logo2 = R.id.recommend_logo2;
	    public static final int recommend2 = R.id.recommend2;
	    public static final int status2 = R.id.status2;
	    public static final int recommend_pro2 = R.id.recommend_pro2;
	    public static final int rec_install2 = R.id.rec_install2;
	    public static final int recommend_lin3 = R.id.recommend_lin3;
	    public static final int recommend_logo3 = R.id.recommend_logo3;	    
	    public static final int recommend3 = R.id.recommend3;
	    public static final int status3 = R.id.status3;
	    public static final int recommend_pro3 = R.id.recommend_pro3;
	    public static final int rec_install3 = R.id.rec_install3;
	    public static final int recommend_lin4 = R.id.recommend_lin4;
	    public static final int recommend_logo4 = R.id.recommend_logo4;
	    public static final int recommend4 = R.id.recommend4;
	    public static final int status4 = R.id.status4;
	    public static final int recommend_pro4 = R.id.recommend_pro4;
	    public static final int rec_install4 = R.id.rec_install4;
	    
	    /**
	     * The download-entry ids (status_txt through downlaod_progress_horizontal) are followed by
	     * a parallel set for the install entry. Each id keeps the exact spelling of its R.id
	     * field.
	     */
	    public static final int status_txt = R.id.status_txt; //下载状态文本
	    public static final int status_img = R.id.status_img; //下载状态图标
	    public static final int download_layout = R.id.download_layout; //下载条目
	    public static final int status = R.id.status;//下载状态
	    public static final int download_app_name = R.id.download_app_name; 
	    public static final int download_app_version = R.id.download_app_version; 
	    public static final int downlaod_progress_horizontal = R.id.downlaod_progress_horizontal; 
	    
	    public static final int setup_layout = R.id.setup_layout; //安装条目
	    public static final int setup_app_name = R.id.setup_app_name; //安装应用名称
	    public static final int setup_app_version = R.id.setup_app_version; 
	    public static final int setup_message = R.id.setup_message; 
	    public static final int setup_icon = R.id.setup_icon; 
	    public static final int setup_text = R.id.setup_text; 
	    
	    
	    //通知栏下载
	    public static final int notification_background = R.id.notification_background; //通知栏背景
	    public static final int notification_layout = R.id.notification_layout; //下载条目
	    public static final int notification_icon = R.id.notification_icon; //图标
	    public static final int notification_title = R.id.notification_title; //下载标题
	    public static final int notification_name = R.id.notification_name;
	    public static final int img_icon = R.id.img_icon;
	    public static final int txt_update_notification_remaining_time = R.id.txt_update_notification_remaining_time; //剩余时间
	    public static final int txt_update_notification_speed = R.id.txt_update_notification_speed; //下载速度
	    public static final int notification_right = R.id.notification_right;
	    public static final int notification_right_left = R.id.notification_right_left;
	    public static final int notification_right_top_left = R.id.notification_right_top_left;
	    public static final int notification_version = R.id.notification_version;
	    public static final int notification_right_under_left = R.id.notification_right_under_left;
	    public static final int notification_fullsize = R.id.notification_fullsize; //总大小
	    public static final int notification_diffsize = R.id.notification_diffsize; //当前大小
	    public static final int notification_update_icon = R.id.notification_update_icon; //更新图标
	    public static final int notification_update_text = R.id.notification_update_text; //更新文本
	     
	    //通知栏更新
	    public static final int txt_download_name = R.id.txt_download_name; //通知栏更新文本
	    public static final int pgb_update_notification = R.id.pgb_update_notification; //更新进度
	    
	    //自定义通知栏
		public static final int download_name = R.id.download_name;
		public static final int download_icon = R.id.download_icon;
	    
		/**
		 * These three ids share the update_notification_progress stem but differ in their last
		 * word, so each refers to its own R.id field.
		 */
		public static final int update_notification_progressbar = R.id.update_notification_progressbar;
		public static final int update_notification_progressblock = R.id.update_notification_progressblock;
		public static final int update_notification_progresstext = R.id.update_notification_progresstext;
	    
		/**
		 * The update-down group spells upate_state and upate_operator without the d. A lookup must
		 * use these exact names.
		 */
		public static final int txt_update_down_title = R.id.txt_update_down_title; //标题
		public static final int upate_state = R.id.upate_state; //更新信息
		public static final int pgb_update_down = R.id.pgb_update_down; //更新进度
		public static final int txt_update_down_time = R.id.txt_update_down_time; //剩余时间
		public static final int txt_update_down_speed = R.id.txt_update_down_speed; //下载速度
		public static final int upate_operator = R.id.upate_operator; //更新信息
		public static final int btn_update_down_install = R.id.btn_update_down_install; //立即安装
		
		//弹窗提示
		public static final int txt_update_tip_title = R.id.txt_update_tip_title; //标题
		public static final int txt_update_tip_feature = R.id.txt_update_tip_feature; //升级特性
		public static final int btn_update_tip_ignore = R.id.btn_update_tip_ignore; //忽略
		public static final int btn_update_tip_update = R.id.btn_update_tip_update; //立即升级
				
		/* layout【****】 end */
		public static final int prl_receive_gift = R.id.prl_receive_gift;
		public static final int rg_gift = R.id.rg_gift;
		public static final int rb_gift_receive = R.id.rb_gift_receive;
		public static final int rb_gift_send = R.id.rb_gift_send;
		public static final int tv_receive = R.id.tv_receive;

		/**
		 * The four item_gift ids form one group, next to the gift radio group and button ids
		 * above.
		 */
		public static final int iv_item_gift = R.id.iv_item_gift;
		public static final int tv_item_gift_name = R.id.tv_item_gift_name;
		public static final int tv_item_gift_count = R.id.tv_item_gift_count;
		public static final int tv_item_gift_amount = R.id.tv_item_gift_amount;

		/**
		 * The user name, time and load-content ids close the class before the shared background
		 * id.
		 */
		public static final int tv_username = R.id.tv_username;
		public static final int tv_time = R.id.tv_time;
		public static final int tv_load_content = R.id.tv_load_content;

		// 公用
		public static final int m_background = R.id.m_background;
	}
	
}
