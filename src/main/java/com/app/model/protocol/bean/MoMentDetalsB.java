package com.app.model.protocol.bean;

/**
 * 动态详情
 */
public class MoMentDetalsB {
}
