/*
 * Contract for the app's server requests and local session state. Most methods return nothing and
 * give their typed result to a ResultCallback. The synchronous ones (current user, cached users,
 * the greeted-today and avatar-asked-today flags, auto-login, cache validity) answer directly.
 * Some methods take a model of the same type as their result, such as a UsersP, RadarP or
 * FollowersP, along with the callback.
 */
package com.app.net;

import com.app.model.bean.LoginB;
import com.app.model.bean.RegisterB;
import com.app.model.bean.ReportUserB;
import com.app.model.bean.SearchB;
import com.app.model.bean.SendMessageB;
import com.app.model.net.HttpProgress;
import com.app.model.protocol.ADP;
import com.app.model.protocol.AbilitiesB;
import com.app.model.protocol.AblumUploadResultP;
import com.app.model.protocol.AdvP;
import com.app.model.protocol.AlbumsP;
import com.app.model.protocol.AvatarUploadResultP;
import com.app.model.protocol.BottleGetterP;
import com.app.model.protocol.BottleP;
import com.app.model.protocol.FollowersP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GiftNormalP;
import com.app.model.protocol.GiftP;
import com.app.model.protocol.GiftSendP;
import com.app.model.protocol.GiftUnpackP;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.HonestP;
import com.app.model.protocol.MatchQuestionsP;
import com.app.model.protocol.MessageP;
import com.app.model.protocol.MessageUsersP;
import com.app.model.protocol.PaymentWX;
import com.app.model.protocol.PaymentsP;
import com.app.model.protocol.ProductOrdersP;
import com.app.model.protocol.PushP;
import com.app.model.protocol.RadarP;
import com.app.model.protocol.ReceiverGiftP;
import com.app.model.protocol.SendMessageP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UserMobileIdcardP;
import com.app.model.protocol.UserShortP;
import com.app.model.protocol.UsersP;
import com.app.model.protocol.VisitorsP;
import com.app.model.protocol.YfQuestionP;
import com.app.model.protocol.Yf_InvateQuetionP;
import com.app.model.protocol.Yf_YuanFensP;

import java.util.HashMap;
import java.util.List;

public interface ApiService {
	// 登陆
	void login(LoginB loginB, ResultCallback<UserDetailP> pListener);

	// 获取我的信息
	void getMyDetail(ResultCallback<UserDetailP> pListener);

	// 获取用户详情
	void getUserDetail(String userId, ResultCallback<UserDetailP> pListener);

	// 注册
	void register(RegisterB registerB, ResultCallback<UserDetailP> pListener);

	// 获取每日推荐（PK）的用户
	void getPkUsers(ResultCallback<UsersP> pListener);

	// 今天是否已提示过上传头像
	boolean isAvatarUploadAskedToday();

	// 清除会话
	void clearSession();

	// 获取登陆状态
	void checkLoginStatus(ResultCallback<Boolean> pListener);

	/**
	 * Takes the UsersP the caller already holds and reports a UsersP, as getMoreUsers does.
	 */
	void getUsersPage(UsersP pModel, ResultCallback<UsersP> pListener);

	// 刷新token
	void refreshToken();

	// 获取用户能力列表
	void getAbilities(ResultCallback<AbilitiesB> pListener);

	// 获取用户相册
	void getAlbums(ResultCallback<AlbumsP> pListener);

	// 获取收到的小礼物
	void getReceivedGifts(ReceiverGiftP pModel,
			ResultCallback<ReceiverGiftP> pListener);

	/**
	 * The request and the callback result are the same GiftSendP type.
	 */
	void sendGift(GiftSendP pModel, ResultCallback<GiftSendP> pListener);

	void getHonest(ResultCallback<HonestP> pListener);

	/**
	 * Has no callback, so the caller gets no result or failure back; saveUserDetailAsync is the
	 * variant that reports through one.
	 */
	void updateUserDetail(UserDetailP pUserDetail);

	/**
	 * Takes both the user detail and the login request, with no callback.
	 */
	void relogin(UserDetailP pUserDetail, LoginB loginB);

