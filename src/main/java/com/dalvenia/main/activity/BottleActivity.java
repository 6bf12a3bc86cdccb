/*
 * Hosts the bottle widget in a camera-capable activity and maps the widget's view callbacks onto
 * activity actions. These are toasts for messages, a progress dialog while data is requested,
 * image picking with or without cropping, and finishing the screen when the widget calls
 * hideLoading2.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.app.activity.CameraActivity;
import com.app.activity.CropActivity;
import com.app.bottle.BottleView;
import com.app.bottle.BottleWidget;
import com.app.net.ResultCallback;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class BottleActivity extends CameraActivity implements BottleView {
    private BottleWidget bottleWidget = null;

    @Override
    protected BaseWidget initWidget() {
        bottleWidget = (BottleWidget) findViewById(R.id.widget_bottle);
        bottleWidget.setWidgetView(this);
        bottleWidget.init();
        return bottleWidget;
    }


    @Override
    public void hideLoading2() {
        finish();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        setTitleText("漂流瓶");
        setLeftButtonIcon(R.drawable.back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottleActivity.this.finish();
            }
        });
    }

    /*
     * The back key is handed to the bottle widget.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Only the first key-down of a back press goes to the widget. Auto-repeats from a held
        // key, whose repeat count is above zero, fall through to the default handling along with
        // every other key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            bottleWidget.onBackPressed();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(BottleActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        dismissProgress();
    }

    @Override
    public void showMessage2(String msg) {
        super.showMessage2(msg);
        showToast(msg);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // The progress dialog opened here is dismissed by hideLoading, so the widget pairs
        // showEmpty with hideLoading.
        showProgress("请求数据中", true);
    }

    @Override
    public void loadItems(ResultCallback<String> callBack) {
        // loadItems picks an image with no crop step, while showItems runs the pick through
        // CropActivity. Both deliver the result to the given callback.
        pickImage(callBack, null);
    }

    @Override
    public void showItems(ResultCallback<String> callBack) {
        pickAndCropImage(callBack, CropActivity.class);
    }
}
