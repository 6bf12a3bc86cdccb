/*
 * Lets a host view supply the UserStatus used for sending gifts.
 */
package com.app.giftwidget;

import com.app.model.entity.UserStatus;
import com.app.ui.BaseView;

public interface GiftParamView extends BaseView {

	UserStatus getParamForm();

}
