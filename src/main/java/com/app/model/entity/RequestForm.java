/*
 * Settings for loading a web page: its URL and title, cache flags, whether to check payment on
 * return, and whether the page supplies the title.
 */
package com.app.model.entity;

/**
 * 网页请求
 */
public class RequestForm extends BaseModel {
    private String url;
    private String title;
    /**
     * Caching is on by default, and clearCache starts off.
     */
    private boolean useCache = true;
    private boolean clearCache;
    private boolean checkPay;
    /** 用网页的标题作为页面标题 */
    private boolean titleFromPage;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** 需要登录的页面（含支付页）：返回时检查支付结果 */
    public void setAuthRequired(boolean authRequired) {
        // authRequired is stored as checkPay, and isCheckPay reads it back.
        this.checkPay = authRequired;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public boolean isClearCache() {
        return clearCache;
    }

    public boolean isCheckPay() {
        return checkPay;
    }

    public boolean isTitleFromPage() {
        return titleFromPage;
    }

    public void setShowTitle(boolean showTitle) {
        // showTitle is stored as titleFromPage, which isTitleFromPage returns.
        this.titleFromPage = showTitle;
    }
}
