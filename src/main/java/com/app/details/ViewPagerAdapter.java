/*
 * Supplies one pager page per album photo: each page inflates an item layout, loads the photo's
 * small image, and on tap asks the presenter to open the album at that index.
 */
package com.app.details;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.activity.base.ImageDisplayer;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.resource.R;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	Context context;
	private UserDetailPresenter presenter;
	private LayoutInflater inflater;
	private ImageDisplayer avatarLoader;
	List<AlbumPhotoB> photos;

	public ViewPagerAdapter(Context context, UserDetailPresenter presenter, List<AlbumPhotoB> list) {
		this.context = context;
		this.presenter = presenter;
		inflater = LayoutInflater.from(context);
		// The adapter has its own loader, using the default avatar as a placeholder while each
		// photo loads.
		avatarLoader = new ImageDisplayer(R.drawable.avatar_default);
		photos = list;
	}

	@Override
	public int getCount() {
		// Both branches give the list size, so an empty list yields zero pages.
		return photos.size() == 0 ? 0 : photos.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity check works because instantiateItem returns the page view itself as its key.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup view, final int position) {
		View imageLayout = inflater.inflate(R.layout.viewpager_item, null);
		ImageView iv_pic = (ImageView) imageLayout.findViewById(R.id.iv_pic_item);
		iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Uses the small image variant.
		avatarLoader.displayImage(photos.get(position).getSmall(), iv_pic);
		/**
		 * click to open the album at this photo
		 */
		iv_pic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The final position captured here is the page index passed to openAlbum.
				presenter.openAlbum(position);
			}
		});
		
		// The insertion index does not matter, because ViewPager lays out its children by their
		// item positions.
		view.addView(imageLayout, 0);
		return imageLayout;
	}

}
