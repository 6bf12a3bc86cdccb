package com.app.model.protocol.bean;

/**
 * 访客
 */
public class VisitorB extends UserSimpleB {
}
