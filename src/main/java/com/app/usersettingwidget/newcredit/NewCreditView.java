/*
 * Extends the new credit actions with the user and star callbacks that the presenter drives.
 */
package com.app.usersettingwidget.newcredit;

import com.app.model.protocol.UserDetailP;

public interface NewCreditView extends NewCreditActions {

    public void showUser(UserDetailP currentP);

    /**
     * The parameters follow the order the presenter reads from HonestP: total, integrity percent,
     * then the integrity, mobile, ID-card and album stars.
     */
    void showStars(int totalstar, int integrity, int integrity_stars, int mobile_stars, int idcard_stars, int album_stars);
}
