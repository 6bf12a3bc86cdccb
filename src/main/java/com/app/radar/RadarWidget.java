/*
 * Radar screen that scatters the avatars of nearby users on rings around the screen centre, opens
 * a detail panel when one is tapped, and clears the radar with a sideways slide when the device is
 * shaken. setupViews measures the screen and builds the animations; onResume loads the avatar
 * views into a free pool and starts the shake detector and the presenter's poll loop. Each found
 * user takes a view from availableAvatars, gets a non-overlapping spot recorded in occupiedRects,
 * and is listed in shownAvatars under its uid. A failed image load, a tap, or the end of a slide
 * returns views to the pool, and message calls are forwarded to the host view.
 */
package com.app.radar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.ShakeDetector;
import com.app.model.UserManager;
import com.app.net.ServiceFactory;
import com.app.model.protocol.bean.RadarUserB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.util.AppUtil;
import com.app.util.Logger;
import com.app.widget.CircleImageView;
import com.nearby.radar.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * 附近模块的具体widget
 */
public class RadarWidget extends BaseWidget implements Animation.AnimationListener, ShakeDetector.ShakeListener, NearbyUserView{		
   /**
    * The two %d placeholders are filled once in setupViews with half the screen width and half the
    * screen height.
    */
   private String mapUrl = AppUtil.readMapServer() + "/staticimage?center="+UserManager.getInstance().getAppConfig().locationString+"&width=%d&height=%d&zoom=11&dpiType=ph&scale=1";
   DisplayImageOptions displayOptions;
   private RadarWidgetView view = null;
   private RadarPresenter presenter = null;
   ProgressBar loadingBar;
   ImageView mapView;
   private RadarView radarView;
   //随机布置头像时已占用的控件位置
   HashMap<String,Rect> occupiedRects = new HashMap<String,Rect>();
   /**
    * Avatar views currently placed on the radar, keyed by uid; onAnimationEnd moves all of them
    * back to availableAvatars.
    */
   HashMap<String,CircleImageView> shownAvatars = new HashMap<String,CircleImageView>();
   //空闲的头像控件（最多10个）
   LinkedList<CircleImageView> availableAvatars;     
   int screenWidth = 0;                       //实际屏幕宽度
   int screenHeight = 0;                      //实际屏幕高度
   private int avatarWidthDp = 60;
   private int avatarHeightDp = 60;
   private int scanWidthDp = 60;
   private int scanHeightDp = 60;
   /**
    * These start out holding the dp values and are converted to pixels in setupViews.
    */
   private int avatarWidth = avatarWidthDp;   //头像宽度
   private int	avatarHeight = avatarHeightDp; //头像高度
   private int scanWidth = 90;                //扫描动画宽度
   private int scanHeight = 90;               //扫描动画高度
   private int topOffset = 0;                 //头像上部偏移量
   private int bottomOffset = 0;              //头像下部偏移量
   private int statusBarHeight = 0;	//状态条的高度
   //头像控件的总数
   private int avatarCount = 0;
   /**
    * Radial distance between rings in pixels, recomputed from the screen size by computeRingStep
    * once the avatar views are loaded.
    */
   private int ringStep = avatarWidth;        //每圈之间的间隔
   private AnimationSet appearAnimation = null;
   private AnimationSet leftAnimation = null;
   private AnimationSet rightAnimation = null;
   private ImageLoadingListener imageListener = null;
   /**
    * Makes only the first empty-pool event or the first avatar tap call onRefresh, once per widget
    * instance, since it is never set back to true.
    */
   private boolean awaitingFirstTap = true;
   /**
    * Set by onRestart so that the following onResume keeps the avatars already on screen.
    */
   private boolean paused = false;
   private LinearLayout userDetailLayout = null; 
   private RelativeLayout radarLayout = null;
   private ShakeDetector radarAnimator = null;
   private CircleImageView mineAvatar = null;
   private CircleImageView detailAvatar;
   protected ImageLoader imageLoader = ServiceFactory.imageService().getImageLoader();
   private boolean expanded = false;          //点击头像后改用随机半径
   private CircleImageView pendingAvatar = null;
   private Bitmap placeholderBitmap = null;
   /**
    * The body runs only on the first call. It collects the ten avatar views that exist in the
    * layout, gives each a border, records their number in avatarCount and derives ringStep.
    */
   void loadAvatarViews(){
	   if(availableAvatars==null){
		   availableAvatars = new LinkedList<CircleImageView>();
		   CircleImageView rimage1 = (CircleImageView)findViewById(R.id.cimg_nearby1);//查找控件
		   CircleImageView rimage2 = (CircleImageView)findViewById(R.id.cimg_nearby2);
		   CircleImageView rimage3 = (CircleImageView)findViewById(R.id.cimg_nearby3);		
		   CircleImageView rimage4 = (CircleImageView)findViewById(R.id.cimg_nearby4);	
		   CircleImageView rimage5 = (CircleImageView)findViewById(R.id.cimg_nearby5);	
		   CircleImageView rimage6 = (CircleImageView)findViewById(R.id.cimg_nearby6);	
		   CircleImageView rimage7 = (CircleImageView)findViewById(R.id.cimg_nearby7);	
		   CircleImageView rimage8 = (CircleImageView)findViewById(R.id.cimg_nearby8);	
		   CircleImageView rimage9 = (CircleImageView)findViewById(R.id.cimg_nearby9);	
		   CircleImageView rimage10 = (CircleImageView)findViewById(R.id.cimg_nearby10);	
		   detailAvatar = (CircleImageView)findViewById(R.id.cimg_nearby_avatar_detail);
		   if(rimage1!=null){
			  availableAvatars.add(rimage1);//存放到空闲头像
		   }
		   if(rimage2!=null){
			  availableAvatars.add(rimage2);
		   }
		   if(rimage3!=null){
			  availableAvatars.add(rimage3);
		   }
		   if(rimage4!=null){
			  availableAvatars.add(rimage4);
		   }
		   if(rimage5!=null){
			  availableAvatars.add(rimage5);
		   }
		   if(rimage6!=null){
			  availableAvatars.add(rimage6);
		   }
		   if(rimage7!=null){
			  availableAvatars.add(rimage7);
		   }
		   if(rimage8!=null){
			  availableAvatars.add(rimage8);
		   }
		   if(rimage9!=null){
			  availableAvatars.add(rimage9);
		   }
		   if(rimage10!=null){
			  availableAvatars.add(rimage10);
		   }
		   avatarCount = availableAvatars.size();
		   for(CircleImageView view: availableAvatars){//给所有头像加边框
			  view.setBorder(0xffececec, 2);
		   }
		   computeRingStep();
	   }
   }
   
