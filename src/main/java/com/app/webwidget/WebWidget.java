/*
 * Hosts a WebView whose URL, title, cache and payment-check options come from the host's
 * RequestForm, and exposes the current session to page scripts under a configurable name. Page
 * starts and finishes toggle the progress bar and build a URL stack, page titles fill a title
 * stack, and overridden navigations update currentUrl. The back key uses these stacks, the payment
 * flags and currentUrl to choose between stepping back through pages and closing the host. A local
 * broadcast reloads currentUrl, and release tears everything down.
 */
package com.app.webwidget;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.app.activity.base.BasePresenter;
import com.app.model.UserManager;
import com.app.model.entity.RequestForm;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.util.AppUtil;
import com.app.util.Logger;
import com.lib.web.res.R;

import java.io.File;
import java.util.EmptyStackException;
import java.util.Stack;

public class WebWidget extends BaseWidget implements WebHost {
  private RequestForm form = null;
  private ProgressBar progressBar = null;
  private CustomWebView webView = null;
  private WebHost host = null;
  private WebPresenter presenter = null;
  private boolean showProgress = false;
  /**
   * Name under which the session object is visible to page JavaScript, for example window.xapp by
   * default. init replaces it only with a non-empty value.
   */
  private String jsObjectName = "xapp";
  private boolean checkPayResult = false;

  /**
   * Last URL passed to shouldOverrideUrlLoading; it stays empty until the first such navigation.
   */
  private String currentUrl = "";

  private LoadReceiver loadReceiver = null;


  /**
   * Pushed by onReceivedTitle only when the form takes titles from the page, and popped by the
   * back key to restore the previous title.
   */
  private Stack<String> titleHistory=new Stack<String>(); //定义 标题 栈
  /**
   * Holds each finished URL once, in first-visit order, and only while the progress bar is in use.
   * The back key pops it to find the page to return to.
   */
  private Stack<String> urlHistory=new Stack<String>(); //定义 地址  栈
  private boolean pageRevisited;  //页面重新访问

