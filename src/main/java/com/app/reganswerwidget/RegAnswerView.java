/*
 * The view type RegAnswerPresenter talks to; it adds no methods.
 */
package com.app.reganswerwidget;

public interface RegAnswerView extends RegAnswerBaseView {

}
