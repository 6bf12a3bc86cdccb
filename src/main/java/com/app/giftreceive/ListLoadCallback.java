/*
 * Lets the widget fill, reload or extend whichever gift list is showing.
 */
package com.app.giftreceive;

public interface ListLoadCallback {
    void fillData();
    void refresh();
    void loadMore();
}
