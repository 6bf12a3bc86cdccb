/*
 * Hosts the bottle-getter widget and answers its callbacks. renew opens BottleActivity, hideBottle
 * opens the page of the last entry in the app context's uid form list, and showMessage2 also shows
 * the text as a toast.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import com.app.activity.YFBaseActivity;
import com.app.bottle.getter.BottleGetterBaseView;
import com.app.bottle.getter.BottleGetterWidget;
import com.app.model.entity.UserStatus;
import com.app.net.ServiceFactory;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class BottleGetterActivity extends YFBaseActivity implements
        BottleGetterBaseView {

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
    public void renew() {
        openActivity(BottleActivity.class, null);
    }


    @Override
    public void hideBottle() {
        // 捡到瓶子：presenter随后缓存扔瓶人，再打开与他的对话
        getterWidget.post(new Runnable() {
            @Override
            public void run() {
                List<UserStatus> forms = ServiceFactory.appContext().getUidForms();
                // The last entry is removed as it is opened, so each call consumes one. An empty
                // list opens nothing.
                if (!forms.isEmpty()) {
                    ServiceFactory.appContext().getNavigator().openUserPage(forms.remove(forms.size() - 1));
                }
            }
        });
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
