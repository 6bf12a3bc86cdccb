/*
 * Result of unpacking a gift: an unpack flag and an image_url string.
 */
package com.app.model.protocol;

/**
 * 礼物拆礼（拆包裹）
 *
 */
public class GiftUnpackP extends BaseProtocol {

    /**
     * Package-private, like image_url below, so same-package code can read or set both fields
     * without the accessors.
     */
    boolean unpack;

    public boolean isUnpack() {
        return unpack;
    }

    public void setUnpack(boolean unpack) {
        this.unpack = unpack;
    }

    String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

}
