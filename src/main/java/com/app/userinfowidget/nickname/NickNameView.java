package com.app.userinfowidget.nickname;

/**
 * Nickname view contract with nothing beyond its base.
 */
public interface NickNameView extends NickNameBaseView {

}
