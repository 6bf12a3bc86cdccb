/*
 * Message settings panel with four switches, two of which are tied to the app's system config.
 * initData loads the sound and vibrate flags from UserManager's config into their switches.
 * onCheckedChanged writes the user's changes back into that config in memory, and onPause persists
 * it with saveSysConfig. The ID-card and push switches get the listener, but no branch acts on
 * them. All loading and message calls are forwarded to the host set in setWidgetView.
 */
package com.app.usersettingwidget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.app.activity.base.BasePresenter;
import com.app.model.UserManager;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.widget.expansion.SwitchButton;
import com.widget.res.R;

public class UserSettingMessageWidget extends BaseWidget implements CompoundButton.OnCheckedChangeListener, UserSettingMessageView {


    private UserSettingMessagePresenter presenter;

    private SwitchButton soundSwitch;
    private SwitchButton vibrateSwitch;
    private SwitchButton idCardSwitch;
    private SwitchButton pushSwitch;
    /**
     * Assigned only in setWidgetView; each forwarding method needs it to be set first.
     */
    private UserSettingMessageUi actions;


    public UserSettingMessageWidget(Context context) {
        super(context);
    }

    public UserSettingMessageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserSettingMessageWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setWidgetView(BaseView iview) {
        actions=(UserSettingMessageUi)iview;
    }


    @Override
    protected void addListeners() {
        soundSwitch.setOnCheckedChangeListener(this);
        vibrateSwitch.setOnCheckedChangeListener(this);
        idCardSwitch.setOnCheckedChangeListener(this);
        pushSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new UserSettingMessagePresenter(this);
        }
        return presenter;
    }

    @Override
    protected void initData() {
        // The switch states start from the stored config, so initView must already have bound the
        // switches.
        soundSwitch.setChecked(UserManager.getInstance().loadSysConfig().isSound());
        vibrateSwitch.setChecked(UserManager.getInstance().loadSysConfig().isVibrate());
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.user_center_setting_messages);
        soundSwitch = (SwitchButton) findViewById(R.id.settingmessage_switchbutton_sounds);
        vibrateSwitch = (SwitchButton) findViewById(R.id.settingmessage_switchbutton_shok);
        idCardSwitch = (SwitchButton) findViewById(R.id.settingmessage_switchbutton_idcard);
        pushSwitch = (SwitchButton) findViewById(R.id.settingmessage_switchbutton_push);
    }

    @Override
    public void showLoading() {
        actions.showLoading();
    }

    @Override
    public void showContent() {
        actions.showContent();
    }

    @Override
    public void showMessage2(String msg) {
        actions.showMessage2(msg);
    }

    @Override
    public void hideLoading() {
        actions.hideLoading();
    }

    @Override
    public void showEmpty() {
        actions.showEmpty();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only vibrate and sound are handled; toggling the ID-card or push switch changes nothing
        // here.
        if (buttonView.getId() == R.id.settingmessage_switchbutton_shok) {
            // The change is made in memory only; it is written out when onPause calls
            // saveSysConfig.
            UserManager.getInstance().loadSysConfig().setVibrate(isChecked);
        } else if (buttonView.getId() == R.id.settingmessage_switchbutton_sounds) {
            UserManager.getInstance().loadSysConfig().setSound(isChecked);
        }
    }

    @Override
    public void onPause() {
        // The config is saved before the superclass pause runs, so toggles made since the last
        // pause are persisted.
        UserManager.getInstance().saveSysConfig();
        super.onPause();
    }
}
