/*
 * Adds the chat-specific screen operations ChatPresenter drives. These cover adding and updating
 * message rows and toggling media, tips and the input box. They also cover fee and pay prompts,
 * the guide dialog, the profile form, gift display and the chat-id send confirmation.
 */
package com.app.message.chat;

import com.app.model.entity.UserStatus;
import com.app.model.protocol.GiftNormalP;
import com.app.model.protocol.bean.MessageItemB;

public interface ChatView extends ChatBaseView {
	public void addMessage(MessageItemB item);
	public void updateMessage(MessageItemB item);
	public void setMediaEnabled(boolean enabled);
	public void showTip(String tip);
	public void showFeeGuide(String msg);
	public void showChatId(String chatId);
	public void showInputBox();
	public void showNoQuestions();
	public void onLoadFinished();
	public void hideInputBox();
	public void showPayPrompt();
	public void showMaleGuideDialog();
	public void hideTip();
	public void openForm(UserStatus form);
	public void showGift(GiftNormalP obj);
	public void setShowSendQuestion(boolean isQuestion);
	public void onSentByChatId();
}
