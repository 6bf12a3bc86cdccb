/*
 * Process-wide holder of session and configuration state: the pre-registered and logged-in users,
 * the persisted system config, the app config, the server base URL, the request headers and
 * assorted UI flags. init2 wires these up once, in a fixed order in which each step reads what
 * earlier steps loaded. buildUrl turns relative paths into server URLs. setSelfUser merges a new
 * user record into the cached one and keeps the x-sid header in step with it.
 */
package com.app.model;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.app.model.dao.DaoManager;
import com.app.model.dao.bean.SysConfigB;
import com.app.model.net.HTTPCaller;
import com.app.model.protocol.UserDetailP;
import com.app.msg.MessageManager;
import com.app.net.api.ApiClient;
import com.app.photo.ImageItem;
import com.app.util.AppUtil;
import com.app.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * User model mannager,include access token manager,preference manager,UserDetails manager etc
 */
public class UserManager {

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static UserManager instance = null;
    public static String cid = "";
    private UserDetailP currentUser;
    /**
     * Logged-in user, loaded from the DAO on first access using the last uid in sysConfig; its sid
     * feeds the x-sid header.
     */
    private UserDetailP selfUser = null;

    private SysConfigB sysConfig = null;
    private Context context = null;
    private String serverUrl = "";
    /**
     * Eight headers built by buildHeaders; null until then, which setSelfUser checks.
     */
    private Header[] headers = null;
    public boolean isDebug = false;
    public boolean isOffline = false;
    public boolean isSecure = false;
    public boolean hasUpdate = false;
    private Activity currentActivity = null;
    private AppConfig appConfig = null;
    private int unreadMessageCount = 0;
    public boolean needRefresh = false;
    private int selectedCount = 0;
    private int maxSelectCount = 9;
    private List<ImageItem> selectedImages = new ArrayList<ImageItem>();
    public boolean launching = true;// until MainActivity is created
    public boolean ringAnimating = false;// the ring bell animates
    public boolean rollVisible = false;// the roll notice bar on Main is shown
    public boolean needRegAnswer = true;// the register Q&A step is still due
    public boolean loggedIn = false;
    public boolean recommendVisible = false;// PK pages show the recommend layout
    public boolean searchOpen = false;// search panel open on the YuanFen tab
    public boolean backButtonEnabled = false;// back key acts as the title's left button on Found
    public boolean answerWidgetShown = false;// the register Q&A widget was shown

    private UserManager() {
    }

    public void setSelectedCount(int count) {
        this.selectedCount = count;
    }

    public UserDetailP getPreUser() {
        return currentUser;
    }

