/*
 * Marker view interface for the liked widget, adding nothing to BaseView.
 */
package com.app.likedwidget;

import com.app.ui.BaseView;

public interface LikedBaseView extends BaseView {

}
