package com.app.net;

/**
 * Opens a URL, alone or with a JSON string of parameters.
 */
public interface UrlHandler {
    void openUrl(String url);

    void openUrlWithParam(String mUrl, String mJsonStr);
}
