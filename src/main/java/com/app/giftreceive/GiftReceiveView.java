/*
 * View contract adding a data-loaded redraw and a no-more-pages notice.
 */
package com.app.giftreceive;

public interface GiftReceiveView extends GiftView {
    public void onDataLoaded();

    public void showNoMoreData();


}
