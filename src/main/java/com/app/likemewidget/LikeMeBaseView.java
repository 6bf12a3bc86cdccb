/*
 * Marker view interface for the like-me widget, adding nothing to BaseView.
 */
package com.app.likemewidget;

import com.app.ui.BaseView;

public interface LikeMeBaseView extends BaseView {

}