   @Override
   public void onPause() {
	   if(this.radarAnimator!=null){
		   this.radarAnimator.stop();
	   }
   }
   @Override
   public void onStop() {
	   // Also stops the presenter's poll loop, whereas onPause only stops the shake detector.
	   this.presenter.pause();
 	   if(this.radarAnimator!=null){
 		   this.radarAnimator.stop();
 	   }
   }
   
	@Override
	public void onResume() {
		// This must come before onAnimationEnd below, which adds views back into availableAvatars
		// and needs that list to exist.
		this.prepareAvatars();//加载10个圆圈头像
		if(this.radarAnimator!=null){
			this.radarAnimator.start();
		}
		expanded = false;
	   // On a normal resume every shown avatar is cleared and scanning is re-enabled; after
	   // onRestart the current layout is kept.
	   if(!this.paused){
		   this.onAnimationEnd(null);
	   }
	   this.paused = false;
	   this.presenter.resume();
	   if(this.presenter.hasAvatar()){
		   this.imageLoader.displayImage(presenter.getBigAvatarUrl(), mineAvatar, displayOptions);//显示用户自己的头像
	   }else{
		   this.mineAvatar.setVisibility(View.GONE);
	   }
	}
	
	@Override
    public void onRestart() {
	   this.paused = true;
    }
   
   void prepareAvatars(){//加载控件
	   this.loadAvatarViews();
   }
   
   @Override
   public boolean hasAvatars(){//是否还有空闲的头像控件
	   // The presenter checks this before taking a user off its list.
	   return availableAvatars.size()!=0;
   }
   
   @Override
   public void onDestroy() {
		super.onDestroy();
		Logger.error("RadarWidget", "onDestroy");
		this.presenter.stop();
		
   }
   
