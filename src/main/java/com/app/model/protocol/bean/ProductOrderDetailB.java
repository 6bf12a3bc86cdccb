package com.app.model.protocol.bean;

/**
 * 支付订单详情
 */
public class ProductOrderDetailB {
}
