/*
 * Drives a button through a countdown: each tick disables it, greys it and shows the whole seconds
 * left followed by a resource suffix. The finish callback re-enables it with the main colour, the
 * default outline background and the retry text. Both states set a padding of 10 dp horizontally
 * and 5 dp vertically after changing the background, because a new background resource can replace
 * the view's padding.
 */
package com.app.moblieregist;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import com.app.res.R;
import com.app.util.AppUtil;

public class CodeCountDownTimer extends CountDownTimer {

	private Button button;
	private Context context;

	@Override
	public void onFinish() {
		button.setClickable(true);
		button.setEnabled(true);
		button.setTextColor(context.getResources().getColor(R.color.mainColor));
		button.setBackgroundResource(R.drawable.btn_mobile_custom_line_default);
		int dipT = (int) AppUtil.dipToPx(context, 5);
		int dipL = (int) AppUtil.dipToPx(context, 10);
		button.setPadding(dipL, dipT, dipL, dipT);
		button.setText(context.getResources().getString(
				R.string.txt_timecount_retry));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setClickable(false);
		button.setEnabled(false);
		button.setTextColor(Color.BLACK);
		button.setBackgroundResource(R.drawable.btn_gray_shape);
		int dipT = (int) AppUtil.dipToPx(context, 5);
		int dipL = (int) AppUtil.dipToPx(context, 10);
		button.setPadding(dipL, dipT, dipL, dipT);
		String txt_tip = context.getResources().getString(
				R.string.txt_timecount_limittime);
		// Integer division drops the fraction, so 119500 ms left shows as 119, followed by the
		// suffix.
		button.setText(new StringBuilder().append(millisUntilFinished / 1000)
				.append(txt_tip).toString());
	}

	public CodeCountDownTimer(long millisInFuture, long countDownInterval,
			Context ctx, Button btn) {
		super(millisInFuture, countDownInterval);
		context = ctx;
		button = btn;
	}

}