    public void setPreUser(UserDetailP pre_user) {
        this.currentUser = pre_user;
    }


    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean need_refresh) {
        this.needRefresh = need_refresh;
    }

    public static UserManager getInstance() {
        if (instance == null)
            instance = new UserManager();
        return instance;
    }

    /**
     * Initializes only on the first call; later calls are ignored.
     */
    public void init2(Context ctx, AppConfig appinfo) {
        // A non-null context marks initialization as done; an Activity is reduced to its
        // application context, so the singleton does not hold the Activity.
        if (context == null) {
            if (ctx instanceof Activity) {
                context = ctx.getApplicationContext();
            } else
                context = ctx;
            this.appConfig = appinfo;
            Logger.enabled = appinfo.debugLog;
            if (TextUtils.isEmpty(this.appConfig.channel))
                this.appConfig.channel = defaultChannel();
            DaoManager.Instance().init(ctx);
            HTTPCaller.Instance().setContext(ctx);
            // Order matters: loadSysConfig must precede getSelfUser, which reads the last uid from
            // sysConfig, and the self user must be loaded before buildHeaders so that x-sid can
            // carry its sid.
            loadSysConfig();
            getSelfUser();
            initServerUrl();
            buildHeaders();
            ApiClient.getInstance().setContext(context);
            configAnalytics();
            MessageManager.getInstance().initPush();
        }

    }

    private void configAnalytics() {
        // Analytics start only when an app key is configured.
        if (!TextUtils.isEmpty(appConfig.analyticsAppKey))
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context,
                    appConfig.analyticsAppKey, appConfig.channel));
    }

    public Context getContext() {
        return context;
    }

    private void initServerUrl() {
        String url = AppUtil.readServerUrl(context);
        // A valid URL read by AppUtil wins; otherwise the configured default is Base64-decoded
        // using the platform default charset.
        if (AppUtil.isValidUrl(url))
            this.serverUrl = url;
        else
            this.serverUrl = new String(
                    Base64.decode(appConfig.defaultServerUrl, Base64.DEFAULT));
    }

    public String buildUrl(String url) {
        if (url == null || url.equals(""))
            return null;
        if (!url.contains("http://") && !url.contains("https://")) {
            if (url.startsWith("/"))
                url = this.serverUrl + url;
            else
                url = this.serverUrl + "/" + url;
        }
        return url;
    }

    public void buildHeaders() {
        // The array is allocated once and refilled on each call, so an array already returned by
        // getHeaders sees the new values.
        if (headers == null)
            this.headers = new Header[8];
        this.headers[0] = new BasicHeader("x-code", this.appConfig.code);
        this.headers[1] = new BasicHeader("x-platform", "android");
        this.headers[2] = new BasicHeader("x-platform-version",
                android.os.Build.VERSION.RELEASE);
        this.headers[3] = new BasicHeader("x-soft-version",
                AppUtil.getAppVersionName(context));
        this.headers[4] = new BasicHeader("x-api-version", "1.5");
        this.headers[5] = new BasicHeader("x-ua", android.os.Build.MODEL);
        // x-sid is empty unless a self user with a non-empty sid is loaded.
        this.headers[6] = new BasicHeader("x-sid", "");
        if (selfUser != null && !TextUtils.isEmpty(selfUser.getSid()))
            this.headers[6] = new BasicHeader("x-sid", selfUser.getSid());
        this.headers[7] = new BasicHeader("x-fr", appConfig.channel);
    }

    private String defaultChannel() {
        String fr = AppUtil.readChannel(context);
        // Falls back to a fixed channel name when none can be read.
        if (TextUtils.isEmpty(fr))
            fr = "guanwang_web_01";
        return fr;
    }

    public Header[] getHeaders() {
        return headers;
    }

    public void loadSelfUser() {
        // With no last uid the cached user is left unchanged; otherwise it is replaced by whatever
        // the DAO returns.
        if (sysConfig.getLastUid().length() > 0) {
            selfUser = null;
            selfUser = DaoManager.Instance().getUser(sysConfig.getLastUid());
        }
    }

    public UserDetailP getSelfUser() {
        if (selfUser == null)
            loadSelfUser();
        return selfUser;
    }

    /**
     * Replaces the cached self user, keeping the stored session data when the
     * uid matches, and updates the x-sid header.
     */
    public void setSelfUser(UserDetailP selfData) {
        // Merging needs both records and a known cached uid. When the uids match, an empty sid or
        // password is inherited, and the four last-time values are always copied from the cached
        // user.
        if (selfData != null && selfUser != null && !TextUtils.isEmpty(selfUser.getUid())) {
            if (!TextUtils.isEmpty(selfData.getUid()) && selfUser.getUid().equals(selfData.getUid())) {
                if (TextUtils.isEmpty(selfData.getSid()))
                    selfData.setSid(selfUser.getSid());
                if (TextUtils.isEmpty(selfData.getPassword()))
                    selfData.setPassword(selfUser.getPassword());
                selfData.setLastEditNickNameTime(selfUser.getLastEditNickNameTime());
                selfData.setLastEditProfileTime(selfUser.getLastEditProfileTime());
                selfData.setLastGotPKTime(selfUser.getLastGotPKTime());
                selfData.setLastUploadAvatarTime(selfUser.getLastUploadAvatarTime());
            }
            // A record without a uid only takes the cached uid; the match branch above is skipped
            // in that case, so it keeps its own sid, even an empty one.
            if (TextUtils.isEmpty(selfData.getUid()))
                selfData.setUid(selfUser.getUid());
        }

        selfUser = selfData;

        // Only the first header named x-sid is replaced; a null user leaves the header as it was.
        if (this.headers != null && selfUser != null) {
            for (int i = 0; i < headers.length; i++) {
                if (this.headers[i].getName().equals("x-sid")) {
                    this.headers[i] = new BasicHeader("x-sid", selfUser.getSid());
                    break;
                }
            }
        }
    }

    public SysConfigB loadSysConfig() {
        // Never returns null: a missing stored config is replaced by a new SysConfigB, which
        // saveSysConfig can later persist.
        if (sysConfig == null) {
            sysConfig = DaoManager.Instance().getSysConfig();
            if (sysConfig == null)
                sysConfig = new SysConfigB();
        }
        return sysConfig;
    }

    public void saveSysConfig() {
        DaoManager.Instance().createOrUpdateSysConfig(sysConfig);
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }


    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        // cid is static, so this instance setter changes the value for the whole class.
        UserManager.cid = cid;
    }


    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unReadMessageCount) {
        this.unreadMessageCount = unReadMessageCount;
    }

}
