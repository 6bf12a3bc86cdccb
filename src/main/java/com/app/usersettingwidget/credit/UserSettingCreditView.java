/*
 * Adds to the credit actions the two calls the presenter uses to show the user and the credit star
 * breakdown.
 */
package com.app.usersettingwidget.credit;

import com.app.model.protocol.UserDetailP;

public interface UserSettingCreditView extends UserSettingCreditActions {
    public void showUserDetail(UserDetailP currUser);

    /**
     * The argument order matches what the presenter passes from HonestP: total, integrity percent,
     * integrity stars, mobile, ID card, then album.
     */
    public void showCreditStars(int totalStar, int dataPersent, int dataStar, int phoneStar, int idStar,   int albumStar) ;
}
