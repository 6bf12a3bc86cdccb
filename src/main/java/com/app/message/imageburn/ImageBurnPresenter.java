/*
 * Presenter for the burn image screen. loadBurnMessage takes the message stored in the requester's
 * temp data and hands it to the view. deleteBurnMessage asks the API to delete that chat, using a
 * uid also read from temp data.
 */
package com.app.message.imageburn;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.MessageP;
import com.app.model.protocol.bean.MessageItemB;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public class ImageBurnPresenter extends BasePresenter{

	private ApiService messageManager = null;
	private ResultCallback<MessageP> callback = null;
	private ImageBurnView view;
	
	public ImageBurnPresenter(ImageBurnView view) {
		this.view = view;
		messageManager = ServiceFactory.api();
	}

	@Override
	public void releaseLoader() {
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void loadBurnMessage() {
		MessageItemB message = (MessageItemB) getRequester()
				.getTempData("imgburn_msg", true);
		view.showBurnMessage(message);
	}

	public void deleteBurnMessage(String chatId) {
		if (chatId != null) {
			initCallback();
			messageManager.deleteChat(
					(String) getRequester().getTempData("imgburn_msg_uid", true), chatId, callback);
			// Called right after the request is issued, with an empty chat id, so the screen
			// closes whatever the delete's outcome.
			view.onBurnFinished("");
		}
	}

	public void initCallback() {
		// Created once and reused; it only reports a server error reason to the view.
		if (callback == null) {
			callback = new ResultCallback<MessageP>() {
				@Override
				public void onSuccess(MessageP result) {
					if (handleEmptyResult(result, false)) {
						if (result.getError() != BaseProtocol.Error.ErrorNone.getValue()) {
							view.showMessage2(result.getError_reason());
						}
					}
				}
			};
		}

	}
}
