/*
 * Callbacks the presenter drives for loaded data, refresh stop, messages and the gift dialog.
 */
package com.app.giftwidget;

import com.app.model.protocol.bean.GiftB;

public interface GiftShopView extends GiftParamView {

	void getDataSuccess();

	void stopRefresh();

	void showMessage(String message);

	void showGiftDialog(GiftB item);

}
