/*
 * Popup widget that shows a question with an avatar and up to three answer buttons, sliding in
 * from the bottom and out again. Its presenter is created lazily by getPresenter and holds the
 * shown question and the 20-second auto-hide. showQuestion reads and writes that presenter, so
 * getPresenter must have run before any question is shown. Loading, message and error calls are
 * forwarded to the host registered through setWidgetView, which must happen before any of them.
 * Any click hides the popup first; the second answer then sends a greeting and an avatar click
 * sends a report for the question's user.
 */
package com.app.popwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.module.message.popup.R;

public class PopQuestionWidget extends BaseWidget implements PopQuestionView {

	private ImageView avatarView ;
	private TextView questionText;	
	private Button firstAnswerButton;
	private Button secondAnswerButton;
	private Button thirdAnswerButton;
	
	private OnClickListener clickListener;
	/**
	 * Host that receives every forwarded showLoading, showError, showMessage and hideLoading call.
	 */
	private PopQuestionMessageView messageView;
	
	private PopQuestionPresenter presenter;

	private ResultCallback<Bitmap> avatarCallback;
	
	private AnimationSet showAnimationSet;
	private AnimationSet hideAnimationSet;
	private TranslateAnimation showTranslation;
	private TranslateAnimation hideTranslation;

	public PopQuestionWidget(Context context) {
		super(context);
		avatarView = null;
		questionText = null;
		firstAnswerButton = null;
		secondAnswerButton = null;
		thirdAnswerButton = null;
		clickListener = null;
		messageView = null;
		presenter = null;
		avatarCallback = null;
		showAnimationSet = null;
		hideAnimationSet = null;
		showTranslation = null;
		hideTranslation = null;
	}

