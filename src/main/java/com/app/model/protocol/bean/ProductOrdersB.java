package com.app.model.protocol.bean;

/**
 * 支付渠道
 */
public class ProductOrdersB {
}
