/*
 * Shows one burn-after-reading image and runs its countdown. On start it asks the presenter for
 * the stored message. Content beginning with http is loaded through the image loader, and anything
 * else is parsed as a URI. A long press hides the wall image and starts a once-per-second
 * countdown on the time label. Lifting the finger, or the count reaching zero, ends the burn and
 * asks the presenter to delete the chat, which then finishes the screen. Loading and message calls
 * pass through to the host view given via setWidgetView.
 */
package com.app.message.imageburn;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageDisplayer;
import com.app.model.protocol.bean.MessageItemB;
import com.app.net.ResultCallback;
import com.app.resources.Resources2;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.util.Logger;

public class ImageBurnWidget extends BaseWidget implements ImageBurnView {

	private ImageBurnBaseView view;
	private TextView timeText;
	private ImageView burnImage;
	private ImageView wallImage;
	private GestureDetectorCompat gestureDetector;
	private MessageItemB message;
	
	/**
	 * True while the countdown runs. Both the handler and the touch listener check it and clear
	 * it, so the delete is requested once per burn.
	 */
	private boolean burning;

	private ImageDisplayer imageLoader;
	private ImageBurnPresenter presenter;

	public ImageBurnWidget(Context context) {
		super(context);
	}

	public ImageBurnWidget(Context mContext, AttributeSet mAttributeSet) {
		super(mContext, mAttributeSet);

	}

	public ImageBurnWidget(Context mContext, AttributeSet mAttributeSet,
			int defStyle) {
		super(mContext, mAttributeSet, defStyle);

	}

	/**
	 * Each tick reads the remaining seconds back from the label, so the label must hold a plain
	 * integer: 10 becomes 9, and the next tick is queued a second later. At 0, or once burning is
	 * cleared, no further tick is queued.
	 */
	private Handler burnHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (timeText != null) {
				int second = Integer.parseInt(timeText.getText().toString());
				if (second > 0 && burning) {
					timeText.setText(--second + "");
					burnHandler.sendEmptyMessageDelayed(1, 1000);
				}else {
					if(burning) {
						burning = false;
						// Time ran out while still pressed: end the burn and delete the chat.
						presenter.deleteBurnMessage(message.getChat_id());
					}
				}
				
			}

		}
	};

	@Override
	protected void initView() {
		inflateLayout(Resources2.Layout.layout_imgburn);
		imageLoader = new ImageDisplayer(0);

	
		setLongClickable(true);
		
		timeText = (TextView) findViewById(Resources2.Id.txtView_time_count);
		
		burnImage = (ImageView) findViewById(Resources2.Id.imgView_burn);
		wallImage = (ImageView) findViewById(Resources2.Id.imgView_wall);
		gestureDetector = new GestureDetectorCompat(getContext(),
				new GestureDetector.OnGestureListener() {

					@Override
					public boolean onSingleTapUp(MotionEvent e) {
						return true;
					}

					@Override
					public void onShowPress(MotionEvent e) {
						Logger.error("GestureDetectorCompat", "onShowPress");
					}

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						return false;
					}

					@Override
					public void onLongPress(MotionEvent e) {
						// Ignored while a burn is running, so holding on does not start a second
						// countdown; the wall image is hidden once counting starts.
						if (!burning) {
							burning = true;
							burnHandler
									.sendEmptyMessage(1);
							wallImage.setVisibility(GONE);
							}
					}

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						return false;
					}

					@Override
					public boolean onDown(MotionEvent e) {
						Logger.error("GestureDetectorCompat", "onDown");
						return false;
					}
				});

		setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Lifting the finger ends a running burn at once, whatever time is left. Every
				// event still goes on to the gesture detector.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (burning) {
						burning = false;
						presenter.deleteBurnMessage(message.getChat_id());
					}

				}
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	@Override
	public void showLoading() {
		// Passed through to the host view, which must be set through setWidgetView before any of
		// these calls.
		view.showLoading();
	}

	@Override
	public void showContent() {
		view.showContent();

	}

	@Override
	public void showEmpty() {
		view.showEmpty();

	}

	@Override
	public void hideLoading() {
		view.hideLoading();
	}

	@Override
	public void showMessage2(String message) {
		view.showMessage2(message);

	}
	
	@Override
	public void setWidgetView(BaseView baseView) {
		view = (ImageBurnBaseView) baseView;
		
	}

	@Override
	protected void onStart() {
		presenter.loadBurnMessage();
	}

	@Override
	protected void onStop() {
	}

	@Override
	public BasePresenter getPresenter() {
		// Created lazily; onStart and the burn paths use the field directly, so this must run
		// before them.
		if (presenter == null) {
			presenter = new ImageBurnPresenter(this);
		}
		return presenter;
	}

	@Override
	public void showBurnMessage(MessageItemB message) {
		this.message = message;
		if(!TextUtils.isEmpty(message.getContent())&&message.getContent().startsWith("http")) {
			// Shown until the loader's callback calls hideLoading.
			showEmpty();
			imageLoader.displayImageWithCallback(message.getContent(), burnImage, new ResultCallback<Boolean>() {

				@Override
				public void onSuccess(Boolean obj) {
					hideLoading();
					// A false result means the image did not load, and the user is told so.
					if(!obj) {
						showMessage2("加载图片失败");
					}
				}
			});						
		}
		else {
		Uri uri = Uri.parse(message.getContent());
		burnImage.setImageURI(uri);
		}
	}

	@Override
	public void onBurnFinished(String chatId) {
		// The chat id is not used; finishing the burn simply closes the screen.
		finish();
	}

    @Override
	public void finish() {
    	view.finish();
	}
}
