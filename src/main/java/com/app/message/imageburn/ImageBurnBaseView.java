/*
 * Base screen contract for the burn image feature, adding finish.
 */
package com.app.message.imageburn;

import com.app.ui.BaseView;

public interface ImageBurnBaseView extends BaseView {

	void finish();
}
