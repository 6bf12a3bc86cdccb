/*
 * Shows the VisitorB users of VisitorPresenter's visitor page as a paged grid of rounded avatars.
 * refreshList copies that page into the base adapter, and the refresh and load-more hooks call
 * back into the presenter. canViewVisitors decides whether each cell shows a lock icon. It also
 * decides whether a tap sends a like to that cell's uid or opens the VIP purchase dialog.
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
import com.app.model.protocol.bean.VisitorB;
import com.app.resource.AppResourceIds;
import com.app.ui.ImageUtils;
import com.app.visitorwidget.VisitorPresenter;
import com.app.widget.DialogHelper;

public class VisitorGridAdapter extends PagedGridAdapter<VisitorB> implements android.view.View.OnClickListener{
	Context context;
	VisitorPresenter presenter;
	ImageDisplayer avatarLoader;
	
	public VisitorGridAdapter(Context context, VisitorPresenter presenter, GridView v) {
		super(v);
		this.context=context;
		this.presenter =presenter;
		this.avatarLoader=new ImageDisplayer(AppResourceIds.DrawableIds.avatar_default);
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		VisitorB vB=getItemAt(position);
		VisitorHolder holder;
		// The holder and inflated row are created only when there is no view to reuse. Otherwise
		// the holder comes back from the tag.
		if (converView==null) {
			holder=new VisitorHolder();
			converView=View.inflate(context, AppResourceIds.LayoutIds.widget_likeme_item,null);
			holder.avatar=(ImageView) converView.findViewById(AppResourceIds.IdIds.civ_item_avatar);
			holder.lockIcon=(ImageView) converView.findViewById(AppResourceIds.IdIds.iv_center_lock);
			converView.setTag(holder);
		}else{
			holder=(VisitorHolder) converView.getTag();
		}
        // A 1280px-high display gives (int)358.4 = 358px for the avatar. The context has to be an
        // Activity for the cast.
        Display ds = ((Activity) context).getWindowManager().getDefaultDisplay();
        int Height = (int)(ds.getHeight()*0.28);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.avatar.getLayoutParams();
        lp.height = Height;
        holder.avatar.setLayoutParams(lp);
        
        // Checked again on every bind, so cells follow the presenter's current permission.
        if (presenter.canViewVisitors()) {
			holder.lockIcon.setVisibility(View.GONE);
		}else{
			holder.lockIcon.setVisibility(View.VISIBLE);
		}
		// The tag carries the uid to onClick, which is shared by all cells.
		holder.avatar.setTag(vB.getUid());
		holder.avatar.setOnClickListener(this);
		ImageUtils.applyAvatarStyle(holder.avatar);
		// The placeholder clears a reused cell before the rounded image (radius 15) loads.
		holder.avatar.setImageResource(AppResourceIds.DrawableIds.avatar_default);
		avatarLoader.displayRoundedImage(vB.getSmall_avatar(), holder.avatar, 15, null);
		
		return converView;
	}

	public void refreshList() {
		// getVisitors is called for each use, so both the list and the total come from the page
		// the presenter holds at that moment. An empty list clears and redraws the grid.
		if (presenter.getVisitors().getList().size()>0) {
			addItems(presenter.getVisitors().getList(), 
					presenter.getVisitors().getTotal_entries());
		}else {
			clearItems();
			notifyDataSetChanged();
		}
	}
	
	private class VisitorHolder{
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

	@Override
	public void onClick(View arg0) {
		// Reads the uid from the avatar's tag.
		if (presenter.canViewVisitors()) {
			presenter.sendLike(arg0.getTag().toString());
		}else{
			DialogHelper.getInstance().showPurchaseVipDialog(context);
		}
	}
}