  private class LoadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Reloads currentUrl rather than the form URL, so after in-page navigation the broadcast
      // returns to the last overridden link.
      if (intent.getAction().equals("action.com.google.web.load")) {
        webView.loadUrl(currentUrl);
      }
    }
  }

  /**
   * The script name set here takes effect only if this runs before initView adds the JavaScript
   * interface. The receiver registered here is unregistered in release.
   */
  public void init(BaseView view, String jsName,boolean isShowProgress) {
    showProgress = isShowProgress;
    if (!TextUtils.isEmpty(jsName)) {
		jsObjectName = jsName;
	}
    attachView(view);
    loadReceiver = new LoadReceiver();
    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("action.com.google.web.load");
    broadcastManager.registerReceiver(loadReceiver, intentFilter);
  }

  public WebWidget(Context context) {
    super(context);
  }

  public WebWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WebWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void initView() {
    // host and presenter must both be set before this runs, since the form and the bridge are read
    // from them here.
    form = host.getForm();
    inflateLayout(R.layout.web_widget);
    progressBar = (ProgressBar) findViewById(R.id.pgb_web_widget_load);
    webView = (CustomWebView) findViewById(R.id.cwebview_main);
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    webView.requestFocus(View.FOCUS_DOWN);
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    webView.setSoundEffectsEnabled(true);
    webView.setNetworkAvailable(true);
    webView.addJavascriptInterface(presenter.getBridge(), jsObjectName);
    webView.setSaveEnabled(false);

    WebSettings webSettings = webView.getSettings();
    webSettings.setUserAgentString(AppUtil.getUserAgent());
    webSettings.setJavaScriptEnabled(true);
    // Without a form, the default cache mode and the existing cache are kept, and payment checking
    // stays off.
    if(form !=null){
	    if(!form.isUseCache()){
		  webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不加载缓存的结果(Load no cache)
	    }
	    if(form.isClearCache()){
		  clearCache(getContext());  //清除缓存
	    }
    }
    checkPayResult = form != null && form.isCheckPay();
  }

  public void clearCache(Context ctx) {
    // Passing the current time deletes every entry under the app cache directory that was last
    // modified before this call.
    deleteOlderThan(ctx.getCacheDir(),System.currentTimeMillis());
  }

  /**
   * Returns how many files and directories were deleted. Children are recursed into first so a
   * directory can be emptied before its own delete; a directory that still holds newer files fails
   * to delete and is not counted. Example: cache/a/b.txt, both older than pTime, gives 1 for b.txt
   * plus 1 for a, so 2.
   */
  private int deleteOlderThan(File pDir, long pTime) {
    int deletedFiles = 0;
    if (pDir!=null && pDir.isDirectory()) {
        try{
        for (File child : pDir.listFiles()) {
            //first delete subdirectories recursively
            if (child.isDirectory()) {
                deletedFiles += deleteOlderThan(child, pTime );
            }
            //then delete the files and subdirectories in this dir
            //only empty directories can be deleted, so subdirs have been done first
            if (child.lastModified() < pTime ) {
                if (child.delete()) {
                    deletedFiles++;
                }
            }
        }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    return deletedFiles;
}

  @Override
  public void setWidgetView(BaseView iview) {
    // Throws ClassCastException unless the view is a WebHost. Title, finish and form requests go
    // to this host.
    host = (WebHost) iview;
  }

  @Override
  protected void loadData() {
    // With no form or an empty URL there is nothing to show, so the host is closed instead.
    if (form == null || TextUtils.isEmpty(form.getUrl())) {
      host.finish();
    } else {
      if (!TextUtils.isEmpty(form.getTitle())) {
        host.setTitle2(form.getTitle()); //标题
      }
      webView.loadUrl(form.getUrl()); //访问链接
    }
  }

  @Override
  public void handleIntent(Intent intent) {
    super.handleIntent(intent);
    // Reads the data URI from the current activity's own intent, not from the intent argument, and
    // loads the URL found in one specific query parameter when it is non-empty.
    Uri data = UserManager.getInstance().getCurrentActivity().getIntent().getData();
    if (data != null) {
      data.getPathSegments();
      String id = data.getQueryParameter("alipayurl");
      if (!TextUtils.isEmpty(id)) {
        webView.loadUrl(id);
      }
    }
  }

  @Override
  protected void bindListeners() {
    webView.setWebChromeClient(new ChromeClient());
    webView.setWebViewClient(new WebClient());
    webView.setDownloadListener(new Downloader());
  }

  @Override
  public BasePresenter getPresenter() {
    if (presenter == null) {
		presenter = new WebPresenter();
	}
    return presenter;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean flag = false;
    // Returns true only when the key is consumed. Any other key, or back when the WebView has no
    // history, is left to the caller.
    if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
      // flag starts false, so without payment checking the stack navigation below never runs. With
      // payment checking, back is consumed only while currentUrl is not yet paid.
      if (checkPayResult) {
        boolean isPayed = presenter.getRequester().getCurrentUser().isPaid(currentUrl);
        flag = !isPayed;
      }
      // A "success" value for sdk_result clears flag, so back is not consumed even when payment
      // checking would otherwise hold it.
      String result = (String) presenter.getRequester().getExtra("sdk_result", true);
      if (!TextUtils.isEmpty(result) && result.equals("success")) {
		flag = false;
	}

      // A q_type=show query on the current URL closes the host at once and consumes the key,
      // whatever the payment state.
      Uri uri=Uri.parse(currentUrl);
      String isback = uri.getQueryParameter("q_type");
      if(isback!=null && isback.equals("show")) {
      	this.finish();
      	return true;
      }

      if (flag) {
        if(titleHistory.size()>0){
          host.setTitle2(titleHistory.pop());
        }
        // Pops the current page, then the one before it, plus one more after a revisit. Example:
        // [A, B, C] loads B. The loaded URL is pushed again when its page finishes, since it is no
        // longer on the stack.
        if(urlHistory.size()>1){
        	try {
        		String lastaddr = urlHistory.pop();
        		String url = urlHistory.pop();
        		if (pageRevisited){
        			pageRevisited = false;
        			url = urlHistory.pop();
        		}
        		webView.loadUrl(url);
        	}catch (EmptyStackException e){
        		this.finish();
        	}

        } else {
          // With one recorded URL or none there is no earlier page, so the host is closed.
          finish();
        }
      }
    }
    return flag;
  }

  private class ChromeClient extends WebChromeClient {
    public ChromeClient() {
      super();
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      if (Logger.enabled)
        Logger.infoTagged("console",consoleMessage.message() + " -- From line" + " "
          + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
      return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      // The dialog is shown, but the result is confirmed at once, so the page script continues
      // without waiting for the user.
      try {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(view.getContext());
        localBuilder.setMessage(message).setPositiveButton("确定", null);
        // Returning true consumes every key, including back, so with setCancelable(false) only the
        // OK button closes the dialog.
        localBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
          public boolean onKey(DialogInterface paramDialogInterface, int keyCode,
              KeyEvent paramKeyEvent) {
            if (Logger.enabled)
              Logger.verboseTagged("onJsAlert", "keyCode==" + keyCode
                  + "event=" + paramKeyEvent);
            return true;
          }
        });
        localBuilder.setCancelable(false);
        localBuilder.create().show();
        result.confirm();
      } catch (Exception e) {
        if (Logger.enabled)
          Logger.error(getClass().getName(), e.getMessage());
      }
      // Returning true tells the WebView the alert was handled here, so it shows no dialog of its
      // own.
      return true;
    }

    public boolean onJsConfirm(WebView view, String url, String message,
        final JsResult result) {

      AlertDialog.Builder localBuidler = new AlertDialog.Builder(
          view.getContext());
      localBuidler.setMessage(message);
      localBuidler.setPositiveButton("确定",
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              result.confirm();
            }
          });
      localBuidler.setNegativeButton("取消",
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              result.cancel();
            }
          });
      // Answers the script with cancel if the dialog is cancelled rather than closed by a button.
      // The key listener below blocks back, so that route never triggers it.
      localBuidler.setOnCancelListener(new DialogInterface.OnCancelListener() {
        public void onCancel(DialogInterface dialog) {
          result.cancel();
        }
      });

      localBuidler.setOnKeyListener(new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event) {
          if (Logger.enabled)
            Logger.verboseTagged("onJsConfirm","keyCode==" + keyCode + "event="
                + event);
          return true;
        }
      });
      localBuidler.create().show();
      return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
        final JsPromptResult promptResult) {
      AlertDialog.Builder localBuidler = new AlertDialog.Builder(view.getContext());
      localBuidler.setMessage(message);
      // Single-line input prefilled with the script's default value; OK returns its text to the
      // script.
      final EditText editText = new EditText(view.getContext());
      editText.setSingleLine();
      editText.setText(defaultValue);
      localBuidler.setView(editText);
      localBuidler.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              promptResult.confirm(editText.getText().toString());
            }
          });
      // The neutral button cancels the prompt. Back is blocked by the key listener, so one of the
      // two buttons answers it.
      localBuidler.setNeutralButton("取消",
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              promptResult.cancel();
            }
          });
      localBuidler.setOnKeyListener(new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event) {
          if (Logger.enabled)
            Logger.verboseTagged("onJsPrompt","keyCode==" + keyCode + "event="
                + event);
          return true;
        }
      });
      localBuidler.create().show();
      return true;
    };

    public void onProgressChanged(WebView view, int progress) {
      if (showProgress && progressBar != null) {
        progressBar.setProgress(progress);
      }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      // Page titles replace the host title only when the form asks for it, and each one is stacked
      // for the back key.
      if(form!=null&&form.isTitleFromPage()){
        host.setTitle2(title);
        titleHistory.add(title);
      }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
      super.onReceivedTouchIconUrl(view, url, precomposed);
    }
  }

  private class WebClient extends WebViewClient {

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
      if (Logger.enabled)
        Logger.error("NativeWebViewClient onFormResubmission", "");
      super.onFormResubmission(view, dontResend, resend);
    }


    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // URL history is recorded only inside this check. With the progress bar off, the stack stays
      // empty, and a consumed back closes the host.
      if (showProgress && progressBar != null) {
        progressBar.setVisibility(View.GONE);
        // Example: finishing A, B, C, B leaves [A, B, C] with pageRevisited set. The next consumed
        // back pops C, B and A and loads A.
        if (!urlHistory.contains(url)) {
          urlHistory.add(url);
        }else{
          pageRevisited = true;
        }
      }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      if (showProgress && progressBar != null) {
		progressBar.setVisibility(View.VISIBLE);
	}
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      if (Logger.enabled) {
        System.err.println("<<<<<<<<onReceivedError>>>>>> ");
        System.out.println("errorCode= " + errorCode);
        System.out.println("description= " + description);
        System.out.println("failingUrl= " + failingUrl);
      }
      super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
      super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      handler.cancel();//证书校验失败时不加载页面
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      boolean flag = false;
      // Every navigation offered here is recorded as currentUrl before the session sees it.
      // Returning true, when the session handled the URL, stops the WebView from loading it
      // itself.
      currentUrl = url;
      if (presenter.getBridge().handleUrl(url)) {
        flag = true;
      }
      return flag;
    }
  }

  private class Downloader implements DownloadListener {
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
        String mimetype, long contentLength) {
      if (Logger.enabled) {
        System.out.println("url= " + url);
        System.out.println("userAgent= " + userAgent);
        System.out.println("contentDisposition= " + contentDisposition);
        System.out.println("mimetype= " + mimetype);
        System.out.println("contentLength= " + contentLength);
      }
      // The download is handed to the session with the URL and content disposition; the WebView
      // does not download files itself.
      presenter.getBridge().download(url, contentDisposition, "", true);
    }
  }

  public void reload() {
    webView.reload();
  }


  @Override
  public void release() {
    // Unregisters the load receiver and drops all references. The WebView is destroyed, so the
    // widget cannot be reused after this.
    super.release();
    removeAllViews();
    webView.removeAllViews();
    webView.destroy();
    if(loadReceiver!=null){
      LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loadReceiver);
    }
    form = null;
    progressBar = null;
    webView = null;
    host = null;
    presenter = null;
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void showContent() {

  }

  @Override
  public void showEmpty() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showMessage2(String msg) {

  }

  @Override
  public RequestForm getForm() {
    return null;
  }

  @Override
  public void finish() {
    // Delegates to the host, so calling this after release, when host is null, throws
    // NullPointerException.
    host.finish();
  }

  @Override
  public void setTitle2(String title) {

  }
}
