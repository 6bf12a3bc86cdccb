/*
 * Callbacks a report screen must offer: one per validation failure, result messages, closing, and
 * the uid sent with the report.
 */
package com.app.report;

import com.app.ui.BaseView;

public interface ReportView extends BaseView {
	void showReasonEmpty();

	void showMobileInvalid();

	void showReasonTooShort();

	void showTypeEmpty();

	void finish();

	void showError(String msg);

	void showSuccess(String msg);

	String getReportUid();
}
