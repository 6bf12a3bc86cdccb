/*
 * Marker interface narrowing BaseView for hosts of the visitor widget.
 */
package com.app.visitorwidget;

import com.app.ui.BaseView;

public interface VisitorBaseView extends BaseView {

}
