/*
 * Callbacks the bottle widget uses to renew, close or hide the bottle.
 */
package com.app.bottle.getter;

import com.app.ui.BaseView;

public interface BottleGetterBaseView extends BaseView {
    void renew();
    void finish();
    void hideBottle();
}
