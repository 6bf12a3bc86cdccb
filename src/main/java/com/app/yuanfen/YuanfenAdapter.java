/*
 * Binds a paged list of two-profile rows supplied by YuanfenPresenter, with each user shown as an
 * avatar, text fields and a heart button for greeting. getView reuses a cached ViewHolder per row
 * view, fills both cells from the row's two users, and attaches a fresh star animation to each
 * heart through a GreetAnimHolder tag. Heart clicks come back to onClick, which asks the presenter
 * to greet, plays the star animation and marks the heart as greeted. Paging hooks from
 * PagedListAdapter are forwarded to the presenter's refresh and next-page requests.
 */
package com.app.yuanfen;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.ImageDisplayer;
import com.app.model.bean.UserGroupUIB;
import com.app.ui.ImageUtils;
import com.app.ui.PagedListAdapter;
import com.app.widget.CircleImageView;
import com.module.res.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YuanfenAdapter extends PagedListAdapter<UserGroupUIB> implements
		OnClickListener {

	private YuanfenPresenter presenter = null;
	private ImageDisplayer imageLoader = null;
	private Context context = null;


	/**
	 * Pixel sizes derived once from the screen width in computeSizes; only photoHeight is applied
	 * to row views.
	 */
	private int rowHeight = 0;
	private int photoHeight = 0;
	private float photoWidth = 0;
	private LayoutInflater inflater = null;
	private ViewHolder holder = null;

	private List<YuanfenVoiceBean> voiceList = new ArrayList<YuanfenVoiceBean>();

	private HashMap<String, Boolean> greetStates = new HashMap<String, Boolean>();

	private MediaPlayer mediaPlayer = new MediaPlayer();

	/**
	 * The ListView is handed to both the paging base class and the image loader's scroll listener,
	 * so the adapter must be built with the list it will serve.
	 */
	public YuanfenAdapter(Context context, YuanfenPresenter presenter,
			ListView listView) {
		super(listView);
		this.context = context;
		this.presenter = presenter;
		imageLoader = new ImageDisplayer(R.drawable.avatar_default);
		imageLoader.attachScrollListener(listView);
		computeSizes();
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Splits the screen width, less 30dp, into three columns and makes each photo 1.8 times as
	 * tall as it is wide. Example at 1080px wide and density 3: photoWidth = (1080 - 90.5) / 3 ≈
	 * 329.8, photoHeight = (int) 593.7 = 593, blockSpace = 15, rowHeight = 593 * 2 + 15 = 1201.
	 */
	private void computeSizes() {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int blockSpace = (int) dpToPx(context, 5);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		photoWidth = (dm.widthPixels - dpToPx(context, 30)) / 3;
		photoHeight = (int) (photoWidth * 1.8f);
		rowHeight = photoHeight * 2 + blockSpace;
	}

	/**
	 * Adds 0.5 so that callers casting to int round to the nearest pixel rather than truncating,
	 * e.g. 5dp at density 3 gives 15.5, cast to 15.
	 */
	private float dpToPx(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		float a = dpValue * scale + 0.5f;
		return a;
	}

	/**
	 * Groups are only filled after a successful response has set usersResponse, so getPer_page is
	 * read only when a response exists; with no groups the list is just redrawn.
	 */
	public void refreshData() {
		if (presenter.getGroups().size() > 0) {
			updateData(presenter.getGroups(), presenter.getUsersResponse().getPer_page() * 2);
		} else {
			notifyDataSetChanged();
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Android requires this value to lie in 0 to getViewTypeCount() - 1, so each row's getType
	 * must return 0, 1 or 2.
	 */
	@Override
	public int getItemViewType(int position) {
		return getItemAt(position).getType();
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final UserGroupUIB item = getItemAt(position);
		View view = convertView;
		// Inflation and view lookups happen only for a new row view; recycled views carry their
		// holder in the tag.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.yuanfen_list_item_111, parent, false);
			LayoutParams lp = view.getLayoutParams();
			// Forces every row to one photo height regardless of the layout's own height.
			lp.height = photoHeight;
			view.setLayoutParams(lp);
			holder.ageView1 = (TextView) view.findViewById(R.id.txt_yuanfen_age_1);
			holder.avatarView1 = (ImageView) view.findViewById(R.id.img_yuanfen_avatar_1);
			holder.heartView1 = (ImageView) view.findViewById(R.id.img_yuanfen_heart_1);
			holder.starView1 = (ImageView) view.findViewById(R.id.img_star_anim_1);
			holder.ageView2 = (TextView) view.findViewById(R.id.txt_yuanfen_age_2);
			holder.avatarView2 = (ImageView) view.findViewById(R.id.img_yuanfen_avatar_2);
			holder.heartView2 = (ImageView) view.findViewById(R.id.img_yuanfen_heart_2);
			holder.starView2 = (ImageView) view.findViewById(R.id.img_star_anim_2);

			holder.ageView1 = (TextView) view.findViewById(R.id.txtView_age1);
			holder.nameView1 = (TextView) view.findViewById(R.id.txtView_name1);
			holder.placeView1 = (TextView) view.findViewById(R.id.txtView_place1);
			holder.heightView1 = (TextView) view.findViewById(R.id.txtView_height1);

			holder.ageView2 = (TextView) view.findViewById(R.id.txtView_age2);
			holder.nameView2 = (TextView) view.findViewById(R.id.txtView_name2);
			holder.placeView2 = (TextView) view.findViewById(R.id.txtView_place2);
			holder.heightView2 = (TextView) view.findViewById(R.id.txtView_height2);

			holder.marriageView1 = (TextView) view.findViewById(R.id.txtView_marriage1);
			holder.marriageView2 = (TextView) view.findViewById(R.id.txtView_marriage2);

			view.setTag(holder);

			ImageUtils.prepareImageView(holder.avatarView1);
			ImageUtils.prepareImageView(holder.avatarView2);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		((View) holder.avatarView2.getParent()).setVisibility(
				item.getThrees()[1].getUid() == null ? View.INVISIBLE : View.VISIBLE); // 单数时的空位

		if (holder.avatarView1 instanceof CircleImageView) {
			((CircleImageView) holder.avatarView1).setCornerRadius(10, 10);
			((CircleImageView) holder.avatarView2).setCornerRadius(10, 10);
		}

		if (holder.ageView1 != null) {
			holder.ageView1.setText(item.getThrees()[0].getAge() + "岁");
		}

		if (holder.ageView2 != null) {
			holder.ageView2.setText(item.getThrees()[1].getAge() + "岁");
		}

		if (holder.heightView1 != null) {
			holder.heightView1.setText(item.getThrees()[0].getHeight() + "cm");
		}

		if (holder.heightView2 != null) {
			holder.heightView2.setText(item.getThrees()[1].getHeight() + "cm");
		}

		if (holder.nameView1 != null) {
			holder.nameView1.setText(item.getThrees()[0].getNickname());
		}

		if (holder.nameView2 != null) {
			holder.nameView2.setText(item.getThrees()[1].getNickname());
		}

		if (holder.marriageView1 != null) {
			holder.marriageView1.setText(item.getThrees()[0].getMarriage());
		}

		if (holder.marriageView2 != null) {
			holder.marriageView2.setText(item.getThrees()[1].getMarriage());
		}

		if (holder.placeView1 != null) {
			holder.placeView1.setText(item.getThrees()[0].getProvince());
		}

		if (holder.placeView2 != null) {
			holder.placeView2.setText(item.getThrees()[1].getProvince());
		}

		// The avatar URL is stored as the view's tag alongside the image load for the same URL.
		holder.avatarView1.setTag(item.getThrees()[0].getSmall_avatar());
		holder.avatarView2.setTag(item.getThrees()[1].getSmall_avatar());

		imageLoader.displayImage(item.getThrees()[0].getSmall_avatar(), holder.avatarView1);
		imageLoader.displayImage(item.getThrees()[1].getSmall_avatar(), holder.avatarView2);

		// Each bind installs new listeners capturing this row's item, so a recycled view opens the
		// profile of the user it now shows.
		holder.avatarView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				presenter.openProfile(item.getThrees()[0].getUid());
			}
		});

		holder.avatarView2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				presenter.openProfile(item.getThrees()[1].getUid());
			}
		});

		holder.heartView1.setOnClickListener(this);
		holder.heartView2.setOnClickListener(this);

		// Each heart gets its own AnimationSet because GreetAnimHolder sets a listener on the set,
		// and a shared set would keep only the last listener. The star moves 50px left and 300px
		// up while fading from opaque to clear and growing to three times its size over one
		// second.
		AnimationSet set = new AnimationSet(false);
		moveAnim = new TranslateAnimation(0, -50, 0, -300);
		alphaAnim = new AlphaAnimation(1f, 0.0f);
		scaleAnim = new ScaleAnimation(1.0f, 3.0f, 1.0f, 3.0f);
		set.addAnimation(alphaAnim);
		set.addAnimation(scaleAnim);
		set.addAnimation(moveAnim);
		set.setDuration(1000);

		holder.heartView1.setTag(new GreetAnimHolder(holder.starView1, item.getThrees()[0].getUid(), set));

		AnimationSet set1 = new AnimationSet(false);
		moveAnim = new TranslateAnimation(0, -50, 0, -300);
		alphaAnim = new AlphaAnimation(1f, 0.0f);
		scaleAnim = new ScaleAnimation(1.0f, 3.0f, 1.0f, 3.0f);
		set1.addAnimation(alphaAnim);
		set1.addAnimation(scaleAnim);
		set1.addAnimation(moveAnim);
		set1.setDuration(1000);

		holder.heartView2.setTag(new GreetAnimHolder(holder.starView2,
				item.getThrees()[1].getUid(), set1));

		// Heart state is read from the presenter on every bind, so a recycled heart never keeps
		// the previous user's greeted look.
		setGreetState(holder.heartView1,
				presenter.isGreeted(item.getThrees()[0].getUid()));

		setGreetState(holder.heartView2,
				presenter.isGreeted(item.getThrees()[1].getUid()));

		return view;
	}

	@Override
	public void onClick(View v) {
		Object obj = v.getTag();
		if (v.getId() == R.id.img_yuanfen_heart_1
				|| v.getId() == R.id.img_yuanfen_heart_2) {
			// The tag is the GreetAnimHolder set in getView, carrying the user id and the star
			// view for this cell.
			GreetAnimHolder gh = (GreetAnimHolder) obj;

			String uid = gh.uid;
			ImageView imgGreet = (ImageView) v;
			presenter.greet(uid, imgGreet);
			// 设置打招呼动画
			gh.animView.setVisibility(View.VISIBLE);
			gh.animView.startAnimation(gh.animSet);
			
			// The heart turns red and disabled right away, before the greet reply arrives, which
			// blocks a second click for the same user.
			setGreetState(imgGreet, true);
		} else 	if (v.getId() == R.id.img_yuanfen_avatar_1
				|| v.getId() == R.id.img_yuanfen_avatar_2) {
			presenter.openProfile(obj.toString());
		}
	}

	private TranslateAnimation moveAnim;

	private AlphaAnimation alphaAnim;

	private ScaleAnimation scaleAnim;

	/**
	 * Greeted users get a red, disabled heart; others a grey, enabled one. The click listener is
	 * set again here as well.
	 */
	private void setGreetState(ImageView image, boolean isGreet) {
		if (isGreet) {
			image.setImageResource(R.drawable.heart_red);
			image.setEnabled(false);
		} else {
			image.setImageResource(R.drawable.heart_gry);
			image.setEnabled(true);
		}
		image.setOnClickListener(this);
	}

	private class ViewHolder {
		TextView ageView1;
		TextView nameView1;
		TextView placeView1;
		TextView heightView1;
		TextView marriageView1;
		ImageView avatarView1;
		ImageView heartView1;
		ImageView starView1;

		TextView ageView2;
		TextView nameView2;
		TextView placeView2;
		TextView heightView2;
		TextView marriageView2;
		ImageView avatarView2;
		ImageView heartView2;
		ImageView starView2;
	}

	/**
	 * Invoked by the paging base class: a refresh start reloads from the first page, and reaching
	 * the end asks for the next page.
	 */
	@Override
	protected void onRefreshStart() {
		presenter.refresh();
	}

	@Override
	protected void onRefreshEnd() {
		presenter.loadNextPage();
	}
	
	/**
	 * Tag object tying a heart to the star view it animates, the user to greet and that heart's
	 * animation set.
	 */
	private class GreetAnimHolder {
		ImageView animView;
		String uid;
		AnimationSet animSet;
		public GreetAnimHolder(ImageView view,String uid,AnimationSet animset){
			this.animView = view;
			this.uid = uid;
			this.animSet = animset;
			
			this.animSet.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation paramAnimation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation paramAnimation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation paramAnimation) {
					// The star is shown at click time and hidden again once the set finishes, so
					// it does not linger after fading.
					animView.setVisibility(View.GONE);
				}
			});
		}
	}
}
