/*
 * Shows a payment-failure notice as a dialog-styled screen. It blurs whatever lies behind it and
 * sizes its window to 80% of the screen width. It fills the title, description and both button
 * labels from a notice object read from the app context under the key "payfaild". Tapping either
 * button closes the screen, and the OK button also opens the notice's URL through the app
 * navigator when a notice was found. The back key is swallowed, so the user has to pick one of the
 * two buttons.
 */
package com.dalvenia.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.net.AppContext;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.net.ServiceFactory;
import com.app.ui.ImageUtils;
import com.dalvenia.main.R;

public class DialogActivity extends Activity implements View.OnClickListener {
	private TextView titleView;
	private TextView descView;
	private TextView cancelButton;
	private TextView okButton;
	private AppContext payManager;
	private NotifiesItemB payFailedNotice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Blur the activity underneath so this screen reads as a dialog over it.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		setContentView(R.layout.activity_payfaild);
		// Only the window width is changed here; the height is left to the layout.
		setDialogWidth();
		titleView = (TextView) findViewById(R.id.tv_payfaild_title);
		descView = (TextView) findViewById(R.id.tv_payfaild_des);
		cancelButton = (TextView) findViewById(R.id.btn_pay_cancel);
		okButton = (TextView) findViewById(R.id.btn_pay_ok);
		ImageUtils.adaptView(cancelButton);
		ImageUtils.adaptView(okButton);

		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);

		payManager = ServiceFactory.appContext();
		// The notice may be null, and then the layout's default texts stay and the OK button opens
		// nothing.
		payFailedNotice = (NotifiesItemB) payManager.getValue2("payfaild", true);
		if (payFailedNotice != null) {
			// Each text is replaced only when the notice supplies a non-empty value, so missing
			// fields keep the layout's text.
			if (!TextUtils.isEmpty(payFailedNotice.getTitle()))
				titleView.setText(payFailedNotice.getTitle());
			if (!TextUtils.isEmpty(payFailedNotice.getDesc()))
				descView.setText(payFailedNotice.getDesc());
			if (!TextUtils.isEmpty(payFailedNotice.getCancel()))
				cancelButton.setText(payFailedNotice.getCancel());
			if (!TextUtils.isEmpty(payFailedNotice.getOk()))
				okButton.setText(payFailedNotice.getOk());
		}
	}

	// 设置窗口显示
	private void setDialogWidth() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// Example: on a 1080-pixel-wide display the width becomes (int)(1080 * 0.8) = 864; the
		// cast drops any fraction.
		p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		getWindow().setAttributes(p); // 设置生效
	}

	@Override
	public void onClick(View v) {
		// finish only schedules the close, so the switch below still runs and both buttons dismiss
		// the screen.
		this.finish();
		switch (v.getId()) {
		case R.id.btn_pay_ok:
			// Guarded because the notice lookup in onCreate can return null.
			if (payFailedNotice != null)
				payManager.getNavigator().openUrl(payFailedNotice.getUrl());
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press is consumed by returning true, so it cannot dismiss the dialog; every other
		// key gets default handling.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
