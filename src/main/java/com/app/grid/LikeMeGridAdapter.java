/*
 * Shows the FollowerB users of LikeMePresenter's page as a paged avatar grid. refreshList copies
 * that page into the base adapter, and the refresh and load-more hooks hand control back to the
 * presenter. canViewLikeMe decides whether each cell shows a lock icon. It also decides whether a
 * tap sends a like to that cell's uid or opens the VIP purchase dialog.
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
import com.app.likemewidget.LikeMePresenter;
import com.app.model.protocol.bean.FollowerB;
import com.app.resource.AppResourceIds;
import com.app.ui.ImageUtils;
import com.app.widget.DialogHelper;

/**
 * The adapter for Grid view
 *
 */
public class LikeMeGridAdapter extends PagedGridAdapter<FollowerB> implements android.view.View.OnClickListener{
	private float heightRatio=0.0f;
	private int spanCount = 0;
	private ImageDisplayer avatarLoader;
	private Context context;
	private LikeMePresenter presenter;
	
	public LikeMeGridAdapter(Context context, LikeMePresenter presenter, GridView v) {
		super(v);
		this.context=context;
		this.presenter=presenter;
		this.avatarLoader=new ImageDisplayer(AppResourceIds.DrawableIds.avatar_default);
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		FollowerB followB=getItemAt(position);
		FollowerHolder holder;
		// A row is inflated, with its views cached in a holder stored as the tag, only when there
		// is no view to reuse.
		if (converView == null) {
			converView = View.inflate(context, AppResourceIds.LayoutIds.widget_likeme_item, null);
			holder=new FollowerHolder();
			holder.avatar=(ImageView) converView.findViewById(AppResourceIds.IdIds.civ_item_avatar);
			holder.lockIcon=(ImageView) converView.findViewById(AppResourceIds.IdIds.iv_center_lock);
			converView.setTag(holder);
		}else{
			holder=(FollowerHolder)converView.getTag();
		}
        // The avatar height is 28% of the display height: a 1920px display gives (int)537.6 =
        // 537px. The cast means the context must be an Activity.
        Display ds = ((Activity) context).getWindowManager().getDefaultDisplay();
        int Height = (int)(ds.getHeight()*0.28);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.avatar.getLayoutParams();
        lp.height = Height;
        holder.avatar.setLayoutParams(lp);
		
		if (presenter.canViewLikeMe()) {
			holder.lockIcon.setVisibility(View.GONE);
		}else{
			holder.lockIcon.setVisibility(View.VISIBLE);
		}
		// The uid is stored as the avatar's tag so the one shared click listener can tell which
		// user was tapped.
		holder.avatar.setTag(followB.getUid());
		holder.avatar.setOnClickListener(this);
		ImageUtils.applyAvatarStyle(holder.avatar);
		avatarLoader.displayImage(followB.getSmall_avatar(), holder.avatar);
		return converView;
	}
	

	private class FollowerHolder{
		ImageView avatar;
		ImageView lockIcon;
	}

	@Override
	protected void onRefresh() {
		presenter.reload();
	}

	@Override
	protected void onLoadMore() {
		presenter.loadNextPage();
	}

	public void refreshList() {
		// A non-empty page is merged using the total entry count as the cache limit. An empty page
		// clears the grid and redraws it.
		if (presenter.getPage().getList().size()>0) {
			addItems(presenter.getPage().getList(), presenter.getPage().getTotal_entries());
		}else {
			clearItems();
			notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View arg0) {
		// Reads the uid from the tag set in getView.
		if (presenter.canViewLikeMe()) {	
			presenter.sendLike(arg0.getTag().toString());
		}else{
			DialogHelper.getInstance().showPurchaseVipDialog(context);
		}
		
	}
}
