/*
 * Bottle composer widget: the send button throws the trimmed text alone, while the album and
 * camera buttons ask the view to fetch an image and, through imageCallback, throw the text
 * together with the image path. The view must be set with setWidgetView before getPresenter runs,
 * because the presenter keeps the view it was built with. Clicks use the presenter field directly,
 * so getPresenter must also have run before any click.
 */
package com.app.bottle;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.app.activity.base.BasePresenter;
import com.app.net.ResultCallback;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;

/**
 * 写漂流瓶：输入文字，或从相册、相机取一张图片，扔进大海
 */
public class BottleWidget extends BaseWidget implements View.OnClickListener {

    private BottleView view;
    private BottlePresenter presenter;
    private EditText contentEdit;

    public BottleWidget(Context context) {
        super(context);
    }

    public BottleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottleWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {
        setContentView(ResourceIds.Layout.bottle_widget);
        contentEdit = (EditText) findViewById(ResourceIds.Id.edit_write_bottle);
    }

    @Override
    protected void addListeners() {
        findViewById(ResourceIds.Id.btn_face_moji_send).setOnClickListener(this);
        findViewById(ResourceIds.Id.iv_action_album).setOnClickListener(this);
        findViewById(ResourceIds.Id.iv_action_photo).setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new BottlePresenter(view);
        }
        return presenter;
    }

    @Override
    public void setWidgetView(BaseView iview) {
        view = (BottleView) iview;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.Id.btn_face_moji_send) {
            // The trimmed text is sent even when it is empty.
            presenter.throwBottle(contentEdit.getText().toString().trim(), null);
        } else if (id == ResourceIds.Id.iv_action_album) {
            // loadItems for the album button and showItems for the camera button both get the same
            // callback.
            view.loadItems(imageCallback);
        } else if (id == ResourceIds.Id.iv_action_photo) {
            view.showItems(imageCallback);
        }
    }

    /** 取到的图片连同已写的文字一起扔出 */
    private final ResultCallback<String> imageCallback = new ResultCallback<String>() {
        @Override
        public void onSuccess(String path) {
            // A null or empty path throws nothing.
            if (!TextUtils.isEmpty(path)) {
                presenter.throwBottle(contentEdit.getText().toString().trim(), path);
            }
        }
    };

    /**
     * Closes the hosting screen through the view.
     */
    public void onBackPressed() {
        view.finish();
    }
}
