/*
 * View callbacks the visitor presenter uses to report list results.
 */
package com.app.visitorwidget;

public interface VisitorView extends VisitorBaseView {

	void showVisitors();

	void showEmpty3();

	void requestLike(String uid);

	void showEmptyTips();

}
