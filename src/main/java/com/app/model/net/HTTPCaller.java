/*
 * Runs HTTP requests on a pool of background threads and hands the results back on the main
 * thread. Every public call queues a task, and that task calls execute, which drives one
 * HttpURLConnection and packs the status, headers, body or IOException into a Response. Typed
 * calls then parse the body with Gson and pass the status and object to a ResultCallback. Raw
 * calls instead hand the bytes to an HttpResponseHandler as a success or a failure. Multipart
 * uploads go through writeMultipart, which streams the parts and posts progress to the main
 * thread.
 */
package com.app.model.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.net.ResultCallback;
import com.app.util.Logger;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Http 请求单例：在后台线程执行请求，在主线程回调。
 * 解析失败、网络或 HTTP 错误时 ResultCallback 收到 null。
 * key 只是请求的标记，不做缓存，也不取消请求。
 */
public class HTTPCaller {

    /**
     * A value in milliseconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 30000;
    private static HTTPCaller instance = null;

    /**
     * At most four requests run at once, and the rest wait in the queue. Daemon threads do not
     * keep the process alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "http-caller");
            t.setDaemon(true);
            return t;
        }
    });
    /**
     * One Gson instance is shared by all worker threads; Gson instances are thread-safe.
     */
    private final Gson gson = new Gson();
    private Context context = null;

    /** 一次请求的结果 */
    private static class Response {
        /**
         * Stays 0 when the connection fails before any status arrives.
         */
        int status;
        /**
         * Starts as an empty array, so handlers get a non-null array even after a failure.
         */
        Header[] headers = new Header[0];
        /**
         * Null if an IOException occurred before the body was read; empty when there was no
         * stream.
         */
        byte[] body;
        IOException error;

        /**
         * Requires no IOException and a 2xx code; for example, 204 passes, while 304 and 404 do
         * not.
         */
        boolean ok() {
            return error == null && status >= 200 && status < 300;
        }
    }

    private HTTPCaller() {
    }

    /**
     * A lazy singleton, synchronized so that two threads cannot each create an instance.
     */
    public static synchronized HTTPCaller Instance() {
        if (instance == null)
            instance = new HTTPCaller();
        return instance;
    }

    public void setContext(Context ctx) {
        this.context = ctx;
    }

    public <T> void get(Class<T> cls, String key, String url, Header[] headers, ResultCallback<T> callback) {
        request(cls, key, "GET", url, headers, null, false, null, callback);
    }

    public <T> void post(Class<T> cls, String key, String url, Header[] headers,
                         List<BasicNameValuePair> form, ResultCallback<T> callback) {
        request(cls, key, "POST", url, headers, form, false, null, callback);
    }

    /**
     * @param autoCancel 保留给调用方的参数；请求不会被取消
     */
    public <T> void post(Class<T> cls, String key, String url, Header[] headers,
                         List<BasicNameValuePair> form, ResultCallback<T> callback, boolean autoCancel) {
        post(cls, key, url, headers, form, callback);
    }

    public <T> void delete(Class<T> cls, String key, String url, Header[] headers, ResultCallback<T> callback) {
        request(cls, key, "DELETE", url, headers, null, false, null, callback);
    }

    /**
     * multipart/form-data 上传：名为 "file" 的参数是本地文件路径，作为文件发送
     */
    public <T> void postFile(Class<T> cls, String key, String url, Header[] headers,
                             List<BasicNameValuePair> form, HttpProgress progress, ResultCallback<T> callback) {
        request(cls, key, "POST", url, headers, form, true, progress, callback);
    }

    public void get(String url, Header[] headers, HttpResponseHandler handler) {
        request("GET", url, headers, null, handler);
    }

    public void post(String url, Header[] headers, List<BasicNameValuePair> form, HttpResponseHandler handler) {
        request("POST", url, headers, form, handler);
    }

