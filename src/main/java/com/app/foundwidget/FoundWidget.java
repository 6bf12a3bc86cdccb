/*
 * Discovery menu widget: initLayout binds each menu row, initListeners points them at onClick, and
 * onClick dispatches by view id. A row either forwards straight to the host view, opens a screen
 * through the presenter's session, or opens a relative URL. The online-search row instead goes
 * through the presenter's ability check, whose answer returns via getAbilitiesSuccess or
 * showUpgradeDialog. Status calls such as showLoading pass through to the host set by
 * setWidgetView.
 */
package com.app.foundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.widget.DialogHelper;

public class FoundWidget extends BaseWidget implements OnClickListener,FoundWidgetView{
	private FoundWidgetActions view;
	private FoundWidgetPresenter presenter;
	private LinearLayout shakeLayout,follbottleLayout,searchonlineLayout;
	private LinearLayout nearbodyLayout,whoseeLayout,whocareLayout,icareLayout;
	private LinearLayout timerLayout,yfzsLayout,giftLayout;
	private LinearLayout offlineActivityLayout,helloVoiceLayout,successSampleLayout,wealthLayout,charmLayout,redmanLayout,friendmomentLayout;
	private ImageView whoseeImage,whocareImage,icareImage;
	private Context context;

	public FoundWidget(Context context) {
		super(context);
		this.context = context;
	}

	public FoundWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public FoundWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void initListeners() {
		// Every row assigned in initLayout must be bound before this runs, or setOnClickListener
		// throws on a null field.
		shakeLayout.setOnClickListener(this);
		follbottleLayout.setOnClickListener(this);
		nearbodyLayout.setOnClickListener(this);
		searchonlineLayout.setOnClickListener(this);
		whoseeLayout.setOnClickListener(this);
		whocareLayout.setOnClickListener(this);
		icareLayout.setOnClickListener(this);
		timerLayout.setOnClickListener(this);
		yfzsLayout.setOnClickListener(this);
		giftLayout.setOnClickListener(this);
		offlineActivityLayout.setOnClickListener(this);
		helloVoiceLayout.setOnClickListener(this);
		successSampleLayout.setOnClickListener(this);
		charmLayout.setOnClickListener(this);
		wealthLayout.setOnClickListener(this);
		redmanLayout.setOnClickListener(this);
		friendmomentLayout.setOnClickListener(this);
	}

