/*
 * Base view that can also forward a request to gift a user id.
 */
package com.app.giftreceive;

import com.app.ui.BaseView;

public interface GiftView extends BaseView {

    public void sendGift(String uid);

}