   @Override
   public void onAnimationEnd(Animation animation) {
	   // Runs when the left or right slide started by onShake ends, and is also called directly
	   // from onResume with null. It returns every shown view to the pool hidden and untagged,
	   // clears occupied positions and re-enables scanning.
	   Iterator<Map.Entry<String, CircleImageView>> iter = shownAvatars.entrySet().iterator();
	   while (iter.hasNext()) {//隐藏圆圈
		  Map.Entry<String, CircleImageView> entry = iter.next();
		  CircleImageView img = entry.getValue();
		  img.setVisibility( View.GONE);
		  img.setTag(null);
		  availableAvatars.add(img);
	   }
	   shownAvatars.clear();
	   occupiedRects.clear();   
	   this.expanded = false;
	   presenter.setScanEnabled(true);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {}

   @Override
   public void onAnimationStart(Animation animation) {}
   
   private void computeRingStep(){
	    // With no avatar views there is nothing to divide by, so ringStep keeps its previous
	    // value.
	    if(this.availableAvatars.size()==0){
	       return;
	    }
		// Relies on the pixel sizes from setupViews. Example: width 1080, avatar 180, height 1920,
		// offsets 137 and 132, status bar 72 give w = 270 and h = 663; the larger value, h,
		// divided by 10 views gives ringStep 66.
		int w = (screenWidth-avatarWidth)/2-avatarWidth;
		int h = (screenHeight-topOffset-bottomOffset-avatarHeight)/2-statusBarHeight;
		if(w<=h){
			ringStep = h/availableAvatars.size();
		}else{
			ringStep = w/availableAvatars.size();
		}
   }
   
	public RadarWidget(Context context) {
		super(context);
	}

	public RadarWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RadarWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	 private int getStatusBarHeight(Context context) {	
			// Falls back to 20 pixels when the internal dimension cannot be read by reflection.
			int statusBarHeight = 20;	
			try {	
	            Class<?> c = Class.forName("com.android.internal.R$dimen");	
	            Object obj = c.newInstance();	
	            Field field = c.getField("status_bar_height");	
	            int x = Integer.parseInt(field.get(obj).toString());	
	            statusBarHeight = context.getResources().getDimensionPixelSize(x);	
	        } catch (Exception e1) {	
				e1.printStackTrace();	
			}	
	
			return statusBarHeight;	
	 }
	/**
	 * 随机选择头像的显示位置
	 * @param scaleStep 扩散规模
	 * @param cacheKey 占用位置的键
	 * @return 头像的显示位置
	 */
	private Point findFreePosition(int scaleStep,String cacheKey){
		  Point point = new Point();                    //记录位置已经可以的计算之后的点
		  Rect rt = new Rect();
		  boolean isCanUse = false;                     //是否可操作         
		  // Tries up to 3000 random points on ring scaleStep, skipping any point that isInBounds
		  // rejects.
		  for(int i =0;i<3000;i++){                         //随机布置，防止重叠，测试最大数
			  randomPosition(point, scaleStep);                   //随机生成坐标
			  if(!isInBounds(point)){                   //此坐标是否在指定整体范围内
				  continue;                             //超出范围则重新生成坐标
			  }else{
				  isCanUse = true;                       //是否可操作         
			  }
			  // With nothing occupied the loop below has no entries to check, so the rectangle is
			  // set here and the point is accepted.
			  if(this.occupiedRects.size()==0){
				  rt.set(point.x, point.y, point.x+this.avatarWidth, point.y+this.avatarHeight);//加载新的矩形
			  }
			  Iterator<Map.Entry<String, Rect>> iter = occupiedRects.entrySet().iterator();
			  while (iter.hasNext()) {//解析所有的已占领头像矩阵大小
				  Map.Entry<String, Rect> entry = iter.next();
				  Rect rect = entry.getValue();
				  rt.set(point.x, point.y, point.x+this.avatarWidth, point.y+this.avatarHeight);
				  if(Rect.intersects(rt, rect)){//矩形与已占用位置相交，则不能用
					  // A clash resets the point to (0, 0), which onUserFound treats as having no
					  // position.
					  point.set(0, 0);
					  isCanUse = false;          //已经占用
					  break;
				  }
			  }
			  if(isCanUse){
				  // Shifts the accepted point back by half an avatar so it becomes the top-left
				  // margin, then records the rectangle under cacheKey.
				  point.x = point.x-this.avatarWidth/2;
				  point.y = point.y-this.avatarHeight/2;
				  occupiedRects.put(cacheKey,rt);
				  break;
			  }
		  }
		  // After 3000 failed tries it retries on a random ring from 1 to avatarCount - 1,
		  // recursing until a spot is found.
		  if(!isCanUse){//找不到位置时随机半径重新查找
			  point = findFreePosition(randomInt(1, avatarCount), cacheKey);
		  }
		  return point;
	}
	/**
	 * 判断头像位置是否正常显示
	 */
	private boolean isInBounds(Point point){
		// Accepts x from half an avatar width up to screenWidth minus one width. Accepts y from
		// below the top bar and status bar up to above the bottom bar, one avatar height and two
		// status bar heights.
		return !(point.x < this.avatarWidth/2 || point.x
				> screenWidth -  this.avatarWidth 
				|| point.y < topOffset+statusBarHeight //考虑上边界态条加上去
				|| point.y > screenHeight - bottomOffset - this.avatarHeight - 2*statusBarHeight);//底部预留两倍状态栏高度
	}
	
	/**
	 * 随机生成头像坐标，结果写入p
	 */
	private void randomPosition(Point p, int scaleStep){
		// Once a user has been tapped (expanded), a random ring is used instead of the requested
		// one.
		int i = expanded?randomInt(1, avatarCount):scaleStep;
		// Example: ringStep 66, ring 3 and avatar width 180 give a radius of 378 around the screen
		// centre, which is (540, 960) on a 1080 by 1920 screen.
		int r = ringStep*i+ avatarWidth;//最里面到最外面的圈圈，逐渐增加各个圆圈显示的头像
		int X0 = screenWidth/2;
		int Y0 = screenHeight/2;
		// A whole number from 0 to 358, passed directly to cos and sin.
		double angle = randomInt(0,359);//此时圆坐标系，需要转换为平面坐标系
		p.x=(int)(Math.cos(angle) * r) + X0;
		p.y=(int)(Math.sin(angle) * r) + Y0;
	}
	
	
	private int randomInt(int min, int max){//随机数
		// For max greater than min, the result runs from min to max - 1.
		return (int)(Math.random()*(max-min)+min);
	}
	
	
	
	@Override
	protected void findViews() {
		inflateLayout(R.layout.radar_widget);	
		loadingBar = (ProgressBar)this.findViewById(R.id.pb_load);
		this.mapView = (ImageView)this.findViewById(R.id.iv_map);
	}
	
	@Override
	protected void ensureImageListener(){
		if(imageListener==null){
			// One listener is shared by every radar avatar load: success reveals the view with the
			// appear animation, and failure or cancellation goes to onImageLoadFailed.
			imageListener = new ImageLoadingListener() {//图片加载监听
				@Override
				public void onLoadingCancelled(String arg0, View arg1) {
					onImageLoadFailed(arg1);
				}
				@Override
				public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
					arg1.setVisibility(View.VISIBLE );
					arg1.startAnimation(appearAnimation);//加载成功上浮起来
					Logger.error("RadarWidget", "onLoadingComplete");
				}

				@Override
				public void onLoadingFailed(String arg0, View arg1,
						FailReason arg2) {
					onImageLoadFailed(arg1);
				}

				@Override
				public void onLoadingStarted(String arg0, View arg1) {
				}
				
			};
		}
	}
	
