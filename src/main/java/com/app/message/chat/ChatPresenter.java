/*
 * Drives a chat screen. It loads message pages for the user held in the static messageUser,
 * classifies and time-formats each message, and tells the ChatView which controls to show. Each
 * send (text, chat-id reply, file, gift) builds a local MessageItemB kept in pendingItem, and the
 * send callbacks patch that item with server fields when the reply arrives. messagePage serves
 * both as the last result and as the cursor for the next page request. Callbacks are built lazily
 * on first use and then reused, and question and match results are stored in the requester's temp
 * data before the view is asked to show a mask or recharge prompt.
 */
package com.app.message.chat;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.model.LaunchProcess;
import com.app.model.UserManager;
import com.app.model.bean.SendMessageB;
import com.app.model.entity.UserStatus;
import com.app.model.net.HttpProgress;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GiftNormalP;
import com.app.model.protocol.GiftUnpackP;
import com.app.model.protocol.MessageP;
import com.app.model.protocol.SendMessageP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.Yf_InvateQuetionP;
import com.app.model.protocol.Yf_YuanFensP;
import com.app.model.protocol.bean.MessageItemB;
import com.app.model.protocol.bean.MessageUserB;
import com.app.model.protocol.bean.Yf_YuanFensB;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;
import com.app.util.AppUtil;
import com.app.util.PrefsStore;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class ChatPresenter extends BasePresenter {
	private ChatView view;
	/**
	 * Static, so it is shared by every presenter instance and outlives this one. loadUser replaces
	 * it only when temp data holds a user for the requested uid or when the uid differs.
	 */
	public static MessageUserB messageUser = null;
	/**
	 * The last page received. Null means nothing is loaded yet, so the next getMessages call
	 * passes null and asks for the first page.
	 */
	private MessageP messagePage = null;
	private ResultCallback<MessageP> loadMessagesCallback = null;
	private ResultCallback<MessageP> chatDetailCallback = null;
	private ResultCallback<SendMessageP> sendMessageCallback = null;
	private ResultCallback<SendMessageP> giftSendCallback = null;
	private ResultCallback<GiftNormalP> giftCallback = null;
	private ApiService chatService = null;
	/**
	 * Only one outgoing message is tracked at a time: each send replaces it, and the success
	 * callbacks update and then clear it.
	 */
	private MessageItemB pendingItem;
	private Handler uiHandler = null;
	private boolean canUseMedia;
	/**
	 * Fixed at construction from whether the requester had a login user; exitChat uses it.
	 */
	private boolean isGuest = false;
	private LaunchProcess maleGuideProcess = null;
	private String draftText = "";
	/**
	 * Set by sendTextMessageToChat so the send callback calls onSentByChatId instead of patching
	 * pendingItem. It is cleared only when a loaded page reports can_message.
	 */
	private boolean sendingByChatId = false;
	
	public ChatPresenter(ChatView view) {
		this.view = view;
		this.chatService = ServiceFactory.api();
		if(this.getRequester().getLoginUser()==null) {
			isGuest = true;
		}
		this.maleGuideProcess = view.getMaleGuideProcess();
		loadUser();
		// Handler() binds to the looper of the constructing thread, so the presenter has to be
		// built on a thread that has a looper. Message 0 means scroll to the bottom.
		this.uiHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what==0) {
					ChatPresenter.this.view.scrollToBottom();
				}
			}
		};
	}		
	
	/**
	 * Picks the chat partner from the uid in the view's UserStatus. A user found in temp data
	 * under that uid wins. Otherwise a bare user holding only the uid is created when the static
	 * user is missing or belongs to another uid. Either switch drops messagePage so paging
	 * restarts. An empty uid keeps the current user, and the title comes from whichever user
	 * results.
	 */
	public void loadUser() {
		UserStatus form = view.getParamForm();
		String uid = "";
		if(form!=null) {
			uid = form.getUid();
		}
		if(!TextUtils.isEmpty(uid)) {
			MessageUserB t = (MessageUserB)this.getRequester().getTempData(uid, true);
			if(t!=null){
				ChatPresenter.messageUser = t;
				this.messagePage = null;
			}else if(ChatPresenter.messageUser==null||!uid.equals(ChatPresenter.messageUser.getUid())) {
				ChatPresenter.messageUser = new MessageUserB();
				ChatPresenter.messageUser.setUid(uid);
				this.messagePage = null;
			}
		}	
		if(ChatPresenter.messageUser!=null) {
			view.setTitle(ChatPresenter.messageUser.getNickname());
		}
	}
		
	@Override
	public void releaseLoader() {
	}

	@Override
	public BaseView getView() {
		return view;
	}
	
	public void loadFirstPage() {
		createLoadCallback();
		// No request is made before a user is known.
		if(ChatPresenter.messageUser!=null) {
			this.chatService.getMessages((MessageP)null,
				ChatPresenter.messageUser.getUid(), this.loadMessagesCallback);
		}
	}
	
	public void loadNextPage() {
		createLoadCallback();
		// If the last loaded page equals the page total, only a scroll is posted. For example,
		// page 3 of 3 stops here, while page 2 of 3 goes on and requests with this page as the
		// cursor.
		if(this.messagePage!=null && this.messagePage.getCurrent_page()==this.messagePage.getTotal_pages())
		{
			// last page already loaded: only scroll the list
			uiHandler.sendEmptyMessage(0);
			return;
		}
		
		if(ChatPresenter.messageUser!=null) {
			this.chatService.getMessages(this.messagePage,
				ChatPresenter.messageUser.getUid(), this.loadMessagesCallback);
		}
	}
	
	private void createLoadCallback() {
		// Built once and reused by both first-page and next-page loads.
		if(this.loadMessagesCallback==null) {
			this.loadMessagesCallback = new ResultCallback<MessageP>() {
				@Override
				public void onSuccess(MessageP obj) {
					view.hideLoading();
					// When handleEmptyResult reports false, the reply is ignored and the current
					// page is kept.
					if(!handleEmptyResult(obj, false)) {
						return;
					}
					// Stored before filtering and classification, so the rest of this method edits
					// the page that will serve as the next cursor.
					ChatPresenter.this.messagePage = obj;	
					canUseMedia = obj.isCan_use_media();
					// Media permission comes from each loaded page and is pushed straight to the
					// view.
					view.setMediaEnabled(canUseMedia);
					// The list is reversed before any filtering, so later steps and the view see
					// entries in the opposite of the server's order.
					Collections.reverse(ChatPresenter.this.messagePage.getList());
					// Walks from the end so that removing an entry does not shift indices still to
					// be visited. text_html entries are removed only when the app config has
					// showHtmlMessage off.
					for(int i=ChatPresenter.this.messagePage.getList().size()-1;i>=0;i--) {
						if(!UserManager.getInstance().getAppConfig().showHtmlMessage) {
							if("text_html".equals(ChatPresenter.this.messagePage.getList().get(i).getContent_type())) {
								ChatPresenter.this.messagePage.getList().remove(i);
							}
						}
					}
					// Sets messageType from content_type: yf_match by its action, then the image
					// and sound prefixes, then gift and text_question. A null or any other type
					// keeps the messageType the item already had.
					for(MessageItemB itemB : ChatPresenter.this.messagePage.getList()) {
						if(itemB.getContent_type()!=null&&itemB.getContent_type().equals("yf_match")) {
							if(itemB.getAction().equals("answer_question")) {
								itemB.messageType = MessageItemB.MessageType.Yf_Answer;
								// Records once, in prefs, that an answer_question match has been
								// seen.
								if(!PrefsStore.getInstance().getBoolean("yf_chat_guid"))
									PrefsStore.getInstance().putBoolean("yf_chat_guid", true);
							}else if(itemB.getAction().equals("wait_answer")) {
								itemB.messageType = MessageItemB.MessageType.Yf_Wait;
							}else {
								itemB.messageType = MessageItemB.MessageType.Yf_Normal;
							}
						}else if(itemB.getContent_type()==null) {
						}else if(itemB.getContent_type().startsWith("image")) {
							itemB.messageType = MessageItemB.MessageType.MessageMedia;
						}else if(itemB.getContent_type().startsWith("sound")) {
							itemB.messageType = MessageItemB.MessageType.MessageSound;
						}else if(itemB.getContent_type().equals("gift")) {
							itemB.messageType = MessageItemB.MessageType.MessageGift;
						}else if (itemB.getContent_type().equals("text_question")){
							itemB.messageType = MessageItemB.MessageType.MessageAnswerTxt;
						}
					}
					// The send-question option is only switched on here, never off.
					if(obj.isShow_send_question()) {
						view.setShowSendQuestion(true);
					}
					formatTimes(ChatPresenter.this.messagePage.getList());
					// The guide row is appended at the end of page 1 only, after time formatting,
					// so it carries no formatted time.
					if(obj.getCurrent_page()==1&&needsMaleGuide()) {
						MessageItemB guide = new MessageItemB();
						guide.messageType = MessageItemB.MessageType.MessageGuide;
						ChatPresenter.this.messagePage.getList().add(guide);
					}
	
					if(TextUtils.isEmpty(obj.getTip())) {
						view.hideTip();
					}
					else {
						view.showTip(obj.getTip());
					}
					if(ChatPresenter.messageUser.getUid().equals("0")) {
					}
					// Input box rules: uid "0" hides it; can_message shows it and ends chat-id
					// reply mode; otherwise show_input_box decides.
					boolean showInput = ChatPresenter.this.messagePage.isShow_input_box();
					if(ChatPresenter.messageUser==null||ChatPresenter.messageUser.getUid().equals("0")) {
						view.hideInputBox();
					}else if(ChatPresenter.this.messagePage.isCan_message()) {
						view.showInputBox();
						sendingByChatId = false;
					}else if(showInput) {
						view.showInputBox();
					}else{
						view.hideInputBox();
					}
					view.onLoadFinished();
				}
			};
		}
	}
	
	/**
	 * Fills strFormatedTime from each item's created_at, which the send methods set in seconds. A
	 * null list is a no-op.
	 */
	private void formatTimes(List<MessageItemB> list) {
		if(list==null) {
			return;
		}
		for(int i=0;i<list.size();i++) {
			MessageItemB item = list.get(i);
			item.strFormatedTime = AppUtil.formatTime(item.getCreated_at());
		}
	}	
	
	public MessageP getMessagePage() {
		return this.messagePage;
	}
	
	public MessageUserB getMessageUser() {
		return ChatPresenter.messageUser;
	}
	
	/**
	 * Returns false until a page has loaded.
	 */
	public boolean canSendMessage() {
		return this.messagePage!=null&&this.messagePage.isCan_message();
	}
	
	/**
	 * 发送文本消息
	 */
	public void sendTextMessage(String msg,boolean isburn) {
		// The message is added to the view before the request is made, with created_at in whole
		// seconds. isburn switches the type to text_burn in both the local item and the request.
		createSendCallback();
		this.pendingItem = new MessageItemB();
		this.pendingItem.messageType = MessageItemB.MessageType.MessageNormal;
		this.pendingItem.setIs_self(true);
		this.pendingItem.setCreated_at((int)(System.currentTimeMillis()/1000));
		this.pendingItem.strFormatedTime = AppUtil.formatTime(this.pendingItem.getCreated_at());
		this.pendingItem.setContent(msg);
		this.pendingItem.setMsg_read(false);
		String msgType = "text";
		if(isburn) {
			msgType = "text_burn";
		}
		this.pendingItem.setContent_type(msgType);
		
		this.view.addMessage(this.pendingItem);
		SendMessageB sendMsg = new SendMessageB();
		// Requires messageUser to be set, as it is after loadUser has run with a uid.
		sendMsg.setUid(ChatPresenter.messageUser.getUid());
		sendMsg.setContent(msg);
		sendMsg.setContent_type(msgType);
		this.chatService.sendMessage(sendMsg, this.sendMessageCallback);
	}
	
	/**
	 * Sends a plain text reply tied to an existing chat_id; AnswerAdapter calls this for answer
	 * buttons. The flag is set first, so the reply goes to onSentByChatId and the local item is
	 * shown but never patched with server fields.
	 */
	public void sendTextMessageToChat(String msg,String chatId) {
		sendingByChatId = true;
		createSendCallback();
		this.pendingItem = new MessageItemB();
		this.pendingItem.messageType = MessageItemB.MessageType.MessageNormal;
		this.pendingItem.setIs_self(true);
		this.pendingItem.setCreated_at((int)(System.currentTimeMillis()/1000));
		this.pendingItem.strFormatedTime = AppUtil.formatTime(this.pendingItem.getCreated_at());
		this.pendingItem.setContent(msg);
		this.pendingItem.setMsg_read(false);
		String msgType = "text";
		this.pendingItem.setContent_type(msgType);
		
		this.view.addMessage(this.pendingItem);
		SendMessageB sendMsg = new SendMessageB();
		sendMsg.setUid(ChatPresenter.messageUser.getUid());
		sendMsg.setContent(msg);
		sendMsg.setContent_type(msgType);
		// With an empty chatId the request goes out without one, but the chat-id flag stays set.
		if(!TextUtils.isEmpty(chatId)) {
			sendMsg.setChat_id(chatId);
		}
		this.chatService.sendMessage(sendMsg, this.sendMessageCallback);
	}
	
	/**
	 * 发送文件消息
	 */
	public void sendFileMessage(String filePath,String type,int duration,boolean isburn) {
		// Only sound and image get a messageType here. A sound file that is missing or under 50
		// bytes is dropped silently before anything is shown or sent. isburn appends _burn, so
		// "image" becomes "image_burn" in both the item and the request.
		createSendCallback();
		this.pendingItem = new MessageItemB();
		if(type.equals("sound")) {
			this.pendingItem.messageType = MessageItemB.MessageType.MessageSound;
		
			File file = new File(filePath);
			if(!file.exists()||file.length()<50) {
		        return ;
		    }
		}else if(type.equals("image")) {
			this.pendingItem.messageType = MessageItemB.MessageType.MessageMedia;
			this.pendingItem.setIs_native(true);
		}
		
		this.pendingItem.setIs_self(true);
		this.pendingItem.setCreated_at((int)(System.currentTimeMillis()/1000));
		this.pendingItem.strFormatedTime = AppUtil.formatTime(this.pendingItem.getCreated_at());
		if(isburn) {
			type = type + "_burn";
		}
		this.pendingItem.setContent_type(type);
		this.pendingItem.setContent(filePath);
		this.pendingItem.setDuration(duration);
		
		this.view.addMessage(this.pendingItem);
		SendMessageB sendMsg = new SendMessageB();
		sendMsg.setUid(ChatPresenter.messageUser.getUid());
		if(!TextUtils.isEmpty(type)) {
			sendMsg.setContent_type(type);
		}
		if(!TextUtils.isEmpty(filePath)) {
			sendMsg.setFilePath(filePath);
		}
		sendMsg.setDuration(duration);
		// Uses the progress-reporting upload with an HttpProgress that overrides nothing. The
		// result goes through the same callback as text sends.
		this.chatService.sendMessageWithProgress(sendMsg,new HttpProgress() {
		},this.sendMessageCallback);
	}
	
	/**
	 * Shared by sendTextMessage, sendTextMessageToChat and sendFileMessage. A null response is
	 * ignored.
	 */
	private void createSendCallback() {
		if(this.sendMessageCallback==null) {
			this.sendMessageCallback = new ResultCallback<SendMessageP>() {
				@Override
				public void onSuccess(SendMessageP obj) {
					view.hideLoading();
					if(obj!=null) {
						if(obj.getError()==BaseProtocol.Error.ErrorNone.getValue()) {
							if(sendingByChatId) {
								view.onSentByChatId();
							}else {
								// On success the server's can_message replaces the page flag, and
								// any non-empty content, thumbnail and chat_id replace the local
								// values. For example, a file item's local path gives way to the
								// server's content. The pending slot is then freed.
								ChatPresenter.this.messagePage.setCan_message(obj.isCan_message());
								view.showToast(obj.getError_reason());
								if(!TextUtils.isEmpty(obj.getContent())&&ChatPresenter.this.pendingItem!=null) {
									ChatPresenter.this.pendingItem.setContent(obj.getContent());
								}
								if(!TextUtils.isEmpty(obj.getThumbnail_url())&&ChatPresenter.this.pendingItem!=null) {
									ChatPresenter.this.pendingItem.setThumbnail_url(obj.getThumbnail_url());
								}
								if(!TextUtils.isEmpty(obj.getChat_id())&&ChatPresenter.this.pendingItem!=null) {
									ChatPresenter.this.pendingItem.setChat_id(obj.getChat_id());
								}
								if(ChatPresenter.this.pendingItem != null) {
									view.updateMessage(pendingItem);
								}
								ChatPresenter.this.pendingItem = null;
							}
						}
						else if(obj.getError()==BaseProtocol.Error.ErrorFeeGuide.getValue()) {
							// A fee-guide error blocks messaging. The guide text is shown once per
							// logged-in uid, remembered in prefs under FeeGuid plus that uid;
							// later blocked sends get the pay prompt instead.
							ChatPresenter.this.messagePage.setCan_message(false);
							String key = "FeeGuid"+ChatPresenter.this.chatService.getCurrentUser().getUid();
							if(!PrefsStore.getInstance().getBoolean(key)) {
								view.showFeeGuide(obj.getError_reason());
								PrefsStore.getInstance().putBoolean(key, true);
							}else {
								view.showPayPrompt();
							}
						}
						else {
							view.showError(obj.getError_reason());
						}
					}
				}		
			};
		}	
	}
	
	/**
	 * 返回当前自已的头像
	 */
	public String getSelfAvatar() {
		return this.chatService.getCurrentUser().getAvatar();
	}
	
	public void openProfileForm() {
		// Opens the partner's profile except for uid "0", for which loaded pages also hide the
		// input box.
		if(!messageUser.getUid().equals("0")) {
			UserStatus form = new UserStatus();
			form.setUid(ChatPresenter.messageUser.getUid());
			form.setStatus(true);
			this.view.openForm(form);
		}
		
	}
	
	/**
	 * Registers the guide process with the requester and stops if it is already finished.
	 * Otherwise it needs a loaded messagePage to choose between the guide dialog with the input
	 * box and the pay prompt.
	 */
	public void showMaleGuide() {
		if(this.maleGuideProcess!=null) {
			this.getRequester().setLaunchProcess(this.maleGuideProcess);
			if(this.maleGuideProcess.isFinished()) {
				return;
			}
		}
		
		if(this.messagePage.isCan_message()) {
			this.view.showMaleGuideDialog();
			this.view.showInputBox();
		}else {
			this.view.showPayPrompt();
		}
	}	
	
	/** 男用户还没走完引导（改昵称、传头像）时，聊天末尾显示引导条 */
	private boolean needsMaleGuide() {
		// True for sex 1 with a guide process when the nickname was never edited, or when there is
		// no avatar and none was ever uploaded. Since && binds tighter than ||, a nickname time of
		// 0 is enough alone, while an avatar time of 0 counts only when hasAvatar is false.
		UserDetailP me = this.chatService.getCurrentUser();
		return this.maleGuideProcess!=null && me.getSex()==1 && (me.getLastEditNickNameTime()==0
				|| !me.isHasAvatar() && me.getLastUploadAvatarTime()==0);
	}
	
	public void clearMaleGuide() {
		// Clears the requester's launch process; maleGuideProcess in this presenter stays set.
		this.getRequester().setLaunchProcess((LaunchProcess)null);
	}
	
	public void exitChat() {
		// A guest, one with no login user at construction, is sent home instead of the screen just
		// closing.
		if(isGuest) {
			this.getRequester().getRouter().openHome();
		}else {
			this.view.finish();
		}
	}
	
	public void loadInviteQuestions() {
		// Both success branches also show error_reason. Non-null results are stored as
		// yf_setquestions before showQuestions runs.
		this.chatService.getInviteQuestions(getCurrentUid(), new ResultCallback<Yf_InvateQuetionP>() {
			
			@Override
			public void onSuccess(Yf_InvateQuetionP obj) {
				if(!handleEmptyResult(obj, false)) {
					return;
				}
				if(obj.getError()==BaseProtocol.Error.ErrorNone.getValue()) {
					if(obj.getResults()==null) {
						ChatPresenter.this.view.showNoQuestions();
					}else if(obj.getResults() != null) {
						getRequester().putTempData("yf_setquestions",obj);
						showQuestions();
					}
					ChatPresenter.this.view.showMessage2(obj.getError_reason());
				}else if(obj.getError()==BaseProtocol.Error.ErrorFeeGuide.getValue()) {
					view.showFeeGuide(obj.getError_reason());
				}else {
					ChatPresenter.this.view.showMessage2(obj.getError_reason());
				}
			}
		});
	}
	
	public void showQuestions() {
		// Only shows the VIP tip; the stored questions are not read here.
		this.view.showVipTip();
	}
	
	/**
	 * answerQuestion and declineQuestion differ only in the isAnswer flag they pass to
	 * loadYuanfens.
	 */
	public void answerQuestion(String qid) {
		this.loadYuanfens(true,qid);
	}
	
	public void declineQuestion(String qid) {
		this.loadYuanfens(false,qid);
	}
	
	public String getCurrentUid() {
		// Returns an empty string when no user is loaded.
		return messageUser!=null?messageUser.getUid():"";
	}
	
	public void loadYuanfens(final boolean isAnswer,final String qid) {
		this.chatService.getYfResult(this.getCurrentUid(),qid,new ResultCallback<Yf_YuanFensP>() {
			@Override
			public void onSuccess(Yf_YuanFensP obj) {
				if(!handleEmptyResult(obj, false)) {
					return;
				}
				if(obj.getError()==BaseProtocol.Error.ErrorNone.getValue()) {
					List<Yf_YuanFensB> lst =  obj.getYuanfens();
					// Answer mode stores the returned user under yf_quser and checks entries
					// answered by the current user. An entry with a result stores the whole reply
					// as yf_yuanfens and shows the mask. An entry without one gets its qid filled
					// from the argument if blank, is stored as yf_question and triggers recharge.
					// Each matching entry acts, so several matches repeat this. Decline mode
					// stores the whole reply and shows the mask.
					if(isAnswer) {
						getRequester().putTempData("yf_quser",obj.getUser());
						for(Yf_YuanFensB yf_YuanFensB : lst) {
							if(yf_YuanFensB.getAnswer_uid().equals(chatService.getCurrentUser().getUid())) {
								if(yf_YuanFensB.getResult()!=null) {
									getRequester().putTempData("yf_yuanfens", obj);
									view.showMask(); 
								}else {//result无缘分结果
									if(TextUtils.isEmpty(yf_YuanFensB.getQid())) {
										yf_YuanFensB.setQid(qid);
									}
									getRequester().putTempData("yf_question",yf_YuanFensB);
									view.showRecharge();
								}
							}
						}
					}else {
						getRequester().putTempData("yf_yuanfens", obj);
						view.showMask();
					}
				}else {
					ChatPresenter.this.view.showMessage2(obj.getError_reason());
				}
			}
		});
	}
	
	public boolean isCanUseMedia() {
		return this.canUseMedia;
	}
	
	/**
	 * Lazily built callback that only surfaces server errors; success needs no further action.
	 */
	public void createChatIdCallback() {
		if(chatDetailCallback == null) {
			chatDetailCallback = new ResultCallback<MessageP>() {
				
				@Override
				public void onSuccess(MessageP obj) {
					if(!handleEmptyResult(obj, false)) {
						return;
					}
					if(obj.getError()!=BaseProtocol.Error.ErrorNone.getValue()) {
						view.showMessage2(obj.getError_reason());
					}
				}
			};
		}
	}
	
	public void openChatById(String chat_id) {
		// A null id does nothing. Otherwise the view shows the chat id right away, without waiting
		// for the deleteChat reply.
		if(chat_id!=null) {
			createChatIdCallback();
			this.chatService.deleteChat(ChatPresenter.messageUser.getUid(),chat_id, chatDetailCallback);
			this.view.showChatId(chat_id);
		}
	}
	
	public void openUrl(String url) {
		this.view.openUrl(url);
	}
	
	public void showPopup() {
		this.view.showLoginPrompt();
	}
	
	/**
	 * 拆开礼物
	 */
	public void unpackGift(String chat_id) {
		// The unpack reply is ignored and no view update follows.
		this.chatService.unpackGift(chat_id,new ResultCallback<GiftUnpackP>() {
			@Override
			public void onSuccess(GiftUnpackP obj) {
				
			}
		});
	}
	
	/**
	 * 读取礼物信息
	 */
	public void loadGift(MessageItemB itemB) {
		// Looks up the gift by the item's gift_id. Only a successful reply reaches showGift; other
		// replies are dropped.
		createGiftCallback();
		this.chatService.getGiftList(itemB.getGift_id(),this.giftCallback);
	}
	
	public void createGiftCallback() {
		if(giftCallback == null) {
			giftCallback = new ResultCallback<GiftNormalP>() {
				
				@Override
				public void onSuccess(GiftNormalP obj) {
					if(obj!=null&&obj.getError()==BaseProtocol.Error.ErrorNone.getValue()) {
						view.showGift(obj);
					}
				}
			};
		}
	}
	
	/**
	 * Unlike text sends, the gift item is not shown until the server accepts it. The request's uid
	 * is overwritten with the current partner's.
	 */
	public void sendGiftMessage(SendMessageB sendMessageB) {
		createGiftSendCallback();
		sendMessageB.setUid(getCurrentUid());
		pendingItem = new MessageItemB();
		pendingItem.setContent(sendMessageB.getContent());
		pendingItem.setContent_type(sendMessageB.getContent_type());
		pendingItem.setQuantity(sendMessageB.getQuantity());
		pendingItem.setGift_id(sendMessageB.getGift_id());
		this.pendingItem.setCreated_at((int)(System.currentTimeMillis()/1000));
		this.pendingItem.strFormatedTime = AppUtil.formatTime(this.pendingItem.getCreated_at());
		this.pendingItem.messageType = MessageItemB.MessageType.MessageGift;
		this.pendingItem.setIs_self(true);
		this.chatService.sendMessage(sendMessageB, this.giftSendCallback);
	}
	
	public void createGiftSendCallback() {
		if(this.giftSendCallback==null) {
			this.giftSendCallback = new ResultCallback<SendMessageP>() {
				@Override
				public void onSuccess(SendMessageP obj) {
					view.hideLoading();
					if(obj!=null) {
						if(obj.getError()==BaseProtocol.Error.ErrorNone.getValue()) {
							ChatPresenter.this.messagePage.setCan_message(obj.isCan_message());
							view.showToast(obj.getError_reason());
							if(!TextUtils.isEmpty(obj.getContent())&&ChatPresenter.this.pendingItem!=null) {
								ChatPresenter.this.pendingItem.setContent(obj.getContent());
							}
							if(!TextUtils.isEmpty(obj.getThumbnail_url())&&ChatPresenter.this.pendingItem!=null) {
								ChatPresenter.this.pendingItem.setThumbnail_url(obj.getThumbnail_url());
							}
							// The item is added only if the pending slot still holds a gift, so if
							// a text or file send replaced it meanwhile, nothing is added here.
							boolean giftPending = ChatPresenter.this.pendingItem!=null
									&&ChatPresenter.this.pendingItem.messageType==MessageItemB.MessageType.MessageGift;
							if(!TextUtils.isEmpty(obj.getChat_id())&&giftPending) {
								ChatPresenter.this.pendingItem.setChat_id(obj.getChat_id());
							}
	
							if(giftPending) {
								view.addMessage(ChatPresenter.this.pendingItem);
								ChatPresenter.this.pendingItem = null;
							}
						}
						else if(obj.getError()==BaseProtocol.Error.ErrorFeeGuide.getValue()) {
							// Fee-guide errors here only show the message; messaging is not
							// disabled as it is in the text callback.
							view.showMessage2(obj.getError_reason());
						}
						else {
							view.showError(obj.getError_reason());
						}
					}
				}		
			};
		}	
	}
}
