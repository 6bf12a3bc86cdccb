/*
 * Shows the PK woman widget under a fixed title, wiring this activity in as the widget's view
 * before init.
 */
package com.dalvenia.main.activity;

import android.view.KeyEvent;

import com.app.activity.YFBaseActivity;
import com.app.pkwidget.PKWomanWidget;
import com.app.pkwidget.PKBaseView;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class BatchGreetActivity extends YFBaseActivity implements PKBaseView {

    private PKWomanWidget greetWidget;

    @Override
    protected BaseWidget initWidget() {
        setTitleText("每日推荐");
        greetWidget = (PKWomanWidget) findViewById(R.id.widget_batch_greet);
        greetWidget.setWidgetView(this);
        greetWidget.init();
        return greetWidget;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-downs are swallowed, so the back key cannot leave this screen. Every other key
        // goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else return super.onKeyDown(keyCode, event);

    }
}
