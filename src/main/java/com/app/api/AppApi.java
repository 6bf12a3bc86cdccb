/*
 * Implements the app's server API as a lazily created singleton. Each request method builds an
 * endpoint URL through UserManager.buildUrl and assembles query-string or form parameters. It then
 * passes them, with UserManager's headers, to HTTPCaller, whose callback delivers the parsed
 * protocol object. Paged list methods derive the next page from the previous page object the
 * caller hands back, and a null page starts at page 1. Session data lives in UserManager and
 * DaoManager; this class keeps only an in-memory set of user ids greeted today, which clearSession
 * rebuilds from the database and the greet methods extend, plus a page counter for question lists.
 */
package com.app.api;

import android.net.Uri;
import android.text.TextUtils;

import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.model.UserManager;
import com.app.model.bean.LoginB;
import com.app.model.bean.RegisterB;
import com.app.model.bean.ReportUserB;
import com.app.model.bean.SearchB;
import com.app.model.bean.SendMessageB;
import com.app.model.dao.DaoManager;
import com.app.model.dao.bean.GreetB;
import com.app.model.net.HTTPCaller;
import com.app.model.net.HttpProgress;
import com.app.model.net.HttpResponseHandler;
import com.app.model.protocol.ADP;
import com.app.model.protocol.AbilitiesB;
import com.app.model.protocol.AblumUploadResultP;
import com.app.model.protocol.AdvP;
import com.app.model.protocol.AlbumsP;
import com.app.model.protocol.AvatarUploadResultP;
import com.app.model.protocol.BaseProtocol;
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
import com.app.util.Logger;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class AppApi implements ApiService {
	/**
	 * The single shared instance; null until the first getInstance call creates it.
	 */
	private static AppApi instance = null;
	/**
	 * User ids greeted today by the current user. It stays null until clearSession runs with a
	 * logged-in user, and isGreetedToday treats null as nobody greeted. If it is still null, the
	 * add in addGreeted throws inside its try block, so the database insert is skipped and false
	 * is returned.
	 */
	private Set<String> greetedUids = null;
	/**
	 * Parser used only by the hand-written response handlers in sendGreet and batchGreet; every
	 * other request lets HTTPCaller parse into the class it is given.
	 */
	private Gson gson = null;

	/**
	 * Page number of the question list, kept between getYfQuestions calls. It starts at 1, goes up
	 * by one on each next-page call and is reset to 1 otherwise.
	 */
	int yfPage =1;
	/**
	 * Private so that getInstance is the only way to obtain an object, keeping greetedUids and
	 * yfPage shared across the app.
	 */
	private AppApi() {
		gson = new Gson();
	}

	public static AppApi getInstance() {
		// Creates the instance on the first call; every later call returns that same object.
		if (instance == null)
			instance = new AppApi();
		return instance;
	}

	@Override
	public boolean isCacheValid(){
		// True only when the database holds at least one stored user and the self user exists with
		// a non-empty sid. getCachedUsers is called twice, so the stored users are read twice.
		return getCachedUsers() != null && getCachedUsers().size()>0 && UserManager.getInstance().getSelfUser() != null && !TextUtils.isEmpty(UserManager.getInstance().getSelfUser().getSid());
	}


	@Override
	public boolean isAutoLogin(){
		// Compares the current user's last PK fetch time with today through isSameDay. A null self
		// user makes getCurrentUser return null and this line throw a NullPointerException.
		return isSameDay(getCurrentUser().getLastGotPKTime());
	}

	@Override
	public boolean isAvatarUploadAskedToday(){
		// Same day test as isAutoLogin, applied to the time the user was last asked to upload an
		// avatar, so the prompt can be limited to once per day.
		return isSameDay(getCurrentUser().getLastUploadAvatarTime());
	}

	private boolean isSameDay( long time){
		boolean result = false;
		// Integer division of epoch milliseconds by 86,400,000 gives a day number counted from the
		// epoch in UTC, not the device's local zone. For example, 86,400,000 × 19000 + 5 and
		// 86,400,000 × 19000 + 86,399,999 both map to day 19000, so they count as the same day.
		long l = time/(1000*60*60*24), now = System.currentTimeMillis() / (1000*60*60*24);
		// A time of 0, such as a field never set, maps to day 0 and so is never today.
		if (l == now)
			result = true;
		return result;
	}

	@Override
	public void clearCache(){
    }

	/**
	 * 账号登录
	 * @param loginData
	 * @param callback
	 */
	@Override
	public void login(LoginB loginData, final ResultCallback<UserDetailP> callback){
		// The endpoint path is resolved against the server base by UserManager.buildUrl, as in
		// every request method of this class.
		String url = UserManager.getInstance().buildUrl("/api/users/login");
		List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
		postParam.add(new BasicNameValuePair("login_name", loginData.userName));
		postParam.add(new BasicNameValuePair("password", loginData.password));

		 // Credentials travel as a form POST. The parsed UserDetailP reaches the callback under
		 // the request tag "login"; the user is not stored here, so relogin must be called with
		 // the result.
		 HTTPCaller.Instance().post(UserDetailP.class, "login", url, UserManager.getInstance().getHeaders(), postParam, callback);
	}

	@Override
	public void relogin(UserDetailP user, LoginB loginData) {
		// The last uid is recorded first so that the saved system config points at this account
		// even when loginData is null.
		UserManager.getInstance().loadSysConfig().setLastUid(user.getUid());
		if (loginData != null){
			// Remember-me flags and the password are copied only when credentials were just
			// entered. loadSelfUser then reloads the stored self user before updateUserDetail
			// replaces it with the user passed in.
			UserManager.getInstance().loadSysConfig().setAutoLogin(loginData.autoLogin);
			UserManager.getInstance().loadSysConfig().setSavePassword(loginData.savePassword);
			user.setPassword(loginData.password);
			UserManager.getInstance().loadSelfUser();
		}
		// Persists the config after all the setters above, so the last uid and the flags are
		// written together.
		UserManager.getInstance().saveSysConfig();
		// Makes the fresh user the self user and writes it to the database. This must come after
		// loadSelfUser, or the reload would replace it.
		updateUserDetail(user);
        // Starts a software-version check with no callback, so its result is not delivered here.
        ServiceFactory.appContext().fetchSoftVersion(null);
	}

	@Override
	public List<UserDetailP> getCachedUsers() {
		// Returns whatever DaoManager holds. isCacheValid reads it as "at least one account
		// stored".
		return DaoManager.Instance().getUsers();
	}

	@Override
	public void saveUserDetail(UserDetailP user) {
		DaoManager.Instance().deleteUser(user);
	}

	@Override
	public UserDetailP getCurrentUser() {
		return UserManager.getInstance().getSelfUser();

	}

	@Override
	public void updateUserDetail(UserDetailP user) {
		// The self user must be set before refreshToken, because refreshToken persists whatever
		// UserManager currently holds.
		UserManager.getInstance().setSelfUser(user);
		refreshToken();
	}

	@Override
	public void refreshToken() {
		// Writes the current self user through DaoManager; calling it before setSelfUser would
		// store the previous user.
		DaoManager.Instance().createOrUpdateUser(UserManager.getInstance().getSelfUser());
	}

	/**
	 * 用户列表的分页拉取，每页60个用户，按当前用户的期望省份过滤
	 */
	@Override
	public void getUsersPage(UsersP currPage,
							 final ResultCallback<UsersP> callback) {
		// Paging wraps around: the next page is requested only while current_page is below
		// total_pages. Otherwise it falls back to page 1, e.g. page 2 of 5 requests page 3, while
		// page 5 of 5 requests page 1 again.
		int pageCurrent = 1, pageSize = 60;
		if (currPage != null) {
			if (currPage.getCurrent_page() < currPage.getTotal_pages())
				pageCurrent = currPage.getCurrent_page() + 1;
		}
		String url = UserManager.getInstance().buildUrl("/api/users/");
		String param = String.format("?page=%d&per_page=%d", pageCurrent, pageSize);
		url = url + param;
		// The province filter is added only when a self user with a re_province exists. The
		// one-argument URLEncoder.encode encodes with the platform default charset.
		if (UserManager.getInstance().getSelfUser()!=null && !TextUtils.isEmpty(UserManager.getInstance().getSelfUser().getRe_province()))
			url = url + "&province=" + URLEncoder.encode(UserManager.getInstance().getSelfUser().getRe_province());
		// The tag "getUsersNextPage" is passed to HTTPCaller together with UsersP, the class the
		// response is parsed into.
		HTTPCaller.Instance().get(UsersP.class, "getUsersNextPage", url, UserManager.getInstance().getHeaders(), callback);
	}

	/**
	 * @param uid
	 *            是否已向该用户打过招呼
	 */
	@Override
	public boolean isGreetedToday(String uid) {
		// Looks only at the in-memory set, so it answers false for everyone until clearSession has
		// loaded today's greetings.
		boolean result = false;

		if (greetedUids != null && greetedUids.contains(uid))
			result = true;

		return result;
	}

	/**
	 * 从本地加载今天已打过招呼的用户
	 */
	@Override
	public void clearSession() {
		// Without a logged-in user with a uid, nothing happens, and any ids already in the set
		// stay as they are.
		if (getCurrentUser() != null && !TextUtils.isEmpty(getCurrentUser().getUid())) {
			// The set is created once and afterwards emptied in place, so ids from a previous
			// account do not carry over.
			if (greetedUids == null)
				greetedUids = new HashSet<String>();
			else
				greetedUids.clear();

			// Today's greeting records for the current uid come from the database; each
			// contributes the uid of the greeted user.
			List<GreetB> greats = DaoManager.Instance().getGreatsToady(getCurrentUser().getUid());
			if (greats != null)
                for (GreetB great : greats) {
                    greetedUids.add(great.getUid());
                }
            // The fetched list is emptied once its ids are copied; the set alone is used
            // afterwards.
            if (greats != null) greats.clear();
		}
	}

	/**
	 * Records a greeting in memory first and then in the database. Any exception is swallowed and
	 * reported as false. If the database insert throws, the id stays in memory. The callers here
	 * ignore the return value.
	 */
	private boolean addGreeted(String uid) {
		boolean result = false;
		try {
			greetedUids.add(uid);
			DaoManager.Instance().addGreat(new GreetB(getCurrentUser().getUid(), uid));
			result = true;
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * 向用户打招呼
	 */
	@Override
	public void sendGreet(final String uid, String src, final ResultCallback<GreetP> callback) {
		// Handles the response itself instead of passing a result class, so that a successful
		// greeting can be recorded before the callback runs.
		String url = UserManager.getInstance().buildUrl("/api/messages/ring");
		List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>(); 
        postParam.add(new BasicNameValuePair("uid", uid));
        // The source marker is sent only when non-empty.
        if (!TextUtils.isEmpty(src))
        	postParam.add(new BasicNameValuePair("src", src));
        HTTPCaller.Instance().post(url, UserManager.getInstance().getHeaders(), postParam, new HttpResponseHandler() {
            @Override
            public void onFailure(int status, byte[] data) {
                super.onFailure(status, data);

                // HTTP failures are delivered through onSuccess with null, so callers must treat a
                // null GreetP as failure.
                callback.onSuccess(null);
            }

            @Override
            public void onSuccess(int status, Header[] header, byte[] data) {
            	try{
	                // The body is decoded as UTF-8 and logged only when logging is enabled.
	                String str = new String(data, "utf-8");
	                if (Logger.enabled) 
	                	Logger.info("Great Http:" + status + " " + str);
	                GreetP base = gson.fromJson(str, GreetP.class);
	                // Only ErrorNone marks the uid as greeted. Responses carrying other error
	                // codes are still passed to the callback, just not recorded.
	                if (base.getError() == BaseProtocol.Error.ErrorNone.getValue()){
	                	addGreeted(uid);
	                }
	                
	                // Stamps the target uid on the response so the caller can tell which user the
	                // reply belongs to.
	                base.setUid(uid);
	                callback.onSuccess(base);
            	}
            	catch(Exception e){
                    // Parse problems also end as null. An empty body makes fromJson return null,
                    // so getError throws and control lands here.
                    callback.onSuccess(null);
            	}
           }
        });	        
	}

	/**
	 * 批量向多个用户打招呼
	 */
	@Override
	public void batchGreet(final List<String> uids,final ResultCallback<GeneralResultP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/messages/batch_ring");
		List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>(); 
		// Joins the ids with commas and no trailing separator, e.g. ["a","b","c"] becomes "a,b,c".
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<uids.size();i++){
			if(i>0){
				sb.append(",");
			}
			sb.append(uids.get(i));
		}
        // An empty list sends the request with no uids parameter at all.
        if (sb.length()>0)
        	postParam.add(new BasicNameValuePair("uids", sb.toString()));
        HTTPCaller.Instance().post(url, UserManager.getInstance().getHeaders(), postParam, new HttpResponseHandler() {
			@Override
			public void onFailure(int status, byte[] data) {
				super.onFailure(status, data);
				// As in sendGreet, transport failure surfaces as onSuccess(null).
				callback.onSuccess(null);
			}

			@Override
			public void onSuccess(int status, Header[] header, byte[] data) {
				try{
					String str = new String(data, "utf-8");
					if (Logger.enabled)
						Logger.info("Great Http:" + status + " " + str);
					GeneralResultP base = gson.fromJson(str, GeneralResultP.class);
					// On ErrorNone every uid in the request is recorded as greeted, both in memory
					// and in the database.
					if (base.getError() == BaseProtocol.Error.ErrorNone.getValue()){
						for(int i = 0;i<uids.size();i++) {
							addGreeted(uids.get(i));
						}
					}

					// Unlike sendGreet, no uid is stamped on the result, since it covers several
					// users.
					callback.onSuccess(base);
				}
				catch(Exception e){
					callback.onSuccess(null);
				}
			}
		});
	}


	@Override
	public void getRadar(RadarP currPage, final ResultCallback<RadarP> callback) {
		// Unlike getUsersPage, this stops at the end. When current_page equals total_pages the
		// method returns before any request, and the callback is never invoked.
		String url = UserManager.getInstance().buildUrl("/api/users/radar");
		int pageCurrent = 1, pageSize = 60;
		if (currPage != null) {
			if (currPage.getCurrent_page() == currPage.getTotal_pages())
				return;
			// Later pages reuse the page size the server reported, so the default of 60 applies
			// only to the first request.
			pageCurrent = currPage.getCurrent_page() + 1;
			pageSize = currPage.getPer_page();
		}
		// The path and the query are built in one String.format call.
		url = String.format(url + "?page=%d&per_page=%d", pageCurrent, pageSize);
		HTTPCaller.Instance().get(RadarP.class,"getNearby", url, UserManager.getInstance().getHeaders(), callback);		
	}
	
	@Override
	public void searchUsers(UsersP currPage,
			SearchB searchCriteria,
			final ResultCallback<UsersP> callback) {
		// Same wrap-around paging as getUsersPage: the last page leads back to page 1.
		int pageCurrent = 1, pageSize = 60;
		if (currPage != null) {
			if (currPage.getCurrent_page() < currPage.getTotal_pages())
				pageCurrent = currPage.getCurrent_page() + 1; 
		}
		// Despite the name, these pairs end up in the query string of a GET request, not in a
		// body. A null criteria object means no filters.
		ArrayList<BasicNameValuePair> postParam = null;
		if (searchCriteria != null){
			postParam = new ArrayList<BasicNameValuePair>();
			// Numeric limits are sent only when above zero, so 0 means "no limit". String filters
			// are sent only when non-empty.
			if (searchCriteria.getMinHeight()>0)
				postParam.add(new BasicNameValuePair("min_height", Integer.toString(searchCriteria.getMinHeight())));
			if (searchCriteria.getMaxHeight()>0)
				postParam.add(new BasicNameValuePair("max_height", Integer.toString(searchCriteria.getMaxHeight())));
			if (searchCriteria.getMinAge()>0)
				postParam.add(new BasicNameValuePair("min_age", Integer.toString(searchCriteria.getMinAge())));
			if (searchCriteria.getMaxAge()>0)
				postParam.add(new BasicNameValuePair("max_age", Integer.toString(searchCriteria.getMaxAge())));
			if (searchCriteria.getMinIncome()>0)
				postParam.add(new BasicNameValuePair("min_income", Integer.toString(searchCriteria.getMinIncome())));
			if (!TextUtils.isEmpty(searchCriteria.getProvince()))
				postParam.add(new BasicNameValuePair("province_id", searchCriteria.getProvince()));
			if (!TextUtils.isEmpty(searchCriteria.getFields()))
				postParam.add(new BasicNameValuePair("fields", searchCriteria.getFields()));
			if(!TextUtils.isEmpty(searchCriteria.getMin_education()))
				postParam.add(new BasicNameValuePair("min_education",searchCriteria.getMin_education()));
			if(!TextUtils.isEmpty(searchCriteria.getCar()))
				postParam.add(new BasicNameValuePair("car",searchCriteria.getCar()));
			if(!TextUtils.isEmpty(searchCriteria.getHouse()))
				postParam.add(new BasicNameValuePair("house",searchCriteria.getHouse()));
			if(!TextUtils.isEmpty(searchCriteria.getMarriage()))
				postParam.add(new BasicNameValuePair("marriage",searchCriteria.getMarriage()));
			if(!TextUtils.isEmpty(searchCriteria.getDating_goal()))
				postParam.add(new BasicNameValuePair("dating_goal",searchCriteria.getDating_goal()));
			if(!TextUtils.isEmpty(searchCriteria.getDrink()))
				postParam.add(new BasicNameValuePair("drink",searchCriteria.getDrink()));
			if(!TextUtils.isEmpty(searchCriteria.getSmoke()))
				postParam.add(new BasicNameValuePair("smoke",searchCriteria.getSmoke()));
		}

		String url = UserManager.getInstance().buildUrl("/api/users/search");
		String param = String.format("?page=%d&per_page=%d", pageCurrent, pageSize);
		url = url + param;
        if (postParam!=null && postParam.size()>0)
        	url = url + "&" + URLEncodedUtils.format(postParam, "utf-8");
		HTTPCaller.Instance().get(UsersP.class, "getSearchUsersNextPage", url, UserManager.getInstance().getHeaders(), callback);
	}

	@Override
	public void getUserDetail(String uid, ResultCallback<UserDetailP> callback) {
		// Looks up another user's profile without the random flag.
		fetchUserDetails(uid,false, callback);
	}

	@Override
	public void checkLoginStatus( final ResultCallback<Boolean> callback) {
		// An empty uid asks for the profile of the session the headers identify, which serves as a
		// login check.
		getUserDetail("", new ResultCallback<UserDetailP>(){
			@Override
            public void onSuccess(UserDetailP obj){
				// Only a non-null response with ErrorNone counts as logged in; that profile
				// becomes the self user and is persisted through updateUserDetail.
				if(obj != null && obj.getError() == BaseProtocol.Error.ErrorNone.getValue()){
					AppApi.getInstance().updateUserDetail(obj);
					Logger.error("setUserDetails==",obj.isVip()+"");
					callback.onSuccess(true);
				}else {
					// Null, meaning a failed request, and server errors both report false.
					callback.onSuccess(false);
				}
			}
		});
	}

	
	@Override
	public void getMyDetail(final ResultCallback<UserDetailP> callback) {
		// Fetches the user's own profile: empty uid plus the random flag.
		fetchUserDetails("", true, callback);
	}
	
	private void fetchUserDetails(String uid, boolean random, final ResultCallback<UserDetailP> callback) {
		// The uid is appended to the query as given, without encoding; an empty uid leaves "uid="
		// with no value.
		String url = UserManager.getInstance().buildUrl("/api/users/profile?uid=");
		url = url + uid;
		if (random)
			url = url + "&random=1";
		HTTPCaller.Instance().get(UserDetailP.class, "getUserDetails", url, UserManager.getInstance().getHeaders(), callback);		
	}
	
	@Override
	public void followUser(String uid, ResultCallback<GeneralResultP> callback) {
		 // Following is a POST to /api/followers with the uid in the form.
		 String url = UserManager.getInstance().buildUrl("/api/followers");
		 List<BasicNameValuePair> parms = new ArrayList<BasicNameValuePair>();
	     parms.add(new BasicNameValuePair("uid", uid));
		 postGeneral(url, parms, callback);
	}
	
	@Override
	public void unfollowUser(String uid, ResultCallback<GeneralResultP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/followers");
		// Unfollowing sends DELETE to the same collection with the uid as the last path segment.
		url = url + "/" + uid;
		deleteGeneral(url, callback);
	}
	
	@Override
	public void blockUser(String uid, ResultCallback<GeneralResultP> callback) {
		// Same POST-with-uid shape as followUser, against the block list endpoint.
		String url = UserManager.getInstance().buildUrl("/api/blacks");
	    List<BasicNameValuePair> parms = new ArrayList<BasicNameValuePair>();
	    parms.add(new BasicNameValuePair("uid", uid));
		postGeneral(url, parms, callback);
	}
	
	@Override
	public void reportUser(ReportUserB report, ResultCallback<GeneralResultP> callback) {
		 String url = UserManager.getInstance().buildUrl("/api/users/complain");
	        List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>(); 
	        // Type and content are optional. Mobile and uid are always added, even if null.
	        if (!TextUtils.isEmpty(report.getType()))
	        	postParam.add(new BasicNameValuePair("type", report.getType()));
	        if (!TextUtils.isEmpty(report.getContent()))
	        	postParam.add(new BasicNameValuePair("content", report.getContent()));
	        postParam.add(new BasicNameValuePair("mobile", report.getMobile()));
	        postParam.add(new BasicNameValuePair("uid", report.getUid()));
	        postGeneral(url, postParam, callback);
	}
	
	@Override
	public void getMessageUsers(MessageUsersP currPage,
			final ResultCallback<MessageUsersP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/messages");
		// Stops without calling back on the last page, like getRadar. Later pages reuse the
		// server's page size; 100 applies to the first request only.
		int pageCurrent = 1, pageSize = 100;
		if (currPage != null) {
			if (currPage.getCurrent_page() == currPage.getTotal_pages())
				return;
			pageCurrent = currPage.getCurrent_page() + 1;
			pageSize = currPage.getPer_page();
		}
		// The app config decides whether paid=1 is requested; otherwise the paid flag is left out
		// entirely.
		if (UserManager.getInstance().getAppConfig().showPaidMessages)
			url = String.format(url + "?page=%d&per_page=%d&paid=1", pageCurrent, pageSize);
		else 
			url = String.format(url + "?page=%d&per_page=%d", pageCurrent, pageSize);
		HTTPCaller.Instance().get(MessageUsersP.class, "getMessageUsersPaied", url, UserManager.getInstance().getHeaders(), callback);
	}

	@Override
	public void refreshMessageUsers(MessageUsersP currPage,
			final ResultCallback<MessageUsersP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/messages");
		int pageCurrent = 1, pageSize = 100;
		if (currPage != null) {
			if (currPage.getCurrent_page() == currPage.getTotal_pages())
				return;
			pageCurrent = currPage.getCurrent_page() + 1;
			pageSize = currPage.getPer_page();
		}
		// Same paging as getMessageUsers, but always requests paid=0 and uses a different request
		// tag.
		url = String.format(url + "?page=%d&per_page=%d&paid=0", pageCurrent, pageSize);
		HTTPCaller.Instance().get(MessageUsersP.class, "getMessageUsersUnPaied", url, UserManager.getInstance().getHeaders(), callback);
	}
	
	@Override
	public void getFollowing(FollowersP currPage,
			final ResultCallback<FollowersP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/followers");
		// Stops silently at the last page; the default size of 100 applies only to the first
		// request.
		int pageCurrent = 1, pageSize = 100;
		if (currPage != null) {
			if (currPage.getCurrent_page() == currPage.getTotal_pages())
				return;
			pageCurrent = currPage.getCurrent_page() + 1;
			pageSize = currPage.getPer_page();
		}
		url = String.format(url + "?page=%d&per_page=%d", pageCurrent, pageSize);
		HTTPCaller.Instance().get(FollowersP.class, "getMyFollowers", url, UserManager.getInstance().getHeaders(), callback);
	}
	
	@Override
	public void getFollowers(FollowersP currPage,
			final ResultCallback<FollowersP> callback) {
		// Different endpoint and paging from getFollowing. On the last page it wraps back to page
		// 1 instead of stopping, and keeps the page size from the previous response.
		String url = UserManager.getInstance().buildUrl("/api/followers/list");
		int pageCurrent = 1, pageSize = 50;
		if (currPage != null) {
			if (currPage.getCurrent_page() < currPage.getTotal_pages())
				pageCurrent = currPage.getCurrent_page() + 1;
			pageSize = currPage.getPer_page();
		}
		url = String.format(url + "?page=%d&per_page=%d", pageCurrent, pageSize);
		HTTPCaller.Instance().get(FollowersP.class, "getFollowMeUsers", url, UserManager.getInstance().getHeaders(), callback);
	}
	
	@Override
	public void getMessages(MessageP currPage, String uid, final ResultCallback<MessageP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/messages/show");
		int pageCurrent = 1, pageSize = 100;
		if (currPage != null) {
			if (currPage.getCurrent_page() == currPage.getTotal_pages())
				return;
			pageCurrent = currPage.getCurrent_page() + 1;
			pageSize = currPage.getPer_page();
		}
		// The partner uid and the content types from the app config go into the query without
		// encoding. The method stops at the last page without calling back.
		url = String.format(url + "?page=%d&per_page=%d&uid=%s&content_types=%s", pageCurrent, pageSize, uid, UserManager.getInstance().getAppConfig().messageContentTypes);
		HTTPCaller.Instance().get(MessageP.class,"getMessages", url, UserManager.getInstance().getHeaders(), callback);		
	}
	/**
	 * 会话详情，删除聊天
	 * @param uid
	 * 		  chat_id
	 * @param callback
	 */
	@Override
	public void deleteChat(String uid,String chat_id, final ResultCallback<MessageP> callback){
		String url = UserManager.getInstance().buildUrl("/api/messages/delete_chat");
		// Both ids travel as query parameters of a DELETE, and the reply is parsed as MessageP.
		url = String.format(url + "?uid=%s&chat_id=%s", uid, chat_id);
		HTTPCaller.Instance().delete(MessageP.class, "deletemessage", url, UserManager.getInstance().getHeaders(), callback);
	}
	/**
	 * 关于来访我的
	 */
	@Override
	public void getVisitors(VisitorsP currPage, final ResultCallback<VisitorsP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/visit_histories");
		// Visitors are fetched 20 at a time at first; the method stops silently after the last
		// page.
		int pageCurrent = 1, pageSize = 20;
		if (currPage != null) {
			if (currPage.getCurrent_page() == currPage.getTotal_pages())
				return;
			pageCurrent = currPage.getCurrent_page() + 1;
			pageSize = currPage.getPer_page();
		}
		url = String.format(url + "?page=%d&per_page=%d", pageCurrent, pageSize);
		HTTPCaller.Instance().get(VisitorsP.class, "getVisitors", url, UserManager.getInstance().getHeaders(), callback);
	}

	@Override
	public void getAlbums(ResultCallback<AlbumsP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/albums");
		// The request tag is "getAblums" and the result class is AlbumsP.
		HTTPCaller.Instance().get(AlbumsP.class,"getAblums", url, UserManager.getInstance().getHeaders(), callback);
	}
	
	@Override
	public void uploadAlbumPhoto(String imgPath,
			ResultCallback<AblumUploadResultP> callback, HttpProgress progress) {
		String url = UserManager.getInstance().buildUrl("/api/albums");
		List<BasicNameValuePair> form = new ArrayList<BasicNameValuePair>();
		// The form entry "file" holds the local image path. HTTPCaller.postFile receives it
		// together with the progress listener, and the request tag is empty.
		form.add(new BasicNameValuePair("file", imgPath));
		HTTPCaller.Instance().postFile(AblumUploadResultP.class, "", url, UserManager.getInstance().getHeaders(), form, progress, callback);
	}
	
	@Override
	public void deleteAlbumPhoto(String id, ResultCallback<GeneralResultP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/albums");
		// Deletes one photo by sending DELETE to /api/albums/{id}.
		url = url + "/" + id;
		deleteGeneral(url, callback);		
	}
	
	@Override
	public void uploadAvatar(String imgPath,
			ResultCallback<AvatarUploadResultP> callback, HttpProgress progress) {
		String url = UserManager.getInstance().buildUrl("/api/users/create_avatar");
		List<BasicNameValuePair> form = new ArrayList<BasicNameValuePair>();
		// Same upload shape as uploadAlbumPhoto, against the avatar endpoint, with the result
		// parsed as AvatarUploadResultP.
		form.add(new BasicNameValuePair("file", imgPath));
		HTTPCaller.Instance().postFile(AvatarUploadResultP.class, "", url, UserManager.getInstance().getHeaders(), form, progress, callback);
	}

	@Override
	public void saveUserDetailAsync(UserDetailP user,
			final ResultCallback<UserDetailP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/users/update");
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Only uid is always sent. Every other field is added only when non-null, so fields left
		// null are simply omitted from the update.
		params.add(new BasicNameValuePair("uid", user.getUid()));

		if (user.getBirthday() != null)
			params.add(new BasicNameValuePair("birthday", user.getBirthday()));
		if (user.getProvince() != null)
			params.add(new BasicNameValuePair("province", user.getProvince()));
		if (user.getCity() != null)
			params.add(new BasicNameValuePair("city", user.getCity()));
		if (user.getHeight() != null)
			params.add(new BasicNameValuePair("height", user.getHeight()));
		if (user.getWeight() != null)
			params.add(new BasicNameValuePair("weight", user.getWeight()));
		if (user.getBlood_type() != null)
			params.add(new BasicNameValuePair("blood_type", user.getBlood_type()));
		if (user.getEducation() != null)
			params.add(new BasicNameValuePair("education", user.getEducation()));
		if (user.getOccupation() != null)
			params.add(new BasicNameValuePair("occupation", user.getOccupation()));
		if (user.getIncome() != null)
			params.add(new BasicNameValuePair("income", user.getIncome()));
		if (user.getCar() != null)
			params.add(new BasicNameValuePair("car", user.getCar()));
		if (user.getHouse() != null)
			params.add(new BasicNameValuePair("house", user.getHouse()));
		if (user.getMarriage() != null)
			params.add(new BasicNameValuePair("marriage", user.getMarriage()));
		if (user.getWill_child() != null)
			params.add(new BasicNameValuePair("will_child", user.getWill_child()));
		if (user.getWill_long_distance() != null)
			params.add(new BasicNameValuePair("will_long_distance", user.getWill_long_distance()));
		if (user.getLove_type() != null)
			params.add(new BasicNameValuePair("love_type", user.getLove_type()));
		if (user.getWill_premarital_sex() != null)
			params.add(new BasicNameValuePair("will_premarital_sex", user.getWill_premarital_sex()));
		if (user.getWill_parent() != null)
			params.add(new BasicNameValuePair("will_parent", user.getWill_parent()));
		if (user.getCharm_position() != null)
			params.add(new BasicNameValuePair("charm_position", user.getCharm_position()));
		if(user.getDating_goal() != null)
			params.add(new BasicNameValuePair("dating_goal",user.getDating_goal()));
		if(user.getLove_point() != null)
			params.add(new BasicNameValuePair("love_point",user.getLove_point()));
		if(user.getSex_point() != null)
			params.add(new BasicNameValuePair("sex_point",user.getSex_point()));
		// Interests and personalities are also skipped when their string form is empty.
		if(user.getInterests() != null  && !user.getInterests().toString().equals(""))
		params.add(new BasicNameValuePair("interests",user.getInterests()));
		if(user.getPersonalities() != null && !user.getPersonalities().toString().equals(""))
		params.add(new BasicNameValuePair("personalities",user.getPersonalities()));


		if (user.getQq() != null)
			params.add(new BasicNameValuePair("qq", user.getQq()));

		if (user.getMobile() != null)
			params.add(new BasicNameValuePair("mobile", user.getMobile().toString().replace("(未认证)", "")));

		if (user.getAllow_mobile_show() != null)
			params.add(new BasicNameValuePair("allow_mobile_show", Boolean.toString(user.getAllow_mobile_show())));
		if (user.getRe_province() != null)
			params.add(new BasicNameValuePair("re_province", user.getRe_province()));
		if (user.getRe_city() != null)
			params.add(new BasicNameValuePair("re_city", user.getRe_city()));
		if (user.getNickname() != null)
			params.add(new BasicNameValuePair("nickname", user.getNickname()));
		if (user.getMonologue() != null)
			params.add(new BasicNameValuePair("monologue", user.getMonologue()));

		if (user.getRe_income() != null)
			params.add(new BasicNameValuePair("re_income", user.getRe_income()));
		if (user.getRe_min_age() != null)
			params.add(new BasicNameValuePair("re_min_age", user.getRe_min_age()));
		if (user.getRe_max_age() != null)
			params.add(new BasicNameValuePair("re_max_age", user.getRe_max_age()));
		if (user.getRe_min_height() != null)
			params.add(new BasicNameValuePair("re_min_height", user.getRe_min_height()));
		if (user.getRe_max_height() != null)
			params.add(new BasicNameValuePair("re_max_height", user.getRe_max_height()));
		if (user.getRe_education() != null)
			params.add(new BasicNameValuePair("re_education", user.getRe_education()));

		// Wraps the caller's callback. Any non-null result, including one that carries a server
		// error code, triggers appContext().onResume() before the caller is notified; null is
		// forwarded as is.
		ResultCallback< UserDetailP> back = new ResultCallback< UserDetailP> (){
			@Override
			public void onSuccess(UserDetailP obj){
				if (obj != null)
					ServiceFactory.appContext().onResume();
				callback.onSuccess(obj);
			}
		};
		postUserDetail(url, params, back);
	}
	
	@Override
	public void requestPassword(final String pn,final ResultCallback<GeneralResultP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/users/req_passwd");
		// With an empty number no request is made and the callback is never called.
		// requestMobileCode, checkMobileCode, submitIdcard and requestRegisterCode follow the same
		// rule.
		if (!TextUtils.isEmpty(pn)){
			List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
            postParam.add(new BasicNameValuePair("mobile", pn));
			postGeneral(url, postParam, callback);
		}
	}
	
	/**
	 * Shared POST helper: always parses into GeneralResultP with an empty request tag.
	 */
	private void postGeneral(String url, List<BasicNameValuePair> postParam, final ResultCallback<GeneralResultP> callback){
        HTTPCaller.Instance().post(GeneralResultP.class, "", url, UserManager.getInstance().getHeaders(), postParam, callback);	
	}

	/**
	 * Shared DELETE helper with the same result class and empty tag as postGeneral.
	 */
	private void deleteGeneral(String url,final ResultCallback<GeneralResultP> callback){
		HTTPCaller.Instance().delete( GeneralResultP.class,"",url,UserManager.getInstance().getHeaders(),callback);
	}
	/**
	 * POST helper whose reply is parsed into UserDetailP, used by profile updates.
	 */
	private void postUserDetail(String url, List<BasicNameValuePair> postParam, final ResultCallback<UserDetailP> callback){
        HTTPCaller.Instance().post(UserDetailP.class, "", url, UserManager.getInstance().getHeaders(), postParam, callback);	
	}
	
	@Override
	public void requestMobileCode(final String pn,
			final ResultCallback<GeneralResultP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/users/req_mobile_auth");
		if (!TextUtils.isEmpty(pn)){
			List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
            postParam.add(new BasicNameValuePair("mobile", pn));
			postGeneral(url, postParam, callback);
		}
	}
	
	@Override
	public void checkMobileCode(final String pn, String code, final ResultCallback<GeneralResultP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/users/check_mobile_verify_code");
		// Both the number and the code must be non-empty, or nothing is sent.
		if (!TextUtils.isEmpty(pn) && !TextUtils.isEmpty(code)){
			List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
            postParam.add(new BasicNameValuePair("mobile", pn));
            postParam.add(new BasicNameValuePair("verify_code", code));
			postGeneral(url, postParam, callback);
		}
	}
	
	@Override
	public void submitIdcard(final String idcardNum, final String name, final ResultCallback<GeneralResultP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/users/idcard_auth");
		// Both the id card number and the name must be non-empty, or nothing is sent.
		if (!TextUtils.isEmpty(idcardNum) && !TextUtils.isEmpty(name)){
			List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
            postParam.add(new BasicNameValuePair("idcard", idcardNum));
            postParam.add(new BasicNameValuePair("name", name));
			postGeneral(url, postParam, callback);
		}
	}

	/**
	 * 获取PK用户列表
	 */
	@Override
	public void getPkUsers(final ResultCallback<UsersP> callback) {
		// Single request with no paging; the tag passed is "gePk".
		String url = UserManager.getInstance().buildUrl("/api/users/pk");
			HTTPCaller.Instance().get(UsersP.class, "gePk",url, UserManager.getInstance().getHeaders(), callback);
	}

	
	@Override
	public void sendMessage(SendMessageB message, final ResultCallback<SendMessageP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/messages");
		List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>(); 
        // uid is always sent. Content, content type, file path and chat id are added only when
        // non-empty.
        postParam.add(new BasicNameValuePair("uid", message.getUid()));
        if (!TextUtils.isEmpty(message.getContent()))        		
        	postParam.add(new BasicNameValuePair("content", message.getContent()));
        if (!TextUtils.isEmpty(message.getContent_type())) {
        	postParam.add(new BasicNameValuePair("content_type", message.getContent_type()));

        }
        if (!TextUtils.isEmpty(message.getFilePath()))
			postParam.add(new BasicNameValuePair("file", message.getFilePath()));
		// The null-safe "gift".equals(...) form adds gift_id and quantity, converted to strings,
		// only for gift messages.
		if ("gift".equals(message.getContent_type())){
			postParam.add(new BasicNameValuePair("gift_id", message.getGift_id()+""));
			postParam.add(new BasicNameValuePair("quantity",message.getQuantity()+""));
		}
        if (!TextUtils.isEmpty(message.getChat_id()))
			postParam.add(new BasicNameValuePair("chat_id", message.getChat_id()));
        // Unlike sendMessageWithProgress, this uses a plain post with a trailing false argument;
        // no progress listener is involved.
        HTTPCaller.Instance().post(SendMessageP.class, "sendMessage", url, UserManager.getInstance().getHeaders(), postParam, callback, false);
	}
	
	@Override
	public void deleteConversation(String uid, ResultCallback<GeneralResultP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/messages");
		// Removes a whole conversation by sending DELETE to /api/messages/{uid}.
		url = url + "/" + uid;
		deleteGeneral(url, callback);		
	}
	
	@Override
	public void ignoreAllMessages(ResultCallback<GeneralResultP> callback) {
		// Ignoring everything is a GET on the messages collection with ignore=all, not a DELETE.
		String url = UserManager.getInstance().buildUrl("/api/messages?ignore=all");
		HTTPCaller.Instance().get(GeneralResultP.class, "ignoreMessage", url, UserManager.getInstance().getHeaders(), callback);
	}

	@Override
	public void getHonest(final ResultCallback<HonestP> callback) {
		// Single request with no parameters.
		String url = UserManager.getInstance().buildUrl("/api/users/honest");
		HTTPCaller.Instance().get(HonestP.class, "getHonest", url, UserManager.getInstance().getHeaders(), callback);
	}

	@Override
	public void getShakeUsers(boolean begin, ResultCallback<UsersP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/users/shake");
		int pageCurrent = 1, pageSize = 100;
		// Always asks for page 1 of 100. begin adds status=begin for the first request of a
		// session.
		url = String.format(url + "?page=%d&per_page=%d", pageCurrent, pageSize);
		if (begin)
			url = url + "&status=begin";
		HTTPCaller.Instance().get(UsersP.class, "getShake", url, UserManager.getInstance().getHeaders(), callback);
	}

	@Override
	public void changePassword(String newPwd,
			final ResultCallback<GeneralResultP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/users/change_password");	
		List<BasicNameValuePair>  postParam = new ArrayList<BasicNameValuePair>();
		// Only the new password is sent; the session is identified by the headers.
		postParam.add(new BasicNameValuePair("password", newPwd));	
		HTTPCaller.Instance().post(GeneralResultP.class, "changePassword", url, UserManager.getInstance().getHeaders(), postParam, callback);
	}

	@Override
	public void bindPushClient(String cid,ResultCallback<GeneralResultP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/users/client");
		// The client id is escaped with Uri.encode and sent as a GET query parameter.
		url = url + "?" + "client_no=" + Uri.encode(cid);
		HTTPCaller.Instance().get(GeneralResultP.class, "bindPushCID", url, UserManager.getInstance().getHeaders(), callback);
	}

	@Override
	public void getPushSettings(ResultCallback<PushP> callback) {
		// Single request with no parameters.
		String url = UserManager.getInstance().buildUrl("/api/push");
		HTTPCaller.Instance().get(PushP.class, "getPush", url, UserManager.getInstance().getHeaders(), callback);
	} 

	/**
	 * 为指定商品创建订单
	 */
	@Override
	public void getProductOrders(String productId,
			ResultCallback<ProductOrdersP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/orders");
		ArrayList<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
		// order_no is sent empty and order_from is fixed to "message".
		postParam.add(new BasicNameValuePair("product_id", productId));
		postParam.add(new BasicNameValuePair("order_no", ""));
		postParam.add(new BasicNameValuePair("order_from", "message"));
        HTTPCaller.Instance().post(ProductOrdersP.class, "getProductOrders", url, UserManager.getInstance().getHeaders(), postParam, callback);
	}

	@Override
	public void getPayments(String orderId, String paymentType,
			ResultCallback<PaymentsP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/payments");
		ArrayList<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
		// The sid is read from the self user, so a logged-out state, where getSelfUser returns
		// null, throws here.
		postParam.add(new BasicNameValuePair("sid", UserManager.getInstance().getSelfUser().getSid()));
		postParam.add(new BasicNameValuePair("payment_type", paymentType));
		postParam.add(new BasicNameValuePair("order_id", orderId));
		// client_type is fixed to "sdk".
		postParam.add(new BasicNameValuePair("client_type", "sdk"));
        HTTPCaller.Instance().post(PaymentsP.class, "getPayments", url, UserManager.getInstance().getHeaders(), postParam, callback);
	}
	
	@Override
	public void payByWechat(String url, String paymentType,
			ResultCallback<PaymentWX> callback) {
		String path = UserManager.getInstance().buildUrl("/api/payments");
		ArrayList<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
		postParam.add(new BasicNameValuePair("sid", UserManager.getInstance().getSelfUser().getSid()));
		postParam.add(new BasicNameValuePair("payment_type", paymentType));
		// The order id is taken from the order_id query parameter of the given URL. If that
		// parameter is absent, getQueryParameter returns null and the pair carries a null value.
		Uri uri = Uri.parse(url);
		String orderId = uri.getQueryParameter("order_id");
		postParam.add(new BasicNameValuePair("order_id", orderId));
		postParam.add(new BasicNameValuePair("client_type", "sdk"));
        HTTPCaller.Instance().post(PaymentWX.class, "getPaymentWX", path, UserManager.getInstance().getHeaders(), postParam, callback);
	}

	/**
	 * 在线用户的分页拉取
	 */
	@Override
	public void getMoreUsers(UsersP currPage,
			ResultCallback<UsersP> callback) {
		// Online users use the same wrap-around paging as getUsersPage. A fixed field list asks
		// for interests, followed state, education and distance.
		int pageCurrent = 1, pageSize = 60;
		if (currPage != null) {
			if (currPage.getCurrent_page() < currPage.getTotal_pages())
				pageCurrent = currPage.getCurrent_page() + 1; 
		}
		String url = UserManager.getInstance().buildUrl("/api/users/online");
		String param = String.format("?page=%d&per_page=%d", pageCurrent, pageSize);
		url = url + param;
		url = url + "&fields=interests,followed,education,distance";
		HTTPCaller.Instance().get(UsersP.class, "getUserOnline", url, UserManager.getInstance().getHeaders(), callback);
	}

	@Override
	public void getAbilities(ResultCallback<AbilitiesB> callback) {
		String url = UserManager.getInstance().buildUrl("/api/users/abilities");
		HTTPCaller.Instance().get(AbilitiesB.class,"getAbilities",  url, UserManager.getInstance().getHeaders(), callback);
	}

	@Override
	public void register(RegisterB reg, ResultCallback<UserDetailP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/users/pre_register");
		List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>(); 
        // sex is always sent. age is sent only at 18 or above, so a younger or unset age of 0 is
        // omitted.
        postParam.add(new BasicNameValuePair("sex", Integer.toString(reg.getSex())));
		if (reg.getAge() >= 18)
			postParam.add(new BasicNameValuePair("age",Integer.toString(reg.getAge())));
		if (!TextUtils.isEmpty(reg.getBirthday()))
			postParam.add(new BasicNameValuePair("birthday", reg.getBirthday()));
		if (!TextUtils.isEmpty(reg.getProvince())){
        	postParam.add(new BasicNameValuePair("province", reg.getProvince()));
        } 
		if(!TextUtils.isEmpty(reg.getNickName())){
        	postParam.add(new BasicNameValuePair("nickname", reg.getNickName()));
        }
        if(!TextUtils.isEmpty(reg.getCity())){
        	postParam.add(new BasicNameValuePair("city",reg.getCity()));
        }
        if(!TextUtils.isEmpty(reg.getFr())){
        	postParam.add(new BasicNameValuePair("fr",reg.getFr()));
        }
        if(!TextUtils.isEmpty(reg.getIncome())){
        	postParam.add(new BasicNameValuePair("income",reg.getIncome()));
        }
        if(!TextUtils.isEmpty(reg.getHeight())){
        	postParam.add(new BasicNameValuePair("height",reg.getHeight()));
        }
        if(!TextUtils.isEmpty(reg.getWeight())){
        	postParam.add(new BasicNameValuePair("weight",reg.getWeight()));
        }
        if(!TextUtils.isEmpty(reg.getEducation())){
        	postParam.add(new BasicNameValuePair("education",reg.getEducation()));
        }
        // The device number from the saved system config is sent when present, and the config is
        // loaded for both the check and the value.
        if(!TextUtils.isEmpty(UserManager.getInstance().loadSysConfig().getDeviceNo())){
        	postParam.add(new BasicNameValuePair("device_no",UserManager.getInstance().loadSysConfig().getDeviceNo()));
        }
        HTTPCaller.Instance().post(UserDetailP.class, "pre_register", url, UserManager.getInstance().getHeaders(), postParam, callback);	        		
	}

	@Override
	public void requestRegisterCode(String pn,
			ResultCallback<GeneralResultP> callback) {
        String url = UserManager.getInstance().buildUrl("/api/users/register_verify_code");
        // An empty number sends nothing, and the callback is never called.
        if (!TextUtils.isEmpty(pn)) {
            List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
            postParam.add(new BasicNameValuePair("mobile", pn));
            postGeneral(url, postParam, callback);
        }
	}

	@Override
	public void registerAccount(RegisterB reg,
			ResultCallback<UserDetailP> callback) {
		// Sends the same profile fields as register, to the mobile registration endpoint, plus the
		// mobile number and its verification code.
		String url = UserManager.getInstance().buildUrl("/api/users/mobile_register");
		List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>(); 
        postParam.add(new BasicNameValuePair("sex", Integer.toString(reg.getSex()))); 
		if (reg.getAge() >= 18)
			postParam.add(new BasicNameValuePair("age", Integer.toString(reg.getAge())));
		if (!TextUtils.isEmpty(reg.getBirthday()))
			postParam.add(new BasicNameValuePair("birthday", reg.getBirthday()));
		if (!TextUtils.isEmpty(reg.getProvince())){
        	postParam.add(new BasicNameValuePair("province", reg.getProvince()));
        } 
		if(!TextUtils.isEmpty(reg.getNickName())){
        	postParam.add(new BasicNameValuePair("nickname", reg.getNickName()));
        }
        if(!TextUtils.isEmpty(reg.getCity())){
        	postParam.add(new BasicNameValuePair("city",reg.getCity()));
        }
        if(!TextUtils.isEmpty(reg.getFr())){
        	postParam.add(new BasicNameValuePair("fr",reg.getFr()));
        }
        if(!TextUtils.isEmpty(reg.getIncome())){
        	postParam.add(new BasicNameValuePair("income",reg.getIncome()));
        }
        if(!TextUtils.isEmpty(reg.getHeight())){
        	postParam.add(new BasicNameValuePair("height",reg.getHeight()));
        }
        if(!TextUtils.isEmpty(reg.getWeight())){
        	postParam.add(new BasicNameValuePair("weight",reg.getWeight()));
        }
        if(!TextUtils.isEmpty(reg.getEducation())){
        	postParam.add(new BasicNameValuePair("education",reg.getEducation()));
        }
        if(!TextUtils.isEmpty(UserManager.getInstance().loadSysConfig().getDeviceNo())){
        	postParam.add(new BasicNameValuePair("device_no",UserManager.getInstance().loadSysConfig().getDeviceNo()));
        }


        // Mobile and verify_code are each sent only when non-empty.
        if(!TextUtils.isEmpty(reg.getMobile())){
        	postParam.add(new BasicNameValuePair("mobile",reg.getMobile()));
        }
        if(!TextUtils.isEmpty(reg.getVerify_code())){
        	postParam.add(new BasicNameValuePair("verify_code",reg.getVerify_code()));
        }
        HTTPCaller.Instance().post(UserDetailP.class, "mobile_register", url, UserManager.getInstance().getHeaders(), postParam, callback);
		
	}

	@Override
	public void getMatchQuestions( ResultCallback<MatchQuestionsP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/yuanfen_questions");
		// Single request with no parameters.
		HTTPCaller.Instance().get(MatchQuestionsP.class,"yf_MatchQuestions", url, UserManager.getInstance().getHeaders(), callback);	
	}

	@Override
	public void getYfQuestions(int category_id,boolean nextpage,ResultCallback<YfQuestionP> callback) {
		// The counter is shared across categories: a next-page call continues from the last page
		// used, whatever category that was. For example, calls with nextpage false, true, true
		// request pages 1, 2 and 3.
		if(nextpage){
			yfPage++ ;
        }else {
			yfPage = 1;
		}
		String url = UserManager.getInstance().buildUrl("/api/yuanfen_questions/list");
		// No per_page is sent, so the server's default page size applies.
		url = String.format(url + "?page=%d" + "&category_id=%d", yfPage,category_id);
		HTTPCaller.Instance().get(YfQuestionP.class,"yf_MatchQuestionList", url, UserManager.getInstance().getHeaders(), callback);
	}

	@Override
	public void submitYfQuestion(HashMap<Integer,Integer> map,String invite_message,ResultCallback<YfQuestionP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/yuanfen_questions");
		// keySet and values of the same HashMap iterate in matching order, so keys.get(i) pairs
		// with values.get(i). The order follows the map's hashing, not insertion.
		ArrayList<Integer> keys = new ArrayList<Integer>(map.keySet());
		ArrayList<Integer> values = new ArrayList<Integer>(map.values());
		String answers = "";
		// Builds "question_answer" pairs joined by commas and drops the trailing comma on the last
		// pass, e.g. {3=1, 7=2} gives "3_1,7_2". An empty map leaves answers as "".
		for(int i =0 ;i<map.size();i++){
			answers = answers +keys.get(i)+"_"+values.get(i)+",";
			if(i == map.size()-1){
				answers = answers.substring(0,answers.length()-1);
			}
		}
		List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
		postParam.add(new BasicNameValuePair("answers", answers));
		// invite_message is added even when null.
		postParam.add(new BasicNameValuePair("invite_message",invite_message));
		HTTPCaller.Instance().post(YfQuestionP.class, "yf_submitYfQuestions", url, UserManager.getInstance().getHeaders(), postParam, callback);
	}

	@Override
	public void getInviteQuestions(String uid, ResultCallback<Yf_InvateQuetionP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/yuanfen_questions/invite");
		List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
		// Fetches another user's invite questions by POSTing that user's uid.
		postParam.add(new BasicNameValuePair("uid",uid));
		HTTPCaller.Instance().post(Yf_InvateQuetionP.class, "yf_invateAnswerQuestion", url, UserManager.getInstance().getHeaders(), postParam, callback);
	}

	@Override
	public void submitYfAnswers(String uid,String qid,HashMap<Integer,Integer> map,ResultCallback<Yf_YuanFensP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/yuanfen_questions/answer");
		// Same answer encoding as submitYfQuestion, sent together with the target uid and the
		// question set id.
		ArrayList<Integer> keys = new ArrayList<Integer>(map.keySet());
		ArrayList<Integer> values = new ArrayList<Integer>(map.values());
		String answers = "";
		for(int i =0 ;i<map.size();i++){
			answers = answers +keys.get(i)+"_"+values.get(i)+",";
			if(i == map.size()-1){
				answers = answers.substring(0,answers.length()-1);
			}
		}
		List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
		postParam.add(new BasicNameValuePair("uid", uid));
		postParam.add(new BasicNameValuePair("answers",answers));
		postParam.add(new BasicNameValuePair("qid",qid));
		HTTPCaller.Instance().post(Yf_YuanFensP.class, "yf_submitYfAnswers", url, UserManager.getInstance().getHeaders(), postParam, callback);
	}

	@Override
	public void getYfResult(String uid,String qid, ResultCallback<Yf_YuanFensP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/yuanfen_questions/show");
		// uid and qid go into the query unencoded.
		url = String.format(url + "?uid=%s&qid=%s", uid,qid);
		HTTPCaller.Instance().get(Yf_YuanFensP.class, "yf_yuanfensShow", url, UserManager.getInstance().getHeaders(), callback);
	}

	@Override
	public void getUserShort(String uids, ResultCallback<UserShortP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/users/short");
		// The uids string is appended exactly as the caller formatted it, without encoding.
		url = url+"?uids="+uids;
		HTTPCaller.Instance().get(UserShortP.class, "", url, UserManager.getInstance().getHeaders(), callback);
	}

	@Override
	public void uploadBottle(BottleP goal, HttpProgress httpProgress, ResultCallback<BottleP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/messages/send_bottle");
		List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
		// content, file and content_type are each sent only when non-empty.
		if (!TextUtils.isEmpty(goal.getContent())) {
			postParam.add(new BasicNameValuePair("content", goal.getContent()));
		}
		if (!TextUtils.isEmpty(goal.getFile_path()))
			postParam.add(new BasicNameValuePair("file", goal.getFile_path()));
		if (!TextUtils.isEmpty(goal.getContentType()))
			postParam.add(new BasicNameValuePair("content_type",goal.getContentType()));
		// Appending "" to getDuration never yields an empty string, so duration is always sent.
		if (!TextUtils.isEmpty(goal.getDuration()+""))
			postParam.add(new BasicNameValuePair("duration", goal.getDuration()+""));
		// Uses postFile so a file path in the form can be uploaded, with progress reported to
		// httpProgress.
		HTTPCaller.Instance().postFile(BottleP.class, "", url, UserManager.getInstance().getHeaders(), postParam, httpProgress, callback);
	}


	@Override
	public void getGift(GiftP giftP,ResultCallback<GiftP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/gifts");
		int pageCurrent = 1;
		int pageSize = 20;
		// Paging reads getTotal_page rather than getTotal_pages. The last page wraps back to page
		// 1, and the page size stays at 20.
		if(giftP != null && giftP.getCurrent_page()< giftP.getTotal_page()){
			pageCurrent = giftP.getCurrent_page()+1;
		}
		url = String.format(url + "?page=%d&per_page=%d",pageCurrent,pageSize);
		HTTPCaller.Instance().get(GiftP.class, "giftShop", url, UserManager.getInstance().getHeaders(), callback);
	}


	@Override
	public void getReceivedGifts(ReceiverGiftP receiverGiftP, ResultCallback<ReceiverGiftP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/users/gifts");
		int pageCurrent = 1;
		int pageSize = 20;
		// Same wrap-around paging at 20 per page as getGift.
		if(receiverGiftP != null && receiverGiftP.getCurrent_page() < receiverGiftP.getTotal_page()){
			pageCurrent = receiverGiftP.getCurrent_page()+1;
		}
		url = String.format(url + "?page=%d&per_page=%d",pageCurrent,pageSize);
		HTTPCaller.Instance().get(ReceiverGiftP.class, "giftShop", url, UserManager.getInstance().getHeaders(), callback);
	}

	@Override
	public void reportPushClick(ResultCallback<GeneralResultP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/push/click");
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Posts an empty form; the session in the headers is the only data sent.
		HTTPCaller.Instance().post(GeneralResultP.class, "notifyClick", url, UserManager.getInstance().getHeaders(), params, callback);
	}


	@Override
	public void unpackGift(String chat_id,ResultCallback<GiftUnpackP> callback){
		String url = UserManager.getInstance().buildUrl("/api/gifts/unpack");
		List<BasicNameValuePair> parms = new ArrayList<BasicNameValuePair>();
		// Opens the gift in the given chat by POSTing its chat_id.
		parms.add(new BasicNameValuePair("chat_id", chat_id));
		HTTPCaller.Instance().post(GiftUnpackP.class, "giftsUnpack", url, UserManager.getInstance().getHeaders(), parms, callback);
	}

	@Override
	public void getGiftList(int gift_id,ResultCallback<GiftNormalP> callback){
		String url = UserManager.getInstance().buildUrl("/api/gifts/");
		// The gift id becomes the last path segment of a GET.
		url = url + gift_id;
		HTTPCaller.Instance().get(GiftNormalP.class, "giftShop", url, UserManager.getInstance().getHeaders(), callback);
	}

	@Override
	public void sendGift(GiftSendP giftSendP, ResultCallback<GiftSendP> callback) {
		// Despite the name, this GETs the user's gift list with gift_type=send, paged 20 at a time
		// and wrapping to page 1 after the last page.
		String url = UserManager.getInstance().buildUrl("/api/users/gifts");
		int pageCurrent = 1;
		int pageSize = 20;
		if(giftSendP != null && giftSendP.getCurrent_page()< giftSendP.getTotal_pages()){
			pageCurrent = giftSendP.getCurrent_page()+1;
		}
		url = String.format(url + "?page=%d&per_page=%d",pageCurrent,pageSize);
		url = url + "&gift_type=send";
		HTTPCaller.Instance().get(GiftSendP.class, "giftShop", url, UserManager.getInstance().getHeaders(), callback);
	}

	@Override
	public void getBottles(ResultCallback<BottleGetterP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/messages/pickup_bottle");
		// A POST with no form parameters at all; null is passed instead of an empty list.
		HTTPCaller.Instance().post(BottleGetterP.class, "pickup_bottle", url, UserManager.getInstance().getHeaders(), null, callback);
	}

	@Override
	public void sendMessageWithProgress(SendMessageB message, HttpProgress httpProgress, ResultCallback<SendMessageP> callback) {
		String url = UserManager.getInstance().buildUrl("/api/messages");
		List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
		postParam.add(new BasicNameValuePair("uid", message.getUid()));
		if (!TextUtils.isEmpty(message.getContent())) {
			postParam.add(new BasicNameValuePair("content", message.getContent()));
		}
		if (!TextUtils.isEmpty(message.getContent_type())) {
			postParam.add(new BasicNameValuePair("content_type", message.getContent_type()));
			// The gift fields are checked only inside the content type branch, after the empty
			// check, so equals is never called on null.
			if (message.getContent_type().equals("gift")){
				postParam.add(new BasicNameValuePair("gift_id", message.getGift_id()+""));
				postParam.add(new BasicNameValuePair("quantity",message.getQuantity()+""));
			}
		}
		if (!TextUtils.isEmpty(message.getFilePath()))
			postParam.add(new BasicNameValuePair("file", message.getFilePath()));
		// duration is always sent, as the decimal form of getDuration. Unlike sendMessage, chat_id
		// is never sent here.
		postParam.add(new BasicNameValuePair("duration", String.valueOf(message.getDuration())));
		HTTPCaller.Instance().postFile(SendMessageP.class, "",url, UserManager.getInstance().getHeaders(), postParam, httpProgress, callback);
	}


    @Override
    public void replyBottle(BottleP goal, HttpProgress httpProgress, ResultCallback<BottleP> callback) {
        // Posts to the same send_bottle endpoint as uploadBottle. The form order differs, and
        // duration is always sent as String.valueOf(getDuration()).
        String url = UserManager.getInstance().buildUrl("/api/messages/send_bottle");
        List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
        if (!TextUtils.isEmpty(goal.getContent()))
            postParam.add(new BasicNameValuePair("content", goal.getContent()));
        if (!TextUtils.isEmpty(goal.getContentType()))
            postParam.add(new BasicNameValuePair("content_type",goal.getContentType()));
        if (!TextUtils.isEmpty(goal.getFile_path()))
            postParam.add(new BasicNameValuePair("file", goal.getFile_path()));
        postParam.add(new BasicNameValuePair("duration", String.valueOf(goal.getDuration())));
        HTTPCaller.Instance().postFile(BottleP.class, "", url, UserManager.getInstance().getHeaders(), postParam, httpProgress, callback);
    }

    @Override
    public void getIdCardInfo(ResultCallback<UserMobileIdcardP> callback) {
        // Single request with no parameters.
        String url = UserManager.getInstance().buildUrl("/api/users/mobile_idcard");
        HTTPCaller.Instance().get(UserMobileIdcardP.class, "", url, UserManager.getInstance().getHeaders(), callback);
    }

    @Override
    public void getAdvertisements(ResultCallback<AdvP> callback) {
        // Same media_contents endpoint as getAds, parsed into AdvP under the tag "getSplashADV".
        String url = UserManager.getInstance().buildUrl("/api/media_contents");
        HTTPCaller.Instance().get(AdvP.class, "getSplashADV", url, UserManager.getInstance().getHeaders(), callback);
    }

    @Override
    public void getAds(ResultCallback<ADP> callback) {
        // Same endpoint as getAdvertisements, parsed into ADP under the tag "getADs".
        String url = UserManager.getInstance().buildUrl("/api/media_contents");
        HTTPCaller.Instance().get(ADP.class, "getADs", url, UserManager.getInstance().getHeaders(), callback);
    }
}
