/*
 * Callbacks reporting an empty name, or an empty or invalid ID number.
 */
package com.app.userwidget.idcard;

import com.app.ui.BaseView;

public interface IdCardView extends BaseView {

    void onNameEmpty();

    void onIdEmpty();

}
