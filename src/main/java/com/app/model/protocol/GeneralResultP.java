package com.app.model.protocol;

/**
 * 只含错误码和提示的通用返回
 */
public class GeneralResultP extends BaseProtocol {
}
