package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.bottle.getter.BottleGetterView;
import com.app.bottle.getter.BottleGetterWidget;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class BottleGetterActivity extends YFBaseActivity implements
        BottleGetterView {

    private BottleGetterWidget getterWidget = null;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        setTitle(R.string.bottle_title);
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    public void openBottle() {
        openActivity(BottleActivity.class, null);
    }


    @Override
    public void onEmpty() {
    }

    @Override
    public void showMessage2(String msg) {
        super.showMessage2(msg);
        showToast(msg);
    }

    @Override
    protected BaseWidget initWidget() {
        getterWidget = (BottleGetterWidget) findViewById(R.id.bottleGetterWidget);
        getterWidget.setWidgetView(this);
        getterWidget.init();
        return getterWidget;
    }
}
