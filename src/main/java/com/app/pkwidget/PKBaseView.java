/*
 * Common view type for the host of the PK widgets, with no members beyond BaseView.
 */
package com.app.pkwidget;

import com.app.ui.BaseView;

public interface PKBaseView extends BaseView {

}
