package com.app.model.protocol;

/**
 * 相册上传返回
 */
public class AblumUploadResultP extends BaseProtocol {
}
