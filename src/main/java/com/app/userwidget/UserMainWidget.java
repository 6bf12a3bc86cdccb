/*
 * Builds the user home screen: a big avatar, up to four album thumbnails, follower, follow and
 * visitor counts and a discount line, with each tap routed to a navigation action. Loading, empty,
 * message and error calls are forwarded to the host UserMainView given in setWidgetView, so that
 * must be set before any of them run. Each onResume asks the presenter to reload, and the
 * presenter calls showUserDetail with the result. Tapping the big avatar asks the host for an
 * image path, previews it and hands it to the presenter for upload.
 */
package com.app.userwidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageDisplayer;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.net.ResultCallback;
import com.app.resource2.AppResources;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.util.Logger;

import java.util.List;

public class UserMainWidget extends BaseWidget implements View.OnClickListener,UserDetailView{

	/**
	 * Created lazily in getPresenter; loadUserDetail, setAvatar and onClick use this field
	 * directly and need getPresenter to have run first.
	 */
	private UserMainPresenter presenter;


	private ImageView bigAvatar;
	private ImageView photo1; 
	private ImageView photo2;
	private ImageView photo3;
	private ImageView photo4;
	private ImageView morePhoto;
	private TextView likeMeText;
	private TextView iLikeText;
	private TextView lookMeText;
	private TextView discountText;


	private View levelLayout;
	private View conditionLayout;
	private View infoLayout;
	private View custCenterLayout;
	private View settingLayout;
	private View serverLayout;
	

	/**
	 * Loads the big avatar and every album thumbnail, always through displayImageNoCache.
	 */
	private ImageDisplayer avatarLoader;




	/**
	 * Host view set by setWidgetView; the show, hide, message, error and image request calls are
	 * delegated to it.
	 */
	private UserMainView mainView;
	/**
	 * Albums of the last shown user, kept after setPhotoImages fills the thumbnails.
	 */
	List<AlbumPhotoB> albums;



	private ScrollView scrollView;
	/**
	 * Shown by onResume while a reload runs and hidden again by hideLoading.
	 */
	private ProgressBar loadingBar;
	
	private LinearLayout topBgLayout;
	


	public UserMainWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public UserMainWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserMainWidget(Context context) {
		super(context);
	}









	@Override
	public void showLoading() {
		mainView.showLoading();
	}


	@Override
	public void showContent() {
		mainView.showContent();
	}


	@Override
	public void showEmpty() {
		mainView.showEmpty();
	}








	@Override
	public void hideLoading() {
		mainView.hideLoading();
		// Besides the host's indicator, the widget's own progress bar shown in onResume is hidden
		// here.
		loadingBar.setVisibility(View.GONE);
	}








	@Override
	public void showMessage2(String msg) {
		mainView.showMessage2(msg);
	}











