/*
 * Callbacks the liked presenter uses to update its widget.
 */
package com.app.likedwidget;

public interface LikedView  extends LikedBaseView{
	void sendStatus(String uid);
	void showNoData();
	void showList();
	void showHint();
}
