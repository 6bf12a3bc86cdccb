package com.app.model.net;

import com.b.a.a.c;

import org.apache.http.Header;

/**
 * Http 请求回调
 */
public abstract class HttpResponseHandler extends c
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
        onFailure(statusCode, responseBody);
        error.printStackTrace();
    }

}
