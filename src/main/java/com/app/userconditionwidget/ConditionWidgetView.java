/*
 * Adds nothing to ConditionView; it is the type the condition widget implements.
 */
package com.app.userconditionwidget;

public interface ConditionWidgetView extends ConditionView {

}
