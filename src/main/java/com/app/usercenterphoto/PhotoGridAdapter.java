/*
 * Feeds the presenter's photo list into a grid that has one extra leading cell showing the
 * add-photo image. Count and cell content are read from the presenter on every call, so calling
 * refresh after the presenter rebuilds its list redraws the grid.
 */
package com.app.usercenterphoto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.activity.base.ImageDisplayer;
import com.photo.res.R;

public class PhotoGridAdapter extends BaseAdapter {

	private Context              context     = null;
	private ImageDisplayer imageLoader = null;
	private UserCenterPhotoPresenter  presenter = null;

	public PhotoGridAdapter(Context context,UserCenterPhotoPresenter mPresenter) {
		this.context = context;
		this.presenter = mPresenter;
		this.imageLoader = new ImageDisplayer(R.drawable.img_add_photo);
	}
	
	public void refresh(){
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One extra cell for the add button at position 0: three photos give a count of four.
		return this.presenter.getPhotoCount() + 1;
	}

	@Override
	public Object getItem(int position) {
		return this.presenter.getPhoto(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		ImageView image;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder();
		View view = View.inflate(this.context, R.layout.usercenter_gridview_item, null);
		viewHolder.image = (ImageView) view.findViewById(R.id.img_usercenter_photo);
		view.setTag(viewHolder);
		// Position 0 is always the add cell, whatever the list holds.
		if (position == 0) {
			viewHolder.image.setImageResource(R.drawable.img_add_photo);
		} else if(position <= this.presenter.getPhotoCount()) {
			// Grid positions are shifted by one past the add cell, so position 1 shows the small
			// image of photo index 0.
			this.imageLoader.displayImageNoCache(this.presenter.getPhoto(position - 1).getSmall(),viewHolder.image);
		}
		return view;
	}
}