    /**
     * On a 2xx reply, the UTF-8 body is parsed into cls. Otherwise, or if parsing throws, the
     * callback gets null along with the real status: for example (500, null), or (0, null) when
     * the connection failed. With a null callback, the request runs but no result is delivered.
     */
    private <T> void request(final Class<T> cls, final String key, final String method, final String url,
                             final Header[] headers, final List<BasicNameValuePair> form, final boolean multipart,
                             final HttpProgress progress, final ResultCallback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Response r = execute(method, url, headers, form, multipart, progress);
                T result = null;
                if (r.ok()) {
                    try {
                        result = gson.fromJson(new String(r.body, "UTF-8"), cls);
                    } catch (Exception e) {
                        // Parse errors are logged with the key and url and then swallowed, so the
                        // caller only sees a null result.
                        Logger.errorWithCause("Http", "parse " + key + " " + url, e);
                    }
                }
                // Copied into final locals so that the anonymous Runnable can capture them.
                final T obj = result;
                final int status = r.status;
                if (callback != null) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(status, obj);
                        }
                    });
                }
            }
        });
    }

    /**
     * Unlike the typed path, this path calls handler on the main thread for every outcome without
     * a null check.
     */
    private void request(final String method, final String url, final Header[] headers,
                         final List<BasicNameValuePair> form, final HttpResponseHandler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Response r = execute(method, url, headers, form, false, null);
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (r.ok()) {
                            handler.onSuccess(r.status, r.headers, r.body);
                        } else {
                            // A non-2xx reply with no IOException gets a synthetic one, such as
                            // "HTTP 404", so onFailure always receives a cause.
                            Throwable error = r.error != null ? r.error : new IOException("HTTP " + r.status);
                            handler.onFailure(r.status, r.headers, r.body, error);
                        }
                    }
                });
            }
        });
    }

    private void runOnMain(Runnable r) {
        // Tasks posted to the main Looper run in posting order, so an upload's progress calls come
        // before its result.
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Never throws: any IOException is stored in the Response, and the connection is closed in
     * finally. Only POST and multipart requests send a body.
     */
    private Response execute(String method, String url, Header[] headers, List<BasicNameValuePair> form,
                             boolean multipart, HttpProgress progress) {
        Response r = new Response();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod(method);
            if (headers != null) {
                for (Header h : headers) {
                    // Null headers and headers with a null value are skipped.
                    if (h != null && h.getValue() != null)
                        conn.setRequestProperty(h.getName(), h.getValue());
                }
            }
            if (multipart) {
                writeMultipart(conn, form, progress);
            } else if ("POST".equals(method)) {
                // Form pairs become a URL-encoded body; for example, a=1 and b=x y give a=1&b=x+y.
                // A null form sends an empty body.
                byte[] body = form == null ? new byte[0] : URLEncodedUtils.format(form, "UTF-8").getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // Fixed-length mode sends a Content-Length and streams without buffering, so the
                // bytes written must match body.length exactly.
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            // Reading the code sends the request if it has not been sent yet and waits for the
            // status line.
            r.status = conn.getResponseCode();
            List<Header> list = new ArrayList<Header>();
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                // HttpURLConnection lists the status line under a null key. Skipping it keeps only
                // named headers, with one Header per value.
                if (e.getKey() != null) {
                    for (String v : e.getValue())
                        list.add(new BasicHeader(e.getKey(), v));
                }
            }
            r.headers = list.toArray(new Header[list.size()]);
            // For 4xx and 5xx replies getInputStream throws, so the error stream is read instead.
            // It may be null, which gives an empty body.
            InputStream in = r.status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            r.body = in == null ? new byte[0] : readAll(in);
        } catch (IOException e) {
            r.error = e;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
        if (Logger.enabled)
            Logger.infoTagged("Http", method + " " + url + " " + r.status
                    + (r.error != null ? " " + r.error : ""));
        return r;
    }

    /**
     * Builds every part first so the exact total length is known before any byte is sent, then
     * streams the parts in order. Only a pair named file with a non-empty value is read from disk.
     * Every other pair becomes a text field, with a null value sent as empty text.
     */
    private void writeMultipart(HttpURLConnection conn, List<BasicNameValuePair> form,
                                final HttpProgress progress) throws IOException {
        // The boundary is a fixed prefix plus the current time in milliseconds.
        String boundary = "----dalvenia" + System.currentTimeMillis();
        List<Object> parts = new ArrayList<Object>();// byte[] 或 File
        long total = 0;
        if (form != null) {
            for (BasicNameValuePair p : form) {
                String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getName() + "\"";
                if ("file".equals(p.getName()) && p.getValue() != null && p.getValue().length() > 0) {
                    File file = new File(p.getValue());
                    // The type is guessed from the file's extension, and unknown extensions fall
                    // back to application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    head += "; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                            + (type == null ? "application/octet-stream" : type) + "\r\n\r\n";
                    parts.add(head.getBytes("UTF-8"));
                    parts.add(file);
                    parts.add("\r\n".getBytes("UTF-8"));
                    // Files add their length here; the byte parts are summed in the loop below.
                    total += file.length();
                } else {
                    parts.add((head + "\r\n\r\n" + (p.getValue() == null ? "" : p.getValue()) + "\r\n").getBytes("UTF-8"));
                }
            }
        }
        // The closing boundary is always added, so total is above 0 and the percent division below
        // never divides by zero.
        parts.add(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        for (Object part : parts) {
            if (part instanceof byte[])
                total += ((byte[]) part).length;
        }
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        conn.setFixedLengthStreamingMode(total);
        OutputStream out = conn.getOutputStream();
        long sent = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        for (Object part : parts) {
            if (part instanceof byte[]) {
                out.write((byte[]) part);
                sent += ((byte[]) part).length;
            } else {
                InputStream in = new FileInputStream((File) part);
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        sent += n;
                        // Header bytes already sent count toward the percent; for example, sent
                        // 250 of total 1000 gives 25. Progress is posted only while file bytes are
                        // read, and only when the whole percent changes.
                        int percent = (int) (sent * 100 / total);
                        if (progress != null && percent != lastPercent) {
                            lastPercent = percent;
                            postProgress(progress, sent, total, false);
                        }
                    }
                } finally {
                    in.close();
                }
            }
        }
        out.close();
        // Sent after the body is closed but before the response is read, with current equal to
        // total.
        if (progress != null)
            postProgress(progress, total, total, true);
    }

    private void postProgress(final HttpProgress progress, final long current, final long total,
                              final boolean finished) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The long counts are narrowed to int here, so sizes above Integer.MAX_VALUE wrap
                // around.
                progress.onProgress((int) current, (int) total, finished);
            }
        });
    }

    /**
     * Reads until the end of the stream and closes it even when a read fails.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
                bos.write(buffer, 0, n);
            return bos.toByteArray();
        } finally {
            in.close();
        }
    }
}
