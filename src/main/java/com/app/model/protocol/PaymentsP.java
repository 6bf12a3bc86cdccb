package com.app.model.protocol;

/**
 * 支付返回
 */
public class PaymentsP extends BaseProtocol {
}
