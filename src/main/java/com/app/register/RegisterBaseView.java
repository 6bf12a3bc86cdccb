/*
 * Extends BaseView with message and error display and a getter for the LaunchProcess.
 */
package com.app.register;

import com.app.model.LaunchProcess;
import com.app.ui.BaseView;

public interface RegisterBaseView extends BaseView{

	public void showMessage3(String msg);

	void showError(String message);

	public void showMessage(String msg);

	public LaunchProcess getStartProcess();
	
}