	void getProductOrders(String productId, ResultCallback<ProductOrdersP> pListener);

	/**
	 * Needs an order id as well as the product id used by getProductOrders.
	 */
	void getPayments(String productId, String orderId,
			ResultCallback<PaymentsP> pListener);

	/**
	 * Answers directly rather than through a callback.
	 */
	UserDetailP getCurrentUser();

	/**
	 * Separate from getAds below: this reports an AdvP, while getAds reports an ADP.
	 */
	void getAdvertisements(ResultCallback<AdvP> pListener);

	/** 广告条（各位置的广告及过期时间） */
	void getAds(ResultCallback<ADP> pListener);

	//搜索
	void searchUsers(UsersP search, SearchB condition,
			ResultCallback<UsersP> pListener);

	// 保存或更新
	void saveUserDetail(UserDetailP pUserDetail);

	// 保存或更新
	void saveUserDetailAsync(UserDetailP pUserDetail,
			ResultCallback<UserDetailP> pListener);

	// 清空缓存
	void clearCache();

	/**
	 * The refresh flag is passed with the callback; the result is a UsersP.
	 */
	void getShakeUsers(boolean pRefresh, ResultCallback<UsersP> pListener);

	// 获取推送设置
	void getPushSettings(ResultCallback<PushP> pListener);

	// 获取更多用户
	void getMoreUsers(UsersP pModel, ResultCallback<UsersP> pResultCallback);

	// 获取雷达
	void getRadar(RadarP pModel, ResultCallback<RadarP> pListener);

	// 获取访客记录
	void getVisitors(VisitorsP pModel, ResultCallback<VisitorsP> pListener);

	// 获取关注我的
	void getFollowers(FollowersP pModel, ResultCallback<FollowersP> pListener);

	/**
	 * Synchronous check keyed by a single user id.
	 */
	boolean isGreetedToday(String pUserId);

	/**
	 * Returns a list directly and takes no parameters.
	 */
	List<UserDetailP> getCachedUsers();

	// 获取我关注的
	void getFollowing(FollowersP pModel, ResultCallback<FollowersP> pListener);

	// 获取私信
	void getMessageUsers(MessageUsersP pModel,
			ResultCallback<MessageUsersP> pListener);

	// 刷新私信
	void refreshMessageUsers(MessageUsersP pModel,
			ResultCallback<MessageUsersP> pListener);

	//获取瓶子
	void getBottles(ResultCallback<BottleGetterP> pListener);


	/**
	 * sendMessageWithProgress below takes the same request plus an HttpProgress.
	 */
	void sendMessage(SendMessageB sendMessageB,
			ResultCallback<SendMessageP> pListener);

    void sendMessageWithProgress(SendMessageB sendMessageB, HttpProgress pProgress, ResultCallback<SendMessageP> pListener);

	// 获取注册验证码
	void requestRegisterCode(String pMobile, ResultCallback<GeneralResultP> pListener);

	// 绑定推送的 client id
	void bindPushClient(String pClientId, ResultCallback<GeneralResultP> pListener);

	/**
	 * Takes only a mobile number, like requestRegisterCode, and reports a GeneralResultP.
	 */
	void requestMobileCode(String pMobile, ResultCallback<GeneralResultP> pListener);

	// 删除相册图片
	void deleteAlbumPhoto(String pPhotoId, ResultCallback<GeneralResultP> pListener);

	// 忽略全部未读私信
	void ignoreAllMessages(ResultCallback<GeneralResultP> pListener);

	// 删除一条私信
	void deleteChat(String pUserId, String pChatId,
			ResultCallback<MessageP> pListener);

	// 找回密码
	void requestPassword(String pMobile, ResultCallback<GeneralResultP> pResultCallback);

	// 修改密码
	void changePassword(String pNewPassword,
			ResultCallback<GeneralResultP> pResultCallback);

	/**
	 * Takes the mobile number together with the code to check for it.
	 */
	void checkMobileCode(String pMobile, String pCode,
			ResultCallback<GeneralResultP> pResultCallback);