	@Override
	public BasePresenter getPresenter() {

		// Created once and reused, so the search permission cached inside the presenter survives
		// repeated calls.
		if(presenter == null){
			return presenter=new FoundWidgetPresenter(this);
		}else{
			return presenter;
		}

	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initLayout() {
		// Views are looked up here, right after inflating the layout, while initViews stays empty.
		setContentLayout(R.layout.found_widget);
		shakeLayout=(LinearLayout) findViewById(R.id.layout_shake);
		follbottleLayout=(LinearLayout) findViewById(R.id.layout_follbottle);
		nearbodyLayout=(LinearLayout) findViewById(R.id.layout_nearbody);
		searchonlineLayout=(LinearLayout) findViewById(R.id.layout_searchonline);
		whoseeLayout=(LinearLayout) findViewById(R.id.layout_whosee);
		whocareLayout=(LinearLayout) findViewById(R.id.layout_whocare);
		icareLayout=(LinearLayout) findViewById(R.id.layout_icare);
		timerLayout=(LinearLayout) findViewById(R.id.layout_timer);
		yfzsLayout=(LinearLayout) findViewById(R.id.layout_yfzs);
		giftLayout=(LinearLayout) findViewById(R.id.layout_gift);
		offlineActivityLayout = (LinearLayout) findViewById(R.id.layout_offline_activity);
		helloVoiceLayout = (LinearLayout)findViewById(R.id.layout_hellow_voice);
		successSampleLayout =(LinearLayout)findViewById(R.id.layout_success_sample);
		whoseeImage=(ImageView) findViewById(R.id.img_msg_whosee);
		whocareImage=(ImageView) findViewById(R.id.img_msg_whocare);
		icareImage=(ImageView) findViewById(R.id.img_msg_icare);
		wealthLayout = (LinearLayout) findViewById(R.id.layout_wealth);
		charmLayout = (LinearLayout) findViewById(R.id.layout_charm);
		redmanLayout = (LinearLayout) findViewById(R.id.layout_redman);
		friendmomentLayout = (LinearLayout) findViewById(R.id.layout_friendmoment);
	}

	@Override
	public void onClick(View v) {

		// Checked in order against each row id; a click from a view with no matching id does
		// nothing.
		if(v.getId() == R.id.layout_shake){
			onShake();
		}else if(v.getId() == R.id.layout_follbottle){
			onFollbottleClicked();
		}else if(v.getId() == R.id.layout_icare){
			// Session-based entries need getPresenter to have run first, since presenter is null
			// until then.
			presenter.getService().openICare();
		}else if(v.getId() == R.id.layout_searchonline){
            // Search online is the only row that waits on the presenter before anything reaches
            // the host.
            presenter.checkSearchOnline();
		}else if(v.getId() == R.id.layout_whocare){
			presenter.getService().openWhoCare();
		}else if(v.getId() == R.id.layout_whosee){
			presenter.getService().openWhoSee();
		}else if(v.getId() == R.id.layout_nearbody){
			presenter.getService().openNearby();
		}else if(v.getId() == R.id.layout_timer){
			presenter.getService().openTimer();
		}else if(v.getId() == R.id.layout_yfzs){
			onYfzsClicked();
		}else if(v.getId() == R.id.layout_gift){
			onGiftClicked();
		}else if(v.getId() == R.id.layout_hellow_voice){
			presenter.getService().openHelloVoice();
		}else if(v.getId() == R.id.layout_offline_activity){
			presenter.getService().openOfflineActivity();
		}else if(v.getId() == R.id.layout_success_sample){
			presenter.getService().openSuccessSample();
		}else if (v.getId() == R.id.layout_charm){
		    // The charm row calls the host's initRightButton, and the wealth row calls its
		    // cancelRetry.
		    initRightButton();
		}else if (v.getId() == R.id.layout_wealth){
		    cancelRetry();
		}else if (v.getId() ==  R.id.layout_redman){
		    openMatchServices();
		}else if (v.getId() == R.id.layout_friendmoment){
			presenter.getService().openFriendMoment();
		}
	}

	public void openMatchServices() {
        // Passed as a relative path to the session's openUrl.
        String url = "/m/match_services";
        presenter.getService().openUrl(url);
    }

	@Override
	public void setWidgetView(BaseView iview) {
		// Must be set before any click or status call, since every forwarder dereferences it.
		view=(FoundWidgetActions) iview;
	}

	@Override
	public void showLoading() {
		view.showLoading();

	}

	@Override
	public void showContent() {
		view.showContent();

	}

	@Override
	public void showMessage2(String msg) {
		view.showMessage2(msg);

	}

	@Override
	public void hideLoading() {
		view.hideLoading();

	}

	@Override
	public void showEmpty() {
		view.showEmpty();

	}

	@Override
	public void onShake() {
		view.onShake();

	}

	@Override
	public void onFollbottleClicked() {
		view.onFollbottleClicked();

	}

	@Override
	public void onSearchOnlineAllowed() {
	    view.onSearchOnlineAllowed();
	}

	@Override
	public void onYfzsClicked() {
        view.onYfzsClicked();
	}

	@Override
    public void showUpgradeDialog() {
        // Shown when the abilities check reports that online search is not allowed; it uses the
        // widget's own context.
        DialogHelper.getInstance().showPurchaseVipDialog(getContext());
    }

	@Override
	public void getAbilitiesSuccess() {
	    // A granted check ends in the host's onSearchOnlineAllowed, the same as a cached grant.
	    onSearchOnlineAllowed();
	}

	@Override
	public void onGiftClicked() {
		view.onGiftClicked();
	}

	@Override
	public void initRightButton() {
	    view.initRightButton();
	}

	@Override
	public void cancelRetry() {
		view.cancelRetry();
	}

}
