/*
 * Base callback for loopj asynchronous HTTP requests: it ignores progress events and turns the
 * library's failure callback into a simpler onFailure with only status and body, leaving success
 * handling to subclasses.
 */
package com.app.model.net;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Http 请求回调
 */
public abstract class HttpResponseHandler extends AsyncHttpResponseHandler
{
    @Override
    public void onProgress(int bytesWritten, int totalSize)
    {
    }

    public void onFailure(int status, byte[] data)
    {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            byte[] responseBody, Throwable error)
    {
        // Headers are dropped, and the error is printed after the subclass has handled the
        // failure.
        onFailure(statusCode, responseBody);
        error.printStackTrace();
    }

}
