/*
 * Contract the ad presenter drives: it hands the view an ad list and shows or hides it.
 */
package com.app.adwidget;

import com.app.model.protocol.bean.ADB;
import com.app.ui.BaseView;

import java.util.List;

/**
 * 广告条界面接口.
 */
public interface ADListView extends BaseView {
    void hide();

    void showAds(List<ADB> list);

    void show();


}
