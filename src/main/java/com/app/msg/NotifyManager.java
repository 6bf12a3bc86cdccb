/*
 * Singleton that polls a notifies endpoint on a timer and dispatches each parsed NotifiesP to its
 * listeners. A background thread loops while running, waits while paused, and after 10 seconds
 * posts a message to a Handler, which issues the HTTP GET. The thread then sleeps 22 seconds,
 * giving roughly one request every 32 seconds. The response handler parses the JSON, shifts each
 * group's expiry by the offset between the server clock in an x-now-at header and the device
 * clock, then dispatches. stop clears running and interrupts the thread, and pause and resume
 * coordinate with it by locking on the thread object.
 */
package com.app.msg;

import android.os.Handler;
import android.os.Message;

import com.app.model.UserManager;
import com.app.model.net.HTTPCaller;
import com.app.model.net.HttpResponseHandler;
import com.app.model.protocol.NotifiesP;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.util.Logger;
import com.google.gson.Gson;

import org.apache.http.Header;

/**
 * 轮询获取通知消息的单例管理器，获取后分发给监听器
 */
public class NotifyManager extends MessageDispatcher {

    private static NotifyManager instance = null;

    private Thread pollThread = null;

    private boolean running = false;

    /**
     * Read by the poll thread while holding the pollThread lock. pause sets it, and resume clears
     * it and wakes the waiting thread.
     */
    private boolean paused = false;

    private Handler handler = null;

    private final int retryCount = 0;

    private Gson gson = null;

    public static NotifyManager getInstance() {
        if (instance == null) {
            instance = new NotifyManager();
        }
        return instance;
    }

    private NotifyManager() {
        // Created in the constructor, so requests run on the looper of whichever thread first
        // calls getInstance.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    fetchNotifies();
                }
            }
        };

        gson = new Gson();
    }

    /**
     * 启动轮询
     */
    public void start() {
        startPolling();
    }

    /**
     * 停止轮询
     */
    public void stop() {
        // Does nothing when no thread is alive. Otherwise the interrupt breaks the thread out of
        // sleep or wait, the exception ends the loop, and the thread finishes.
        if (pollThread == null || !pollThread.isAlive()) {

        } else {
            running = false;
            pollThread.interrupt();
        }

    }

    /**
     * 暂停轮询
     */
    public void pause() {
        // The flag is checked only at the top of each cycle, so a request already waiting in the
        // current 10-second sleep still goes out.
        if (pollThread == null || !pollThread.isAlive()) {

        } else {
            synchronized (pollThread) {
                paused = true;
            }
        }

    }

    /**
     * 恢复轮询
     */
    public void resume() {
        if (pollThread == null || !pollThread.isAlive()) {
            return;
        }
        // notify is sent only if the thread was paused, matching the wait in the poll loop.
        if (paused) {
            synchronized (pollThread) {
                paused = false;
                pollThread.notify();
            }
        }
    }

    /**
     * 启动轮询线程，定时请求通知消息
     */
    public void startPolling() {
        // A poller that is still alive is left alone, so calling start twice does not create a
        // second one.
        if (pollThread == null || !pollThread.isAlive()) {
            pollThread = new Thread() {
                public void run() {
                    super.run();
                    try {
                        while (running) {
                            Logger.debugTagged("notifies", "getNotifyes");
                            synchronized (pollThread) {
                                while (paused) {
                                    pollThread.wait();
                                }
                            }

                            Thread.sleep(10000L);

                            // 交给主线程发起请求
                            handler.sendEmptyMessage(0);

                            Thread.sleep(22000L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                ;
            };
            // Set before start, so the new thread's first loop check sees true.
            running = true;

            pollThread.start();
        }
    }

    private HttpResponseHandler responseHandler = new HttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {

            try {

                String result = new String(response, "utf-8");
                if (Logger.enabled) {
                    Logger.infoTagged("Http", "notify " + statusCode + " " + result);
                }

                NotifiesP notify = gson.fromJson(result, NotifiesP.class);
                if (notify != null && notify.getMessage_groups() != null) {
                    long now_time = 0L;
                    // Header names are trimmed and lower-cased before comparison, and the first
                    // match wins. A value that is not a number throws, and the notifies are then
                    // not dispatched.
                    if (headers != null && headers.length > 0) {
                        for (int i = 0; i < headers.length; i++) {
                            if (headers[i].getName().trim().toLowerCase().equals("x-now-at")) {
                                now_time = Long.parseLong(headers[i].getValue().trim());
                                break;
                            }
                        }
                    }

                    // 矫正各组件（主要是过期时间）的大概时间
                    if (now_time > 0) {
                        // Offset in seconds. Example: server 1000 and device 990 give offset 10,
                        // so an expiry of 1500 becomes 1490 on the device clock.
                        long offset = now_time - System.currentTimeMillis() / 1000;
                        for (int i = 0; i < notify.getMessage_groups().size(); i++) {
                            NotifiesItemB nb = notify.getMessage_groups().get(i);
                            nb.setExpire_at(nb.getExpire_at() - offset);
                        }
                    }
                }

                // Also reached when parsing gives no groups; in that case the object is dispatched
                // unadjusted.
                dispatchNotifies(notify);
            } catch (Exception e) {
                if (Logger.enabled) {
                    e.printStackTrace();
                }

            }

        }
    };

    /**
     * 请求通知消息
     */
    private void fetchNotifies() {
        // The URL and headers are rebuilt on every request, so changes in UserManager apply to the
        // next poll.
        String url = UserManager.getInstance().buildUrl("/api/notifies");
        HTTPCaller.Instance().get(url, UserManager.getInstance().getHeaders(), responseHandler);
    }

}