	/**
	 * Takes the id card number and a name; the result is a GeneralResultP.
	 */
	void submitIdcard(String pIdcard, String pName,
			ResultCallback<GeneralResultP> pResultCallback);

	// 拉黑用户
	void blockUser(String pUserId, ResultCallback<GeneralResultP> pResultCallback);

	// 上传瓶子
	void uploadBottle(BottleP pBottleModel, HttpProgress pProgress,ResultCallback<BottleP> pResultCallback);
	/**
	 * Same argument order as uploadBottle, with progress before the callback. uploadAvatar and
	 * uploadAlbumPhoto put the callback before the progress.
	 */
	void replyBottle(BottleP pBottleModel, HttpProgress pProgress,ResultCallback<BottleP> pResultCallback);

	// 关注用户
	void followUser(String pUserId,
			ResultCallback<GeneralResultP> pResultCallback);

	// 取消关注用户
	void unfollowUser(String pUserId,
			ResultCallback<GeneralResultP> pResultCallback);

	// 删除与用户的私信
	void deleteConversation(String pUserId,
			ResultCallback<GeneralResultP> pResultCallback);

	// 上报推送的点击
	void reportPushClick(ResultCallback<GeneralResultP> pResultCallback);

	void getMatchQuestions(ResultCallback<MatchQuestionsP> pResultCallback);

	// 微信支付
	void payByWechat(String pUrl, String pPaymentType,
			ResultCallback<PaymentWX> pListener);

	// 获取缘分问题
	void getYfQuestions(int pCategoryId, boolean pNextPage,
			ResultCallback<YfQuestionP> pListener);

	// 获取缘分结果
	void getYfResult(String pUserId, String pQuestionId,
			ResultCallback<Yf_YuanFensP> pListener);

	// 上传头像
	void uploadAvatar(String pAvatarPath,
			ResultCallback<AvatarUploadResultP> pResultCallback,
			HttpProgress pProgress);

	// 上传相册图片
	void uploadAlbumPhoto(String pAlbumPath,
			ResultCallback<AblumUploadResultP> pResultCallback,
			HttpProgress progress);

	// 提交问答
	void submitYfQuestion(HashMap<Integer, Integer> pData, String pInviteMessage,
			ResultCallback<YfQuestionP> pResultCallback);

	/**
	 * Sends to one uid with a source string and reports a GreetP. batchGreet takes a list of ids
	 * and reports only a GeneralResultP.
	 */
	void sendGreet(String toUid, String pSource,
			ResultCallback<GreetP> pListener);

	//提交缘分回答
	void submitYfAnswers(String pUserId, String pQuestionId,
			HashMap<Integer, Integer> answers,
			ResultCallback<Yf_YuanFensP> result);

	/**
	 * Takes the MessageP the caller holds plus a user id, and reports a MessageP.
	 */
	void getMessages(MessageP pMessageP, String pUserId, ResultCallback<MessageP> pResultCallback);

	void batchGreet(List<String> pUserIds,
			ResultCallback<GeneralResultP> pResultCallback);

	void unpackGift(String pId, ResultCallback<GiftUnpackP> pListener);

	/**
	 * Takes a RegisterB like register above, and both report a UserDetailP.
	 */
	void registerAccount(RegisterB pBody, ResultCallback<UserDetailP> pListener);

    void reportUser(ReportUserB pReporter, ResultCallback<GeneralResultP> pListener);

    /**
     * Synchronous flag with no callback.
     */
    boolean isAutoLogin();

	/**
	 * Synchronous flag with no callback; compare clearCache, which also takes none.
	 */
	boolean isCacheValid();

	void getGift(GiftP pModel, ResultCallback<GiftP> pListener);

	void getInviteQuestions(String pId, ResultCallback<Yf_InvateQuetionP> pListener);

	void getUserShort(String pUserId, ResultCallback<UserShortP> pListener);

	void getIdCardInfo(ResultCallback<UserMobileIdcardP> pListener);

	/**
	 * The int type is passed straight through with the callback.
	 */
	void getGiftList(int type, ResultCallback<GiftNormalP> pListener);
}
