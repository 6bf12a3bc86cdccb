/*
 * A thin presenter over an ImageService built with an error drawable resource. The four
 * displayImage variants differ only in the cache flag and the callback, and all of them go through
 * displayImageInternal. displayRoundedImage passes a radius instead of a cache flag. The presenter
 * has no view, and shutdown is overridden to do nothing, so the shared requester is never
 * reinitialized from here.
 */
package com.app.activity.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.net.ImageService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class ImageDisplayer extends BasePresenter {

	private ImageService loader = null;

	public ImageDisplayer(int errorRes) {

		loader = ServiceFactory.imageServiceWithError(errorRes);
	}

	@Override
	public void releaseLoader() {

		// After this call, every method that uses the loader throws NullPointerException, so it
		// must be the last call made.
		loader = null;
	}

	public void displayImage(String url, ImageView view) {

		displayImageInternal(url, view, true, null);
	}

	public void displayImageWithCallback(String url, ImageView view, ResultCallback<Boolean> callback) {

		displayImageInternal(url, view, true, callback);
	}

	public void displayImageNoCache(String url, ImageView view) {

		displayImageInternal(url, view, false, null);
	}

	public void displayImageNoCacheWithCallback(String url, ImageView view, ResultCallback<Boolean> callback) {

		displayImageInternal(url, view, false, callback);
	}

	/**
	 * Every display variant ends here, and only the NoCache variants pass cache as false.
	 */
	private void displayImageInternal(String url, ImageView view, boolean cache, ResultCallback<Boolean> callback) {

		loader.displayRoundImage(url, view, cache, callback);
	}

	public void displayRoundedImage(String url, ImageView imageView, int radius, ResultCallback<Boolean> callback) {

		loader.displayImage(url, imageView, radius, callback);
	}


	public void attachScrollListener(ListView listView){
		if(listView != null){
			// The Universal Image Loader listener pauses loading both while the list scrolls and
			// while it flings, since both flags are true. A null list is ignored.
			PauseOnScrollListener listener = new PauseOnScrollListener(loader.getImageLoader(), true, true);
			listView.setOnScrollListener(listener);
		}
	}
	
	public Bitmap blurBitmap(Context context, Bitmap image, int radius) {
		return loader.processBitmap(context, image, radius);
	}


	@Override
	public BaseView getView() {

		return null;
	}

	@Override
	public void shutdown() {

	}
}
