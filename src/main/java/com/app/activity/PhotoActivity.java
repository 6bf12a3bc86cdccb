/*
 * Full-screen photo pager screen: it registers itself as the pager widget's view, starts the
 * widget, and answers the widget's callbacks with its launch parameter and a position title.
 */
package com.app.activity;

import android.view.View;

import com.app.model.entity.IndexedUser;
import com.app.photo.PhotoPagerView;
import com.app.photo.PhotoPagerWidget;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

/**
 * 相册大图浏览，参数为IndexedUser。布局 activity_photo。
 */
public class PhotoActivity extends YFBaseActivity implements PhotoPagerView {

    @Override
    protected BaseWidget initWidget() {
        PhotoPagerWidget widget = (PhotoPagerWidget) findViewById(R.id.widget_photo_pager);
        widget.setWidgetView(this);
        widget.start();
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return widget;
    }

    @Override
    public void setPhotoPosition(int position, int count) {
        // The position is zero-based, so index 2 of 10 photos shows as 3/10.
        setTitleText((position + 1) + "/" + count);
    }

    @Override
    public IndexedUser getPhotoForm() {
        // Hands the widget the parameter this screen was started with.
        return getParam();
    }
}