	@Override
	protected void initView() {
		// Inflates the layout and binds every view field; addListeners and the display methods
		// dereference these fields, so this must run before them.
		this.setContentView(AppResources.LayoutRes.user_main_layout);
		avatarLoader = new ImageDisplayer(AppResources.DrawableRes.avatar_default);
		scrollView = (ScrollView) this.findViewById(AppResources.IdRes.scrollView);
		
		bigAvatar = (ImageView) this.findViewById(AppResources.IdRes.img_usermain_bigavatar);
		photo1 = (ImageView) this.findViewById(AppResources.IdRes.img_usermain_photo1);
		photo2 = (ImageView) this.findViewById(AppResources.IdRes.img_usermain_photo2);
		photo3 = (ImageView) this.findViewById(AppResources.IdRes.img_usermain_photo3);
		photo4 = (ImageView) this.findViewById(AppResources.IdRes.img_usermain_photo4);
		morePhoto = (ImageView) this.findViewById(AppResources.IdRes.img_usermain_morephoto);
		
		
		likeMeText = (TextView) this.findViewById(AppResources.IdRes.txt_usermain_likeme);
		iLikeText = (TextView) this.findViewById(AppResources.IdRes.txt_usermain_ilike);
		lookMeText  = (TextView) this.findViewById(AppResources.IdRes.txt_usermain_lookme);
		
		
		serverLayout  = (LinearLayout) this.findViewById(AppResources.IdRes.layout_usermain_server);
		levelLayout  =  this.findViewById(AppResources.IdRes.layout_usermain_level);
		infoLayout  =  this.findViewById(AppResources.IdRes.layout_usermain_info);
		conditionLayout  =  this.findViewById(AppResources.IdRes.layout_usermain_condition);
		custCenterLayout  =  this.findViewById(AppResources.IdRes.layout_usermain_custcenter);
		settingLayout  =  this.findViewById(AppResources.IdRes.layout_usermain_setting);
		loadingBar = (ProgressBar) this.findViewById(AppResources.IdRes.pgb_user_main_widget_load);
		topBgLayout = (LinearLayout) this.findViewById(AppResources.IdRes.layout_top_bg);
        discountText = (TextView) this.findViewById(AppResources.IdRes.txt_server_log);
		// Sizing needs topBgLayout, so it runs after that lookup.
		resizeTopBackground();

	}
	// the top background takes 55% of the screen height
	private void resizeTopBackground(){
		
		 // getContext() must be an Activity or the cast throws; for a display 1921 px high the
		 // height is 1921 × 0.55 = 1056.55, truncated to 1056.
		 DisplayMetrics dm = new DisplayMetrics(); 
	     ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
	     // The new params use MATCH_PARENT width and replace the layout params the layout file
	     // gave.
	     LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) (dm.heightPixels*0.55));
	     topBgLayout.setLayoutParams(params);
	}
	
	
	@Override
	public void setWidgetView(BaseView view) {
		// Any view not implementing UserMainView makes this cast throw ClassCastException.
		mainView = (UserMainView) view;
	}






	/**
	 * Nothing is loaded here; data arrives through onResume.
	 */
	@Override
	protected void initData() {

	}


	@Override
	protected void addListeners() {
		// Every tappable view shares this listener; onClick tells them apart by view id.
		bigAvatar.setOnClickListener(this);
		photo1.setOnClickListener(this);
		photo2.setOnClickListener(this);
		photo3.setOnClickListener(this);
		photo4.setOnClickListener(this);
		morePhoto.setOnClickListener(this);
		likeMeText.setOnClickListener(this);
		iLikeText.setOnClickListener(this);
		lookMeText.setOnClickListener(this);
		
		serverLayout.setOnClickListener(this);
		levelLayout.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
		conditionLayout.setOnClickListener(this);
		custCenterLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
	}







    

	@Override
	public BasePresenter getPresenter() {
		// Creates the presenter once and returns the same instance on later calls.
		if(presenter==null)
			presenter = new UserMainPresenter(this);
		return presenter;
	}


    

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads, so counts and photos refresh whenever the screen comes back.
		loadUserDetail();
		loadingBar.setVisibility(View.VISIBLE);
	}



	private void loadUserDetail(){



		// Requires getPresenter to have run; the presenter field is null until then.
		presenter.loadUserDetail();


	}






	@Override
	public void showUserDetail(UserDetailP currUser) {
		// A null user is ignored and the previous contents stay on screen.
		if(currUser!=null){
	
		
		setAvatar(currUser);
		setPhotoImages(currUser);
		Logger.infoTagged("sz", "currUser.getTotal_followers() == "+currUser.getTotal_followers());
		// Each count is appended directly after its localized label string.
		likeMeText.setText(getString(AppResources.StringRes.usermain_likeme_txt)+currUser.getTotal_followers());
		iLikeText.setText(getString(AppResources.StringRes.usermain_ilike_txt)+currUser.getTotal_follows());
		lookMeText.setText(getString(AppResources.StringRes.usermain_visitor_txt)+currUser.getTotal_visitors());
		discountText.setText(currUser.getDiscount_text());
		
		}
	}



	private void setAvatar(UserDetailP user){
		// Whether an avatar exists comes from the presenter's stored detail while the URL comes
		// from the argument; without an avatar the top background drawable is shown instead.
		if(presenter.hasAvatar())
			avatarLoader.displayImageNoCache(user.getBig_avatar(), bigAvatar);
		else
			bigAvatar.setImageResource(AppResources.DrawableRes.usermain_top_bg_drawale);

	}
	private void setPhotoImages(UserDetailP user){
		albums = user.getAlbums();
		// getAlbums must not return null. Slots fill in album order and unused slots get the
		// upload placeholder: with 2 albums photo1 and photo2 load and photo3 and photo4 get the
		// placeholder; with more than 4, only the first four are shown.
		int size = albums.size();
		// The empty case is a separate if, so for size 0 the else-if chain below matches nothing.
		if(size ==0){
			photo1.setImageResource(AppResources.DrawableRes.usermain_upload_bg);
			photo2.setImageResource(AppResources.DrawableRes.usermain_upload_bg);
			photo3.setImageResource(AppResources.DrawableRes.usermain_upload_bg);
			photo4.setImageResource(AppResources.DrawableRes.usermain_upload_bg);
		}
		if(size ==1){
			avatarLoader.displayImageNoCache(albums.get(0).getSmall(), photo1);
			photo2.setImageResource(AppResources.DrawableRes.usermain_upload_bg);
			photo3.setImageResource(AppResources.DrawableRes.usermain_upload_bg);
			photo4.setImageResource(AppResources.DrawableRes.usermain_upload_bg);
		}else if(size ==2){
			avatarLoader.displayImageNoCache(albums.get(0).getSmall(), photo1);
			avatarLoader.displayImageNoCache(albums.get(1).getSmall(), photo2);
			photo3.setImageResource(AppResources.DrawableRes.usermain_upload_bg);
			photo4.setImageResource(AppResources.DrawableRes.usermain_upload_bg);
		}else if(size ==3){
			avatarLoader.displayImageNoCache(albums.get(0).getSmall(), photo1);
			avatarLoader.displayImageNoCache(albums.get(1).getSmall(), photo2);
			avatarLoader.displayImageNoCache(albums.get(2).getSmall(), photo3);
			photo4.setImageResource(AppResources.DrawableRes.usermain_upload_bg);
		}else if (size==4) {
			avatarLoader.displayImageNoCache(albums.get(0).getSmall(), photo1);
			avatarLoader.displayImageNoCache(albums.get(1).getSmall(), photo2);
			avatarLoader.displayImageNoCache(albums.get(2).getSmall(), photo3);
			avatarLoader.displayImageNoCache(albums.get(3).getSmall(), photo4);
		}else if(size>4){
			avatarLoader.displayImageNoCache(albums.get(0).getSmall(), photo1);
			avatarLoader.displayImageNoCache(albums.get(1).getSmall(), photo2);
			avatarLoader.displayImageNoCache(albums.get(2).getSmall(), photo3);
			avatarLoader.displayImageNoCache(albums.get(3).getSmall(), photo4);
		}

	}


	@Override
	public void onClick(View view) {
		int id =view.getId();
		// All four thumbnails and the more button open the album.
		if(id==AppResources.IdRes.img_usermain_morephoto|| id==AppResources.IdRes.img_usermain_photo1 
		|| id==AppResources.IdRes.img_usermain_photo2|| id==AppResources.IdRes.img_usermain_photo3||
			id==AppResources.IdRes.img_usermain_photo4)
		
			presenter.getUserActions().openAlbum();
		else if(id==AppResources.IdRes.txt_usermain_likeme)
		        presenter.getUserActions().openLikeMe();
		else if(id==AppResources.IdRes.txt_usermain_ilike)
			presenter.getUserActions().openILike();
		else if(id==AppResources.IdRes.txt_usermain_lookme)
			presenter.getUserActions().openVisitors();
		else if(id==AppResources.IdRes.layout_usermain_server)
			presenter.getUserActions().openService();
		else if(id==AppResources.IdRes.layout_usermain_level)
			presenter.getUserActions().openLevel();
		else if(id==AppResources.IdRes.layout_usermain_info)
			presenter.getUserActions().openUserInfo();
		else if(id==AppResources.IdRes.layout_usermain_condition)
			presenter.getUserActions().openCondition();
		else if(id==AppResources.IdRes.layout_usermain_custcenter)
			presenter.getUserActions().openCustomerCenter();
		else if(id==AppResources.IdRes.layout_usermain_setting)
			presenter.getUserActions().openSettings();
		else if(id==AppResources.IdRes.img_usermain_bigavatar){
			// The host supplies the chosen image path through this callback.
			mainView.requestImage(new ResultCallback<String>() {

				@Override
				public void onSuccess(String obj) {
					// The picked image is previewed right away from its path, before any upload.
					Uri uri = Uri.parse(obj);
					bigAvatar.setImageURI(uri);
					// Decoding only checks that the path holds a readable image: the bitmap is
					// recycled at once, and the upload starts only when decoding returned
					// non-null.
					Bitmap bit = BitmapFactory.decodeFile(obj);
				    if(bit!=null){
				    	if (!bit.isRecycled()) 
				    	    bit.recycle();
				    	presenter.uploadAvatar(obj, null);
				    }

				}

			});
		}

	}

	@Override
	public void requestImage(ResultCallback<String> requestDataCallback) {
		// Forwards to the host, the same call the avatar tap uses.
		mainView.requestImage(requestDataCallback);
	}

	@Override
	public void showAvatarWaitMessage(String error_reason) {
		// Both the review-pending and the failure outcomes are shown through the host's error
		// display.
		this.showError(error_reason);
	}

	@Override
	public void showError(String error_reason) {
		mainView.showError(error_reason);
	}
	
	@Override
	public void showAvatarFailure(String error_reason) {
		this.showError(error_reason);
	}










	@Override
	public void onDestroy() {
		super.onDestroy();

	}


}
