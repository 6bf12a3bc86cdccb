/*
 * A clickable span drawn bold in the paint's link color with no underline. When tapped, it opens
 * its url through the shared URL handler.
 */
package com.app.ui;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.app.net.ServiceFactory;

/**
 * 点击跳转路由的span
 */
public class LinkSpan extends ClickableSpan {

	private String url = "";
	private String action;

	public LinkSpan(String url) {
		this.url = url;
	}

	public LinkSpan(String url, String action) {
		this.url = url;
		this.action = action;
	}

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // 使用链接颜色
        ds.setColor(ds.linkColor);
        //设置是否有下划线
        ds.setUnderlineText(false);
        // 加粗
        ds.setFakeBoldText(true);
    }

    @Override
	public void onClick(View widget) {
		// A null or empty action opens the bare url; any other action is passed along with it.
		if(TextUtils.isEmpty(action)) {
			ServiceFactory.urlHandler().openUrl(url);
		} else {
			ServiceFactory.urlHandler().openUrlWithParam(url, action);
		}
	}

}
