package com.app.model.protocol.bean;

/**
 * 聊天提示
 */
public class TipsItemB {
}
