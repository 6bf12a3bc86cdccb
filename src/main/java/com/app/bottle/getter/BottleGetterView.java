/*
 * Adds to the base bottle view a switch for whether its buttons respond.
 */
package com.app.bottle.getter;

public interface BottleGetterView extends BottleGetterBaseView {
    public void setButtonsClickable(boolean btnClickable);
}
