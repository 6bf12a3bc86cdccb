/*
 * Adds pay-layout switching and display of existing ID verification to IdCardView.
 */
package com.app.userwidget.idcard;

public interface IdCardWidgetView extends IdCardView {
    public void showPayLayout();
    public void showIdcardAuth(String idcard, int idcardAuth, String idcardName);

}
