/*
 * Contract a bottle screen implements on top of BaseView: show items and messages, hide loading,
 * finish.
 */
package com.app.bottle;

import com.app.net.ResultCallback;
import com.app.ui.BaseView;

public interface BottleView extends BaseView {

    void showItems(ResultCallback<String> callback);

    void showMessage(String message);

    void hideLoading2();

    void finish();

    void loadItems(ResultCallback<String> callback);

}
