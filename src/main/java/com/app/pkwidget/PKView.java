/*
 * Adds the pair display callbacks that the presenter calls after the users load.
 */
package com.app.pkwidget;

import com.app.model.protocol.bean.UserSimpleB;

public interface PKView extends PKBaseView {

    void showPair(UserSimpleB pk1, UserSimpleB pk2);

    void showPairs();

}
