/*
 * Loads and shows images. The display and load calls report success or the bitmap through a
 * ResultCallback, and getImageLoader exposes the Universal Image Loader instance directly.
 */
package com.app.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public interface ImageService {

	void displayImage(String url, ImageView imageView, int loadingResId,
			ResultCallback<Boolean> listener);

	/** 一种显示图片的方式，阔以用回调函数 */
	void displayRoundImage(String imageurl, ImageView imageView,
			boolean localImage, ResultCallback<Boolean> listener);

	/** 处理图片 */
	Bitmap processBitmap(Context context, Bitmap bitmapOrg, int config);

	ImageLoader getImageLoader();

	/** 加载图片，结果通过回调返回 */
	void loadBitmap(String url, ResultCallback<Bitmap> l);

}
