package com.app.yuanfen;

/**
 * 缘分列表中的语音介绍（列表暂不播放语音，只作类型占位）
 */
public class YuanfenVoiceBean {
}
