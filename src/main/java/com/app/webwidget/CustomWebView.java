/*
 * WebView subclass that adds no behavior; its three constructors pass straight to WebView so it
 * can be built in code or inflated from XML with attributes and a default style.
 */
package com.app.webwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 网页控件中使用的 WebView（布局 web_widget 中的 cwebview_main）。
 */
public class CustomWebView extends WebView {

	public CustomWebView(Context context) {
		super(context);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
