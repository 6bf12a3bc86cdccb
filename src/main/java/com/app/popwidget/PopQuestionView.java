/*
 * Message view that can also hide itself with an animation.
 */
package com.app.popwidget;

public interface PopQuestionView extends PopQuestionMessageView{
	public void hideWithAnimation();
}
