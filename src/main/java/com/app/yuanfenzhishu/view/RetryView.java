package com.app.yuanfenzhishu.view;

public interface RetryView extends ReloadView
{

}
