/*
 * Screen contract for showing a burn message and ending the burn.
 */
package com.app.message.imageburn;

import com.app.model.protocol.bean.MessageItemB;

public interface ImageBurnView extends ImageBurnBaseView {

	void showBurnMessage(MessageItemB message);

	void onBurnFinished(String chatId);

}