	@Override
	protected void setupViews() {
        displayOptions = new DisplayImageOptions.Builder()  
            .showImageOnLoading(R.drawable.avatar_default_round)  
            .showImageForEmptyUri(R.drawable.avatar_default_round)  
            .showImageOnFail(R.drawable.avatar_default_round)  
            .cacheInMemory(true)  
            .cacheOnDisk(false)  
            .considerExifParams(false)  
            .bitmapConfig(Bitmap.Config.RGB_565)  
            .build();  
		 // These screen sizes and the converted dp sizes below feed isInBounds, randomPosition and
		 // computeRingStep.
		 this.screenWidth = getResources().getDisplayMetrics().widthPixels;
		 this.screenHeight = getResources().getDisplayMetrics().heightPixels;
		 this.topOffset = (int)AppUtil.dip2px(getContext(), 44f)+5;
		 this.bottomOffset = (int)AppUtil.dip2px(getContext(), 44f);
		 this.statusBarHeight = this.getStatusBarHeight(getContext());
		 this.avatarWidth = (int)AppUtil.dip2px(getContext(),this.avatarWidthDp);
		 this.avatarHeight = (int)AppUtil.dip2px(getContext(), this.avatarHeightDp);
		 this.scanWidth = (int)AppUtil.dip2px(getContext(), this.scanWidthDp);
		 this.scanHeight = (int)AppUtil.dip2px(getContext(), this.scanHeightDp);
		 // The map image is requested at half the screen size.
		 this.mapUrl = String.format(mapUrl, this.screenWidth/2, this.screenHeight/2);//设置图片大小
		 radarView = ((RadarView)findViewById(R.id.view_radar_scan));
		 radarView.setScan(true);
		 if(Logger.enabled){
			Logger.error(this.getClass().getSimpleName().toString(), mapUrl);
		 }
		 mineAvatar = (CircleImageView)findViewById(R.id.cimg_nearby_avatar_mine);
		 mineAvatar.setBorder(this.getResources().getColor(R.color.mainColor), 2);	
		 userDetailLayout = (LinearLayout)findViewById(R.id.nearby_linearlayout_userdetail);
		 radarLayout = (RelativeLayout)findViewById(R.id.nearby_relativelayout_radar);
		 // Fades the view in from transparent and grows it from a tenth of full size about its
		 // centre, over 500 ms.
		 this.appearAnimation = new AnimationSet(true);
		 ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f,0.1f, 1.0f,
		        		Animation.RELATIVE_TO_SELF, 0.5f,
		        		Animation.RELATIVE_TO_SELF, 0.5f
		        		 );
         AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f,1.0f); 
         appearAnimation.addAnimation(alphaAnimation);
         appearAnimation.addAnimation(scaleAnimation);
         appearAnimation.setDuration(500);
         Interpolator interpolator = new AccelerateInterpolator();
         //左滑
         this.leftAnimation  = new AnimationSet(true);
         // Slides the whole radar layout one screen width to the left; this widget is the
         // listener, so onAnimationEnd then clears the avatars.
         TranslateAnimation tranAnimationLeft = new TranslateAnimation(0f, -this.screenWidth, 0, 0);
         leftAnimation.setInterpolator(interpolator);
         leftAnimation.setDuration(500);
         leftAnimation.addAnimation(tranAnimationLeft);
         leftAnimation.setAnimationListener(this);
         //右滑
         this.rightAnimation  = new AnimationSet(true);
         TranslateAnimation tranAnimationRight = new TranslateAnimation(0f, this.screenWidth, 0, 0);
         rightAnimation.setInterpolator(interpolator);
         rightAnimation.setDuration(500);
         rightAnimation.addAnimation(tranAnimationRight);
         rightAnimation.setAnimationListener(this);
         // Reports shakes to onShake.
         this.radarAnimator = new ShakeDetector(getContext(), this);
         // Decoded once and shown in the detail avatar while the big image loads.
         placeholderBitmap =  AppUtil.decodeBitmap(getContext(), R.drawable.avatar_default_round);
         imageLoader.displayImage(this.mapUrl, this.mapView);//显示地图
	}

	@Override
	public void setWidgetView(BaseView iview) {
		this.view = (RadarWidgetView)iview;
	}

	
	@Override
	public BasePresenter getPresenter() {
		// Created on first request and reused afterwards.
		if (this.presenter == null)
			this.presenter = new RadarPresenter(this);
		return this.presenter;
	}
	
	@Override
	public void showWarning(String msg) {
		this.view.showWarning(msg);
	}

	@Override
	public void showTip(String msg) {
		this.view.showTip(msg);
	}

	@Override
	public void showMessage6(String msg) {
		this.view.showMessage6(msg);
	}

	protected String getStringRes(int resId) {
		return this.getResources().getString(resId);
	}

	@Override
	public void showLoading() {
		this.view.showLoading();
	}

	@Override
	public void showEmpty() {
		this.view.showEmpty();
	}

	@Override
	public void showContent() {
		this.view.showContent();
	}

	public void resetScan(){
		// Closes the detail panel first, then plays the left slide whose end clears the radar, and
		// asks the host to refresh.
		if(this.userDetailLayout!=null&&this.userDetailLayout.getVisibility()==VISIBLE){
			this.setDetailVisible(false);
		}
		this.onShake(3);
		this.onRefresh();
	}
	
	@Override
	public void onRefresh() {
		this.view.onRefresh();
	}

	@Override
	public void showMessage2(String msg) {
		this.view.showMessage2(msg);
	}

	@Override
	public void hideLoading() {
		this.view.hideLoading();
	}
	
	/**
	 * On the radar, the view is untracked and returned to the pool while still hidden; on the
	 * detail layout it shows the default image instead.
	 */
	private void onImageLoadFailed(View v){
		Logger.error("RadarWidget", "imgLoadFail");
		CircleImageView imgView = (CircleImageView)v;
		if(radarLayout.getVisibility()==View.VISIBLE){//雷达的子项目
			occupiedRects.remove(imgView.getTag());
			shownAvatars.remove(imgView.getTag());
			imgView.setTag(null);
			availableAvatars.add(imgView);
		}else{//详细的布局上
			imgView.setImageResource(R.drawable.avatar_default_round);
			imgView.startAnimation(appearAnimation);//按钮上浮
		}
	}
	
	@Override
	public void onUserFound(RadarUserB user){//显示扫描到的用户
		// Number of views in use: with 10 views and 7 free, currIndex is 3 and the user is placed
		// on ring 4.
		int currIndex = this.avatarCount-this.availableAvatars.size(); //当前消耗的头像数
		// With no free view, the host is asked to refresh only the first time this happens.
		if(availableAvatars.size()<=0){
			if(awaitingFirstTap){
				awaitingFirstTap = false;
				this.onRefresh();
			}
		}else{
			Point point = findFreePosition(currIndex+1,user.getUid());
			// (0, 0) is treated as no usable position.
			if(point.x==0&&point.y==0){//没有可用的位置
				Logger.error("RadarWidget", "No display position");
				return;
			}
			pendingAvatar = availableAvatars.removeFirst();//移除第一个
			String img = this.presenter.resolveAvatarUrl(user.getSmall_avatar());
			// The view stays hidden until the listener's onLoadingComplete makes it visible.
			imageLoader.displayImage(img, pendingAvatar, displayOptions, imageListener);//加载图片和加载状态监听回调
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(avatarWidth,avatarHeight);
		    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		    lp.leftMargin = point.x;
		    lp.topMargin = point.y;
		    Logger.error("RadarWidget", "lp.leftMargin=="+point.x+"lp.topMargin ="+point.y);
		    pendingAvatar.setLayoutParams(lp);
		    // This uid tag is the key used to drop the entry from occupiedRects and shownAvatars
		    // on a tap or a failed load.
		    pendingAvatar.setTag(user.getUid());
		    pendingAvatar.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(awaitingFirstTap){
						awaitingFirstTap = false;
						RadarWidget.this.onRefresh();//刷新一次
					}
					// A tap returns the view to the pool, switches later placement to random
					// rings, and opens the detail panel for this user.
					CircleImageView cimgView = (CircleImageView)v;
					RadarWidget.this.expanded = true;
					occupiedRects.remove(cimgView.getTag());
					shownAvatars.remove(cimgView.getTag());
					availableAvatars.add(cimgView);
					cimgView.setVisibility(View.GONE);
					cimgView.setImageResource(R.drawable.avatar_default_round);
					showUserDetail(user);
					RadarWidget.this.mineAvatar.setVisibility(View.GONE);
				}
			});//背景随机抽取的头像初始化完成
		    shownAvatars.put(user.getUid(), pendingAvatar);
	   }
	}

	/**
	 * 显示详细人物描述
	 */
	private void showUserDetail(final RadarUserB user){
		setDetailVisible(true);//显示详细
		detailAvatar.setVisibility(View.VISIBLE);
		// The placeholder appears at once with the appear animation, and the big avatar replaces
		// it when it loads.
		detailAvatar.setImageBitmap(placeholderBitmap);
		detailAvatar.startAnimation(appearAnimation);//初始化完成，上浮现实头像
		String img = this.presenter.resolveAvatarUrl(user.getBig_avatar());
		imageLoader.displayImage(img, detailAvatar, displayOptions);//显示大头像
		TextView age = (TextView)findViewById(R.id.txt_nearby_age);
		if(age!=null){//显示年龄
			String strAge = this.getStringRes(R.string.nearby_age);
			age.setText(new StringBuilder(user.getAge() + "").append(" ")
					.append(strAge).toString());
		}
		TextView distince = (TextView)findViewById(R.id.txt_nearby_user_distance);//用户距离
		if(distince !=null){
			distince.setText(user.getDistance());
		}
		ImageView pass = (ImageView)findViewById(R.id.img_nearby_user_pass);//Pass
		if(pass!=null){
			// Listeners are set again on each call so they act on the user currently shown.
			pass.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					detailAvatar.setVisibility(View.GONE);
					setDetailVisible(false);
				}
			});
		}
		ImageView ring = (ImageView)findViewById(R.id.img_nearby_user_ring);//Ring按钮
		if(ring !=null){
			ring.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					setDetailVisible(false);//隐藏详细布局
					detailAvatar.setVisibility(View.GONE);
					// Ring hides the detail panel and sends a greeting to this user through the
					// presenter.
					RadarWidget.this.presenter.greetUser(user.getUid());
				}
			});
		}
		
	}
	
	/**
	 * 切换详细布局与雷达布局
	 * @param showUser 是否显示详细布局
	 */
	private void setDetailVisible(boolean showUser){
		// Detail mode stops the shake detector, turns off the presenter's scanning and the sweep,
		// and hides the own avatar; radar mode restores all of them.
		if(showUser){//详细头像加载
			radarAnimator.stop();
			presenter.setScanEnabled(false);//关闭雷达线扫描
			if(userDetailLayout!=null){
				userDetailLayout.setVisibility(View.VISIBLE);//显示详细布局
			}
			if(radarLayout !=null){
				radarLayout.setVisibility(View.GONE);
			}
			showMineAvatar(false);
			if(radarView !=null)
				radarView.setScan(false);
		}else{//显示雷达
			radarAnimator.start();
			presenter.setScanEnabled(true);
			if(userDetailLayout!=null){
				userDetailLayout.setVisibility(View.GONE);
			}
			if(radarLayout !=null){
				radarLayout.setVisibility(View.VISIBLE);
			}
			showMineAvatar(true);//显示自己的头像
			if(radarView !=null)
				radarView.setScan(true);
		}
	}
	
	@Override
	public void refreshMineAvatar(){//刷新自己的头像
		// Reloads the own avatar only when it is hidden.
		if(this.mineAvatar.getVisibility()==View.GONE){
			showMineAvatar(true);
		}
	}
	
	private void showMineAvatar(boolean isShow){
		 if(isShow){//显示自己的头像
			// Shown only while presenter.hasAvatar is true; otherwise the view stays hidden.
			if(this.presenter.hasAvatar()){//当前用户头像已通过
				this.imageLoader.displayImage(presenter.getBigAvatarUrl(), mineAvatar, displayOptions);
				if(isShow){
					 mineAvatar.setVisibility(View.VISIBLE);
				 }
			}else{
				 mineAvatar.setVisibility(View.GONE);
			}
		 }else{
			 mineAvatar.setVisibility(View.GONE);
		 }
	}
	
	@Override
	public void onShake(int direction){
		// Scanning stays off until the slide's onAnimationEnd turns it back on; direction 3 slides
		// left, and any other value slides right.
		presenter.setScanEnabled(false);                                           //停止扫描
		this.appearAnimation.cancel();                                             //取消上浮动画
		if(direction==3){//摇动方向
			radarLayout.startAnimation(this.leftAnimation);
		}else{
			radarLayout.startAnimation(this.rightAnimation);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back closes an open detail panel and consumes the key; otherwise the key is left to the
		// caller.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
				if(this.userDetailLayout!=null&&userDetailLayout.getVisibility()==View.VISIBLE){
					this.setDetailVisible(false);
					result = true;
				}
			}
		}
		return result;
	}
	

}
