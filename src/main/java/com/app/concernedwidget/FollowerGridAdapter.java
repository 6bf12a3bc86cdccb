/*
 * Grid of follower avatars read directly from a ConcernedPresenter; a tap opens the follower when
 * the user may view followers, and shows the VIP dialog otherwise.
 */
package com.app.concernedwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.app.activity.base.ImageDisplayer;
import com.app.model.protocol.bean.FollowerB;
import com.app.ui.ImageUtils;
import com.app.widget.CircleImageView;
import com.widgets.concerned.ConcernedResources;

/**
 * 关注TA适配器
 */
public class FollowerGridAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * 上下文
	 */
	private Context context;

	private ImageDisplayer imageDisplayer;

	/**
	 * Holds only the follower of the most recently bound cell; clicks read the view tag instead.
	 */
	private FollowerB follower;

	private ConcernedPresenter presenter;

	public FollowerGridAdapter(Context context,ConcernedPresenter presenter) {
		this.context = context;
		this.presenter = presenter;
		imageDisplayer = new ImageDisplayer(0);
	}

	@Override
	public int getCount() {
		// With access every follower is counted; without it the count is capped at 5, e.g. 8
		// followers give 5 cells and 3 give 3.
		return presenter.canViewFollowMe() ? presenter.getFollowerCount()
				: (presenter.getFollowerCount() <= 5 ? presenter
						.getFollowerCount() : 5);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new layout is inflated for every cell, and convertView is not reused.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
				.inflate(ConcernedResources.LayoutRes.follower_item, null);

		follower = presenter.getFollower(position);
		CircleImageView imgViewFollower = (CircleImageView) layout
				.findViewById(ConcernedResources.IdRes.imgview_follower);
		imgViewFollower.setBorder(5, 5);
		ImageUtils.initImageView(imgViewFollower);
		// The uid is stored in the view tag and read back in onClick.
		imgViewFollower.setTag(follower.getUid());
		imgViewFollower.setOnClickListener(this);
		imageDisplayer.displayImage(follower.getBig_avatar(),
				imgViewFollower);
		return layout;
	}

	@Override
	public void onClick(View v) {
		if (presenter.canViewFollowMe()) {
			String uid = (String) v.getTag();
			presenter.followUser(uid);
		} else {
			presenter.showVipDialog();
		}
	}

}
