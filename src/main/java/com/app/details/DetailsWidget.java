/*
 * Shows one user's profile and passes the user's actions to a UserDetailPresenter, serving as the
 * UserDetailView that the presenter calls back. The base widget drives setup: initView binds views
 * and builds the "more" popup, addListeners sends most taps to onClick, and loadData asks the
 * presenter for details. When data arrives, showUserDetail fills the header, the album pager with
 * its dot indicators, the detail and requirement lists and the contact fields. Loading states,
 * messages, navigation and action results are forwarded to the DetailView host set by
 * setWidgetView, so that host must be set before any of these callbacks run.
 */
package com.app.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageDisplayer;
import com.app.model.entity.IndexedUser;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.resource.R;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.widget.CircleImageView;
import com.app.widget.DialogHelper;
import com.app.widget.NoScrollListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class DetailsWidget extends BaseWidget implements OnClickListener, UserDetailView {
	private NoScrollListView detailsList, zyList;
	private ViewPager photoPager;
	private LinearLayout popupLayout, roundIndicatorLayout;
	private View topBgLayout;
	private Button moreButton, popupBlackButton, popupReportButton;
	private PopupWindow popupWindow;
	private ViewPagerAdapter photoAdapter;
	private ImageView topGlassView, roundIndicators[];
	/**
	 * Read once in initView; showUserDetail and the fill methods use their own parameter, not this
	 * field.
	 */
	UserDetailP user;
	/**
	 * Album list of the user shown last; its size sets how many dot indicators are built.
	 */
	List<AlbumPhotoB> albums;
	private TextView ageView, weightView, heightView, nameView, placeView, vipView;
	/**
	 * Treats each img source as a decimal resource id, so a non-numeric source throws
	 * NumberFormatException from parseInt; the bounds are set to the drawable's intrinsic size so
	 * it is drawn at natural size.
	 */
	Html.ImageGetter imageGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			Drawable drawable = null;
			int rId = Integer.parseInt(source);
			drawable = getContext().getResources().getDrawable(rId);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			return drawable;
		}
	};

	/**
	 * Created lazily in getPresenter; initView, loadData and every click path dereference it, so
	 * getPresenter must have run before any of them.
	 */
	private UserDetailPresenter presenter = null;
	/**
	 * Created together with the presenter, with the default avatar as its placeholder; it stays
	 * null until getPresenter runs.
	 */
	private ImageDisplayer avatarLoader = null;
	/**
	 * Host view set by setWidgetView; every show, open and finish callback below delegates to it.
	 */
	private DetailView iView = null;

	private Button nextButton = null, greetButton = null, followButton = null, chatButton = null, giftButton = null, backButton = null;

	/**
	 * A second set of action buttons that mirrors the first: setGreetState and setFollowState
	 * update both sets together, and onClick handles each pair the same way.
	 */
	private android.widget.Button ringNextButton = null, ringButton = null, loveButton = null, sendGiftButton = null;

	private Button blackButton = null, reportButton = null;
	private CircleImageView avatarImage = null;
	private TextView moLogView = null;
	private ListView listView = null;
	private TextView qqView = null, phoneView = null;
	private View contactLayout = null;

	private ScrollView scrollView = null;

	public DetailsWidget(Context context) {
		super(context);
	}

	public DetailsWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailsWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.details_widget);
		// Requires the presenter to exist already, because initView never calls getPresenter
		// itself.
		user = presenter.getUserDetail();

		/* next, greet, black, report buttons */

		nextButton = (Button) findViewById(R.id.btn_detail_next);

		greetButton = (Button) findViewById(R.id.btn_detail_greet);
		backButton = (Button) findViewById(R.id.btn_detail_back);

		followButton = (Button) findViewById(R.id.btn_detail_follow);

		blackButton = (Button) findViewById(R.id.btn_details_black);
		reportButton = (Button) findViewById(R.id.btn_details_report);

		/* top background image */
		topGlassView = (ImageView) findViewById(R.id.iv_top_glass);
		/* photos */
		photoPager = (ViewPager) findViewById(R.id.vp_photo_page);

		/* age */
		ageView = (TextView) findViewById(R.id.details_age);
		/* weight */
		weightView = (TextView) findViewById(R.id.details_weight);
		/* height */
		heightView = (TextView) findViewById(R.id.details_height);

		/* still buy gift */
		giftButton = (Button) findViewById(R.id.btn_still_gift);
		// Registered here rather than in addListeners; the tap does nothing until the presenter
		// has loaded a detail object.
		giftButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (presenter.getUserDetail() != null) {
					openGift(presenter.getUserDetail().getUid());
				}
			}
		});

		/* monologue */
		moLogView = (TextView) findViewById(R.id.txt_molog);

		/* contact */
		qqView = (TextView) findViewById(R.id.txt_details_contact_qq);
		phoneView = (TextView) findViewById(R.id.txt_details_contact_phone);
		contactLayout = findViewById(R.id.layout_details_contact);

		/* outmost view */
		scrollView = (ScrollView) findViewById(R.id.scrollview_details);
		scrollView.smoothScrollTo(0, 10);

		// round indicator, topbg layout
		roundIndicatorLayout = (LinearLayout) findViewById(R.id.layout_round_bg);
		topBgLayout = findViewById(R.id.layout_top_bg);

		/* headimage */
		avatarImage = (CircleImageView) findViewById(R.id.civ_avatar);
		avatarImage.setBorder(Color.WHITE, 4);
		/* nickname */
		nameView = (TextView) findViewById(R.id.txt_name);
		/* place */
		placeView = (TextView) findViewById(R.id.txt_place);
		/* online or offline */
		vipView = (TextView) findViewById(R.id.txt_search_vip);

		ringNextButton = (Button) findViewById(R.id.btn_details_next);

		ringButton = (Button) findViewById(R.id.btn_details_ring);

		loveButton = (Button) findViewById(R.id.btn_details_love);

		sendGiftButton = (Button) findViewById(R.id.btn_gift);

		chatButton = (Button) findViewById(R.id.btn_details_chat);

		detailsList = (NoScrollListView) findViewById(R.id.lstView_details);

		zyList = (NoScrollListView) findViewById(R.id.lstView_details_zy);

		moreButton = (Button) findViewById(R.id.btn_details_more);

		/*
		 * load popupwindow
		 */
		// 將該佈局文件轉化成view
		View popView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.popupwindow_even_more, null);
		// 創建一個窗口對象
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 設置彈出和退出的動畫
		popupWindow.setAnimationStyle(R.style.PopAnimStyle);
		// 將窗口外部觸摸屏蔽
		popupWindow.setOutsideTouchable(false);

		popupLayout = (LinearLayout) popView.findViewById(R.id.layout_popupWindow);
		popupBlackButton = (Button) popView.findViewById(R.id.btn_userdetails_black);
		popupReportButton = (Button) popView.findViewById(R.id.btn_userdetails_report);
		Button button_cancel = (Button) popView.findViewById(R.id.button_cancel);
		button_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// Unlike the in-page black button, this path leaves blackButton's label and enabled state
		// unchanged and relies on the presenter's result callbacks.
		popupBlackButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				presenter.addToBlacklist();
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
		popupReportButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				presenter.openReport();
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
	}

	@Override
	public void setWidgetView(BaseView iview) {
		iView = (DetailView) iview;
	}

	@Override
	protected void loadData() {
		// With no parameter form, nothing is requested and the screen stays in its initial state.
		UserStatus form = getParamForm();
		if (form != null) {
			// A true status hides both "next" buttons, so there is no way to step to another user
			// from this screen.
			if (form.isStatus()) {
				nextButton.setVisibility(View.GONE);
				ringNextButton.setVisibility(View.GONE);
			}
			presenter.loadDetail();
		}
	}

	@Override
	protected void addListeners() {
		nextButton.setOnClickListener(this);
		greetButton.setOnClickListener(this);
		followButton.setOnClickListener(this);
		blackButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// These two listeners are set here unconditionally, but showUserDetail later removes or
		// restores them depending on the user's VIP rights.
		vipView.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);

		ringNextButton.setOnClickListener(this);
		ringButton.setOnClickListener(this);
		loveButton.setOnClickListener(this);
		sendGiftButton.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id through one if/else chain. Greet and follow change their button
		// state right away, before any server reply; a failed greet is rolled back in
		// showGreetFailure, but a failed follow or blacklist is not rolled back.
		if (v.getId() == R.id.btn_detail_next) // next
			presenter.nextUser();
		else if (v.getId() == R.id.btn_detail_greet) { // greet
			presenter.sendGreet();
			setGreetState(true);
		} else if (v.getId() == R.id.btn_detail_follow) { // follow
			presenter.addFavorite();
			setFollowState(true);
		} else if (v.getId() == R.id.btn_details_black) { // black
			presenter.addToBlacklist();
			setBlackState(true);

		} else if (v.getId() == R.id.btn_details_report) { // report
			presenter.openReport();
		}

		else if (v.getId() == R.id.btn_detail_back) { // back
			iView.finish();
		} else if (v.getId() == R.id.layout_details_contact) { // contact
			// buy vip
			DialogHelper.getInstance().showPurchaseVipDialogWithMessage(getContext(),
					R.string.nearby_pay_online_details);
		} else if (v.getId() == R.id.txt_search_vip) { // online or offline
			if (!presenter.isCanViewOnline()) {
				// buy vip
				DialogHelper.getInstance().showPurchaseVipDialogWithMessage(getContext(),
						R.string.nearby_pay_online_details);
			}
		}

		else if (v.getId() == R.id.btn_details_next) // next
			presenter.nextUser();
		else if (v.getId() == R.id.btn_details_ring) { // ring
			presenter.sendGreet();
			setGreetState(true);
		} else if (v.getId() == R.id.btn_details_love) { // love
			presenter.addFavorite();
			setFollowState(true);
		} else if (v.getId() == R.id.btn_gift) { // gift
			if (presenter.getUserDetail() != null)
				openGift(presenter.getUserDetail().getUid());
		} else if (v.getId() == R.id.btn_details_chat) // conversation
			presenter.startConversation();
		else if (v.getId() == R.id.btn_details_more) { // more
			// Returns early so that the dismissPopup call below does not close the popup this tap
			// just opened.
			showPopup();
			return;
		}
		// Any tap other than "more" closes the popup if it is showing, including taps on ids not
		// matched above.
		dismissPopup();
	}

	/**
	 * dismiss more operation popwindow
	 */
	public void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * show more operation popwindow
	 */
	public void showPopup() {
		// Acts as a toggle: a second tap on "more" closes the popup.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			View v = findViewById(R.id.include_bottom);
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			// Measures with UNSPECIFIED specs so the content height is known before the popup is
			// shown for the first time.
			popupWindow.getContentView().measure(0, 0);
			int height = popupWindow.getContentView().getMeasuredHeight();
			// Places the popup's bottom 4 px above the top of the bottom bar; for example, a bar
			// at screen y 1700 and a 300 px popup give y = 1700 - 300 - 4 = 1396.
			popupWindow.showAtLocation(v, Gravity.TOP, 0, location[1] - height - 4);
		}
	}

	@Override
	public BasePresenter getPresenter() {
		// The presenter and the avatar loader are created on the first call only, so later calls
		// return the same presenter.
		if (presenter == null) {
			presenter = new UserDetailPresenter(this);
			avatarLoader = new ImageDisplayer(R.drawable.avatar_default);
		}
		return presenter;
	}

	@Override
	public void showLoading() {
		iView.showLoading();
	}

	@Override
	public void showContent() {
		iView.showContent();
	}

	@Override
	public void showEmpty() {
		iView.showEmpty();
	}

	@Override
	public void showReportScreen(String uid) {
		iView.showReportScreen(uid);
	}

	@Override
	public void showUserDetail(UserDetailP user) {
		/* populate all user specific views */

		roundIndicatorLayout.removeAllViewsInLayout();
		/* favorite */
		if (presenter.isFavorite(user.getUid())) {
			setGreetState(true);
		} else {
			setGreetState(false);
		}

		/* check if can view online status */
		if (presenter.isCanViewOnline()) {
			vipView.setOnClickListener(null);
			contactLayout.setOnClickListener(null);
		} else {
			vipView.setOnClickListener(this);
			contactLayout.setOnClickListener(this);
		}
		// The follow and blacklist buttons reflect the flags in the loaded payload.
		setFollowState(user.isFollowed());
		setBlackState(user.isBlock());
		fillUserInfo(user);
		fillAlbums(user);
		fillDetailList(user);
		fillContact(user);
		fillRequirements(user);

		// scroll top
		scrollView.scrollTo(0, 0);
	}

	private void fillUserInfo(UserDetailP user) {
		StringBuffer sb = new StringBuffer();
		sb.append("<big><font color='#535353'>");
		sb.append(user.getNickname());
		sb.append("</font></big>");
		sb.append("  ");

		// load monologue text
		moLogView.setText(user.getMonologue());

		/* age */
		ageView.setText(String.valueOf(user.getAge()) + getString(R.string.details_widget_age));
		/* height */
		heightView.setText(String.valueOf(user.getHeight()) + "cm");
		/* weight */
		weightView.setText(String.valueOf(user.getWeight()) + "kg");

		/* place */
		placeView.setText(user.getProvince());

		/* nickname */
		nameView.setText(user.getNickname());

		/* fill avatar */
		avatarLoader.displayImage(user.getAvatar(), avatarImage);

		// can message
		if (user.isCan_message()) {
			// Exactly one of ring and chat is visible: chat when messaging is allowed, ring
			// (greet) otherwise.
			ringButton.setVisibility(View.GONE);
			chatButton.setVisibility(View.VISIBLE);
		} else {
			ringButton.setVisibility(View.VISIBLE);
			chatButton.setVisibility(View.GONE);
		}

		/* online or offline status */
		if (presenter.isCanViewOnline()) {
			vipView.setText(user.isOnline_status() == 1 ? R.string.details_widget_user_online
					: R.string.details_widget_user_offline);
		}
	}

	/*
	 * fill self details list
	 */
	private void fillDetailList(UserDetailP user) {
		// The slots must stay in the same order as the labels in R.array.details_item, which the
		// adapter pairs by index; slot 0 is left empty.
		final String spd[] = new String[13];// 定义一个字符串数组
		// 在数组中存放信息
		spd[0] = "";
		spd[1] = "<font color='#535353'>" + user.getConstellation() + "</font>";
		spd[2] = "<font color='#535353'>" + user.getProvince() + "</font>";
		spd[3] = "<font color='#535353'>" + user.getBlood_type() + "</font>";
		spd[4] = "<font color='#535353'>" + user.getOccupation() + "</font>";
		spd[5] = "<font color='#535353'>" + user.getIncome() + "</font>";
		spd[6] = "<font color='#535353'>" + user.getEducation() + "</font>";
		spd[7] = "<font color='#535353'>" + user.getHouse() + "</font>";
		spd[8] = "<font color='#535353'>" + user.getWill_child() + "</font>";
		// Comma lists are shortened to at most three items to keep rows short.
		spd[9] = "<font color='#535353'>" + abbreviateList(user.getPersonalities()) + "</font>";
		spd[10] = "<font color='#535353'>" + abbreviateList(user.getInterests()) + "</font>";
		spd[11] = "<font color='#535353'>" + user.getWill_long_distance() + "</font>";
		spd[12] = "<font color='#535353'>" + user.getLove_type() + "</font>";
		UserDetailAdapter adapter = new UserDetailAdapter(getContext(), spd, user, getContext().getResources()
				.getStringArray(R.array.details_item));
		detailsList.setAdapter(adapter);
	}

	// abbreviate personalities and interests
	private String abbreviateList(String param) {
		// Null or empty input gives "". Input with three or fewer items is returned unchanged.
		// Longer input is cut, for example "a,b,c,d,e" becomes "a,b,c...".
		if (TextUtils.isEmpty(param)) {
			param = "";
		} else {
			String[] strArr = param.split(",");
			if (strArr.length > 3) {
				// abbreviate
				param = strArr[0] + "," + strArr[1] + "," + strArr[2] + "...";
			}
		}
		return param;
	}

	/**
	 * fill user qq and phone
	 */
	private void fillContact(UserDetailP user) {
		StringBuffer sb = new StringBuffer();
		// Mutates the passed user. When the viewer may see contacts, blank fields become the
		// "secret" placeholder; when they may not, non-empty fields become the "hidden"
		// placeholder and blank ones stay blank. Later reads of this object see the placeholders.
		if (presenter.isCanViewContact()) {
			if (TextUtils.isEmpty(user.getQq())) {
				user.setQq(getString(R.string.details_widget_user_secret));
			}
			if (TextUtils.isEmpty(user.getMobile())) {
				user.setMobile(getString(R.string.details_widget_user_secret));
			}
		} else {
			if (!TextUtils.isEmpty(user.getQq())) {
				user.setQq(getString(R.string.details_widget_user_hidden));
			}
			if (!TextUtils.isEmpty(user.getMobile())) {
				user.setMobile(getString(R.string.details_widget_user_hidden));
			}
		}
		sb.append(user.getQq());
		// Parsed as HTML, so any markup in the values or placeholders is rendered rather than
		// shown literally.
		Spanned spdHtml = Html.fromHtml(sb.toString());
		qqView.setText(spdHtml);
		sb.setLength(0);
		sb.append(user.getMobile());
		spdHtml = Html.fromHtml(sb.toString());
		phoneView.setText(spdHtml);

		// scroll top
		scrollView.scrollTo(0, 0);
	}

	/*
	 * fill my requirements list
	 */
	private void fillRequirements(UserDetailP user) {
		final String spzy[] = new String[5];
		// Each range is joined with "-"; for example, a minimum of 160 and a maximum of 175 gives
		// "160-175". Null parts appear as "null".
		spzy[0] = user.getRe_province() + "-" + user.getRe_city();
		spzy[1] = user.getRe_min_height() + "-" + user.getRe_max_height();
		spzy[2] = user.getRe_income();
		spzy[3] = user.getRe_min_age() + "-" + user.getRe_max_age();
		spzy[4] = user.getRe_education();
		// The five entries must match the order of the labels in R.array.details_zy.
		DetailPairAdapter adapter = new DetailPairAdapter(getContext(), spzy, getContext().getResources().getStringArray(R.array.details_zy));
		zyList.setAdapter(adapter);
	}

	/**
	 * fill user albums
	 */
	private void fillAlbums(final UserDetailP user) {
		// The branch depends on the total count, while the pager and the dots both use the albums
		// list.
		if (user.getTotal_albums() > 0) {
			topGlassView.setVisibility(View.GONE);
			photoPager.setVisibility(View.VISIBLE);
			roundIndicatorLayout.setVisibility(View.VISIBLE);
			photoAdapter = new ViewPagerAdapter(getContext(), presenter, user.getAlbums());
			photoPager.setAdapter(photoAdapter);

			// 輪播圓點
			albums = user.getAlbums();
			roundIndicators = new ImageView[albums.size()];
			for (int i = 0; i < roundIndicators.length; i++) {
				ImageView img = new ImageView(getContext());
				// Each dot is 30x30 px with 5 px of horizontal padding.
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(30, 30);
				img.setLayoutParams(layoutParams);
				img.setPadding(5, 0, 5, 0);
				roundIndicators[i] = img;
				// Dot 0 gets the selected image only once a second dot exists, so with a single
				// album no dot image is set.
				if (i != 0) {
					roundIndicators[0].setImageResource(R.drawable.details_round_s);
					roundIndicators[i].setImageResource(R.drawable.details_round);

				}
				roundIndicatorLayout.addView(img);
			}

			// Keeps the dots in step with swipes; it only handles page selection.
			photoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					for (int i = 0; i < roundIndicators.length; i++) {
						// Marks every dot as selected and then resets all but the current one, so
						// only the dot at position ends up with details_round_s.
						roundIndicators[i].setImageResource(R.drawable.details_round_s);

						if (position != i) {
							roundIndicators[i].setImageResource(R.drawable.details_round);

						}
					}

				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int position) {

				}
			});
		} else {
			// With no albums, a fixed background image replaces the pager and the dots.
			topGlassView.setVisibility(View.VISIBLE);
			roundIndicatorLayout.setVisibility(View.GONE);
			// set default bg image
			topGlassView.setImageResource(R.drawable.details_top_bg);
			photoPager.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps the greet and ring buttons in step; once greeted, both are disabled so the greeting
	 * cannot be sent again.
	 */
	private void setGreetState(boolean isGreet) {
		if (isGreet) {
			greetButton.setText(R.string.details_widget_greeted);
			greetButton.setEnabled(false);

			// ringButton
			ringButton.setText(R.string.details_widget_greeted);
			ringButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.greet_fource, 0, 0);
			ringButton.setTextColor(getContext().getResources().getColor(R.color.mainColor));
			ringButton.setEnabled(false);
		} else {
			greetButton.setText(R.string.details_widget_greet);
			greetButton.setEnabled(true);

			// ringButton
			ringButton.setText(R.string.details_widget_greet);
			ringButton.setEnabled(true);
			ringButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.greet_yet, 0, 0);
			ringButton.setTextColor(getContext().getResources().getColor(R.color.btn_red_text_color));
		}
	}

	/**
	 * Keeps the follow and love buttons in step; once followed, both are disabled.
	 */
	private void setFollowState(boolean isFollow) {
		if (isFollow) {
			followButton.setText(R.string.details_widget_followed);
			followButton.setEnabled(false);

			loveButton.setText(R.string.details_widget_followed);
			loveButton.setTextColor(getContext().getResources().getColor(R.color.mainColor));
			loveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.like_fource, 0, 0);
			loveButton.setEnabled(false);
		} else {
			followButton.setText(R.string.details_widget_follow);
			followButton.setEnabled(true);

			// loveButton
			loveButton.setText(R.string.details_widget_follow);
			loveButton.setEnabled(true);
			loveButton.setTextColor(getContext().getResources().getColor(R.color.btn_red_text_color));
			loveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.like_yet, 0, 0);
		}
	}

	/**
	 * Only the in-page button is updated here; the popup's black button is not changed.
	 */
	private void setBlackState(boolean isBlack) {
		if (isBlack) {
			blackButton.setText("已加黑");
			blackButton.setEnabled(false);
		} else {
			blackButton.setText("加黑");
			blackButton.setEnabled(true);
		}
	}

	@Override
	public void showMessage2(String msg) {
		iView.showMessage2(msg);
	}

	@Override
	public void openAlbumForm(IndexedUser form) {
		iView.openAlbumForm(form);
	}

	@Override
	public void showGreetSuccess(String msg) {
		iView.showGreetSuccess(msg);
	}

	@Override
	public void showGreetFailure(String msg) {
		iView.showGreetFailure(msg);
		// Restores the greet buttons only when the current user is not a favorite, matching how
		// showUserDetail derives the greet state.
		if (!presenter.isCurrentUserFavorite()) {
			setGreetState(false);
		}
	}

	@Override
	public void showFavoriteSuccess(String msg) {
		iView.showFavoriteSuccess(msg);
	}

	@Override
	public void showFavoriteFailure(String msg) {
		iView.showFavoriteFailure(msg);
	}

	@Override
	public void showBlacklistSuccess(String msg) {
		iView.showBlacklistSuccess(msg);
	}

	@Override
	public void showBlacklistFailure(String msg) {
		iView.showBlacklistFailure(msg);
	}

	@Override
	public void hideLoading() {
		// Scrolls to the top before handing off to the host, so newly loaded content is shown from
		// its start.
		scrollView.scrollTo(0, 0);
		iView.hideLoading();
	}

	@Override
	public UserStatus getParamForm() {
		return iView.getParamForm();
	}

	@Override
	public void finish() {
		iView.finish();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A new intent reloads details through the existing presenter, and showUserDetail then
		// replaces all the fields.
		presenter.loadDetail();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void openGift(String uid) {
		// Logs an analytics event before the host opens the gift screen, so both the gift button
		// and the still-gift button are counted.
		MobclickAgent.onEvent(getContext(), "10021");
		iView.openGift(uid);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the page and dot views when the widget is destroyed.
		photoPager.removeAllViews();
		roundIndicatorLayout.removeAllViews();
	}
}
