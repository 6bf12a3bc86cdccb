/*
 * View contract for the radar screen, adding warning, tip, plain-message and refresh calls to the
 * base view.
 */
package com.app.radar;

import com.app.ui.BaseView;

public interface RadarWidgetView extends BaseView {

	   /**
	    * 警告提示
	    */
	   public void showWarning(String msg);
	   
	   /**
	    * 提示弹出框
	    */
	   public void showTip(String msg);
	   
	   /**
	    * 显示文字信息不带确定按钮
	    */
	   public void showMessage6(String msg);
	   
	   /**
	    * 刷新
	    */
	   public void onRefresh();
	   
}