	public PopQuestionWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		avatarView = null;
		questionText = null;
		firstAnswerButton = null;
		secondAnswerButton = null;
		thirdAnswerButton = null;
		clickListener = null;
		messageView = null;
		presenter = null;
		avatarCallback = null;
		showAnimationSet = null;
		hideAnimationSet = null;
		showTranslation = null;
		hideTranslation = null;
	}

	public PopQuestionWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		avatarView = null;
		questionText = null;
		firstAnswerButton = null;
		secondAnswerButton = null;
		thirdAnswerButton = null;
		clickListener = null;
		messageView = null;
		presenter = null;
		avatarCallback = null;
		showAnimationSet = null;
		hideAnimationSet = null;
		showTranslation = null;
		hideTranslation = null;
	}

	@Override
	protected void initViews() {
		setContentLayout(R.layout.pop_question_widget);
		avatarView = (ImageView) findViewById(R.id.img_message_pop_avatar);
		questionText = (TextView) findViewById(R.id.txt_message_pop_question);
		firstAnswerButton = (Button) findViewById(R.id.btn_message_pop_answer);
		secondAnswerButton = (Button) findViewById(R.id.btn_message_pop_answer2);
		thirdAnswerButton = (Button) findViewById(R.id.btn_message_pop_answer3);
	}

	@Override
	public void setWidgetView(BaseView iview){
		// The cast throws if the host does not implement PopQuestionMessageView.
		messageView = (PopQuestionMessageView)iview;
	}
	
	@Override
	protected void createListeners() {
		// One listener serves all four clickable views and tells them apart by identity, then by
		// id.
		clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hiding happens before the action, so the timeout is cancelled even for answers
				// that send nothing.
				hideWithAnimation();
				if (v == firstAnswerButton) {

				} else if (v == secondAnswerButton) {
					// Greets the user of the question stored by showQuestion.
					presenter.sendGreet(presenter.getCurrentQuestion().getUid());
				} else if (v == thirdAnswerButton) {

				} else {
					if (v.getId() == R.id.img_message_pop_avatar) {
						presenter.sendReport();
					}
				}
			}
		};
		
		avatarCallback = new ResultCallback<Bitmap>(){
			@Override
			public void onSuccess(Bitmap obj) {
				// A null bitmap is ignored, so the default avatar set in showQuestion stays
				// visible.
				if(null != obj){
					avatarView.setImageBitmap(obj);
				}
				
			}
		};
		
	}

	@Override
	protected void attachListeners() {
		firstAnswerButton.setOnClickListener(clickListener);
		secondAnswerButton.setOnClickListener(clickListener);
		thirdAnswerButton.setOnClickListener(clickListener);
		avatarView.setOnClickListener(clickListener);
	}

	@Override
	public BasePresenter getPresenter() {
		if (null == presenter) {
			presenter = new PopQuestionPresenter(this);
		}
		return presenter;
	}

	// animations can only be built once the widget has been measured
	private void initAnimations(){
		if(null == showAnimationSet){
			int height = getMeasuredHeight();
			// While the height is still 0, no animation is built and the show and hide calls skip
			// animating; a later call retries.
			if(height > 0){
				Interpolator interpolator = new AccelerateInterpolator();
				// The true flag makes the set's accelerating interpolator apply to its child
				// translation.
				showAnimationSet = new AnimationSet(true);
				// Arguments are fromX, toX, fromY, toY: with a measured height of 300 the popup
				// starts 300 px below its place and slides up to 0.
				showTranslation = new TranslateAnimation(0,0, height, 0);
				showAnimationSet.setInterpolator(interpolator);
				showAnimationSet.setDuration(400);
				showAnimationSet.addAnimation(showTranslation);
				
				hideAnimationSet = new AnimationSet(true);
				// Mirror of the show translation: moves from 0 down by the full height.
				hideTranslation = new TranslateAnimation(0,0, 0, height);
				hideAnimationSet.setInterpolator(interpolator);
				hideAnimationSet.setDuration(400);
				hideAnimationSet.addAnimation(hideTranslation);
			}
		}
	}
	
	public void showQuestion(NotifiesItemB question) {
		setVisibility(View.VISIBLE);
		initAnimations();
		if(null != showAnimationSet){
			// Cancelling first lets a new question restart the slide-in even if the previous one
			// is still running.
			showAnimationSet.cancel();
			startAnimation(showAnimationSet);
		}
		// With a null question the popup only becomes visible and no timeout is started.
		if (null != question) {
			presenter.setCurrentQuestion(question);
			// The placeholder is set before the asynchronous load so an avatar from the previous
			// question is not left showing.
			avatarView.setImageResource(R.drawable.avatar_default_round);
			ServiceFactory.imageService().loadBitmap(question.getAvatar(), avatarCallback);
			questionText.setText(Html.fromHtml(question.getQuestion()));
			// An empty or null third answer removes its button from the layout rather than leaving
			// a blank one.
			if (TextUtils.isEmpty(question.getThird_answer())) {
				thirdAnswerButton.setVisibility(View.GONE);
			} else {
				thirdAnswerButton.setText(question.getThird_answer());
				thirdAnswerButton.setVisibility(View.VISIBLE);
			}

			if (TextUtils.isEmpty(question.getSecond_answer())) {
				secondAnswerButton.setVisibility(View.GONE);
			} else {
				secondAnswerButton.setText(question.getSecond_answer());
				secondAnswerButton.setVisibility(View.VISIBLE);
			}
			// The first answer button is never hidden; it always takes the first answer text.
			firstAnswerButton.setText(question.getFirst_answer());
			setVisibility(View.VISIBLE);
			// Starts the 20-second auto-hide only once the question content is in place.
			presenter.startTimeout();
		}
	}

	@Override
	public void showLoading() {
		messageView.showLoading();
	}

	@Override
	public void showContent() {
		messageView.showContent();
	}

	@Override
	public void showEmpty() {

	}

	@Override
	public void hideWithAnimation() {
		// Cancelling first keeps the pending auto-hide from firing again after a manual hide.
		presenter.cancelTimeout();
		initAnimations();
		if(null != hideAnimationSet){
			hideAnimationSet.cancel();
			startAnimation(hideAnimationSet);
		}
		// Visibility is set to GONE right after the hide animation starts.
		setVisibility(View.GONE);
	}
	
	@Override
	public void showError(String msg) {
		messageView.showError(msg);
	}

	@Override
	public void showMessage(String msg) {
		messageView.showMessage(msg);
	}

	@Override
	public void showMessage2(String msg) {
		messageView.showMessage2(msg);
	}

	@Override
	public void hideLoading() {
		messageView.hideLoading();
	}

	/**
	 * Hides at once with no animation and without cancelling the timeout, so a pending auto-hide
	 * still calls hideWithAnimation later.
	 */
	public void hide(){
		setVisibility(View.GONE);
	}
}
