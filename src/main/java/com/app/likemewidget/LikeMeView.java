/*
 * Callbacks the like-me presenter uses to update its widget.
 */
package com.app.likemewidget;

public interface LikeMeView extends LikeMeBaseView{
	void sendStatus(String uid);
	void showNoData();
	void showList();
	void showHint();
}
