package com.app.photo;

/**
 * 相册中选中的一张图片
 */
public class ImageItem {
}
