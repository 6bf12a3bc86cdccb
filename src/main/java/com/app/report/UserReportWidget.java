/*
 * Report form widget that validates the chosen report types, the reason text and a phone number,
 * then builds a report bean and hands it to ReportPresenter. It acts as the presenter's view but
 * forwards every view call to the host ReportView given through setWidgetView. That host must be
 * set before the user submits. Typing in the phone field is filtered so that a non-digit typed as
 * the last character of a short entry is removed.
 */
package com.app.report;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.activity.base.BasePresenter;
import com.app.ids.main.MainIds;
import com.app.model.bean.ReportUserB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;

public class UserReportWidget extends BaseWidget implements TextWatcher,
		View.OnClickListener, ReportUserView {
	private CheckBox typeCheckBox1;
	private CheckBox typeCheckBox2;
	private CheckBox typeCheckBox3;
	private CheckBox typeCheckBox4;
	private CheckBox typeCheckBox5;
	private CheckBox typeCheckBox6;
	private ReportPresenter presenter = null;
	private EditText captionEdit = null;
	private EditText mobileEdit = null;
	private Button submitButton = null;
	private ReportView reportView = null;

	public UserReportWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public UserReportWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserReportWidget(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		inflateLayout(MainIds.LayoutIds.user_report_widget);
		typeCheckBox1 = (CheckBox) findViewById(MainIds.ViewIds.report_checkBox1);
		typeCheckBox2 = (CheckBox) findViewById(MainIds.ViewIds.report_checkBox2);
		typeCheckBox3 = (CheckBox) findViewById(MainIds.ViewIds.report_checkBox3);
		typeCheckBox4 = (CheckBox) findViewById(MainIds.ViewIds.report_checkBox4);
		typeCheckBox5 = (CheckBox) findViewById(MainIds.ViewIds.report_checkBox5);
		typeCheckBox6 = (CheckBox) findViewById(MainIds.ViewIds.report_checkBox6);
		captionEdit = (EditText) findViewById(MainIds.ViewIds.edt_widget_report_caption);
		mobileEdit = (EditText) findViewById(MainIds.ViewIds.edt_widget_report_mobile);
		submitButton = (Button) findViewById(MainIds.ViewIds.btn_wdiget_report_submit);
	}

	@Override
	public void setWidgetView(BaseView iview) {
		// The cast throws ClassCastException if the host is a BaseView that is not a ReportView.
		reportView = (ReportView) iview;
	}

	@Override
	protected void initListeners() {
		mobileEdit.addTextChangedListener(this);
	}

	@Override
	protected void initActions() {
		submitButton.setOnClickListener(this);
	}

	/**
	 * Creates the presenter on first call; onClick uses the field directly, so this must have run
	 * before a submit.
	 */
	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new ReportPresenter(this);
		}
		return presenter;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == MainIds.ViewIds.btn_wdiget_report_submit) {
			// Checks run in the order type, reason, phone, and the first failure shows its message
			// and returns, so only one error appears per tap.
			if (typeCheckBox1.isChecked() || typeCheckBox2.isChecked()
					|| typeCheckBox3.isChecked() || typeCheckBox4.isChecked()
					|| typeCheckBox5.isChecked() || typeCheckBox6.isChecked()) {

			} else {
				reportView.showTypeEmpty();
				return;
			}
			String strReason = captionEdit.getText().toString();
			if (strReason.length() == 0) {
				reportView.showReasonEmpty();
				return;
			} else if (strReason.length() < 10) {
				reportView.showReasonTooShort();
				return;
			}
			String pn = mobileEdit.getText().toString();
			// 11-digit mobile number, or a landline with optional area code and extension
			String pnExpression = "(\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$";
			// matches needs the whole text to fit: "12345678901" passes as 11 digits,
			// "0123-1234567" as area code plus number, and "1234567-12" as number plus extension,
			// while "123456" fails.
			if (!pn.matches(pnExpression)) {
				reportView.showMobileInvalid();
				return;
			}
			// Builds the type list as comma-separated box numbers in box order, adding a comma
			// only once something is already present; boxes 2 and 5 checked give "2,5".
			StringBuffer sb = new StringBuffer();
			if (typeCheckBox1.isChecked()) {
				sb.append("1");
			}
			if (typeCheckBox2.isChecked()) {
				if (sb.length() > 0)
					sb.append(",");
				sb.append("2");
			}
			if (typeCheckBox3.isChecked()) {
				if (sb.length() > 0)
					sb.append(",");
				sb.append("3");
			}
			if (typeCheckBox4.isChecked()) {
				if (sb.length() > 0)
					sb.append(",");
				sb.append("4");
			}
			if (typeCheckBox5.isChecked()) {
				if (sb.length() > 0)
					sb.append(",");
				sb.append("5");
			}
			if (typeCheckBox6.isChecked()) {
				if (sb.length() > 0)
					sb.append(",");
				sb.append("6");
			}
			ReportUserB report = new ReportUserB();
			report.setType(sb.toString());
			report.setContent(captionEdit.getText().toString());
			report.setMobile(mobileEdit.getText().toString());
			// The uid comes from the host view, not from this widget's own getReportUid.
			report.setUid(reportView.getReportUid());
			presenter.submitReport(report);
		}
	}

	/**
	 * Only text of 1 to 11 characters is checked, and only its last character, so a non-digit
	 * typed at position 12 or later, or inside the text, stays.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// drop a non-digit character typed at the end of the number
		if (s.length() < 12 && s.length() > 0) {
			if (!isDigit(s.charAt(s.length() - 1))) {
				// Deleting from the Editable inside afterTextChanged notifies the watchers again,
				// and the repeat call then checks the new last character.
				s.delete(s.length() - 1, s.length());
			}
		}
	}

	private boolean isDigit(char ch) {
		// Character codes 48 to 57, i.e. '0' to '9'; other Unicode digits return false.
		return ch > 47 && ch < 58;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Every view callback from here on forwards to reportView unchanged.
	 */
	@Override
	public void showLoading() {
		reportView.showLoading();
	}

	@Override
	public void showContent() {
		reportView.showContent();
	}

	@Override
	public void showEmpty() {
		reportView.showEmpty();
	}

	@Override
	public void hideLoading() {
		reportView.hideLoading();
	}

	@Override
	public void showMessage2(String msg) {
		reportView.showMessage2(msg);
	}

	@Override
	public void showError(String msg) {
		reportView.showError(msg);
	}

	@Override
	public void showSuccess(String msg) {
		reportView.showSuccess(msg);
	}

	@Override
	public void showReasonEmpty() {
		reportView.showReasonEmpty();
	}

	@Override
	public void showMobileInvalid() {
		reportView.showMobileInvalid();
	}

	@Override
	public void showReasonTooShort() {
		reportView.showReasonTooShort();
	}

	@Override
	public void finish() {
		reportView.finish();
	}

	@Override
	public void showTypeEmpty() {
		reportView.showTypeEmpty();
	}

	@Override
	public String getReportUid() {
		return null;
	}

}
