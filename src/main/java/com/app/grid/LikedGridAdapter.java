/*
 * Shows the FollowerB users of LikedPresenter's page as a paged grid of rounded avatars. It reuses
 * the like-me cell layout but leaves its lock icon alone. refreshList copies the page into the
 * base adapter, and the refresh and load-more hooks call back into the presenter. Tapping an
 * avatar always sends a like to that avatar's uid, with no permission check.
 */
package com.app.grid;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.activity.base.ImageDisplayer;
import com.app.likedwidget.LikedPresenter;
import com.app.model.protocol.bean.FollowerB;
import com.app.resource.AppResourceIds;
import com.app.ui.ImageUtils;

/**
 * The adapter for Grid view
 *
 */
public class LikedGridAdapter extends PagedGridAdapter<FollowerB> implements android.view.View.OnClickListener{
	private ImageDisplayer avatarLoader;
	private Context context;
	private LikedPresenter presenter;
	
	public LikedGridAdapter(Context context, LikedPresenter presenter, GridView v) {
		super(v);
		this.context=context;
		this.presenter=presenter;
		this.avatarLoader=new ImageDisplayer(AppResourceIds.DrawableIds.avatar_default);
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		FollowerB visitorB=getItemAt(position);
		// A fresh holder is made on every call. When a view is reused, it is replaced by the
		// holder cached in that view's tag.
		AvatarHolder holder=new AvatarHolder();
		if (converView == null) {
			converView = View.inflate(context, AppResourceIds.LayoutIds.widget_likeme_item, null);
			holder.avatar=(ImageView) converView.findViewById(AppResourceIds.IdIds.civ_item_avatar);
			converView.setTag(holder);
		}else{
			holder=(AvatarHolder)converView.getTag();
		}
        Display ds = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Uses the same sizing as the other grids: 28% of display height, from an Activity
        // context.
        int Height = (int)(ds.getHeight()*0.28);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.avatar.getLayoutParams();
        lp.height = Height;
        holder.avatar.setLayoutParams(lp);
		
		holder.avatar.setTag(visitorB.getUid());
		holder.avatar.setOnClickListener(this);
		ImageUtils.applyAvatarStyle(holder.avatar);
		// The default avatar is set first, so a reused cell does not keep the previous user's
		// picture while the rounded image (radius 15) loads.
		holder.avatar.setImageResource(AppResourceIds.DrawableIds.avatar_default);
		avatarLoader.displayRoundedImage(visitorB.getSmall_avatar(), holder.avatar, 15, null);
		return converView;
	}
	
	public void refreshList() {
		// A non-empty page is merged using its total entries as the cache limit. Otherwise the
		// grid is emptied and redrawn.
		if (presenter.getPage().getList().size()>0) {
			addItems(presenter.getPage().getList(), presenter.getPage().getTotal_entries());
		}else {
			clearItems();
			notifyDataSetChanged();
		}
	}
	
	private class AvatarHolder{
		ImageView avatar;
	}

	@Override
	protected void onRefresh() {
		presenter.reload();
	}

	@Override
	protected void onLoadMore() {
		presenter.loadNextPage();
	}
	
	@Override
	public void onClick(View arg0) {
		presenter.sendLike(arg0.getTag().toString());
	}
}
