/*
 * Declares the message callbacks a shake screen uses for tips, warnings and shake failures.
 */
package com.app.shake;

import com.app.ui.BaseView;

public interface ShakeMessageView extends BaseView {
	public void showTip(String msg);

	public void showWarning(String msg);

	public void showShakeFailed(String msg);

}
