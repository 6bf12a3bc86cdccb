package com.dalvenia.main;

import com.app.service.MessageService;

/**
 * 应用的后台消息服务（AppConfig.serviceClass）：前后台切换、推送轮询、下载与版本检查都交给 ServiceController。
 */
public class AppMessageService extends MessageService {
}
