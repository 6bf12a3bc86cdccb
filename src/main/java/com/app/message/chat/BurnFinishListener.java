/*
 * Callback run by BurnCountDownTimer after its countdown ends and hides its view.
 */
package com.app.message.chat;

public interface BurnFinishListener {
    public void onBurnFinished();
}
