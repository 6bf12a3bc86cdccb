/*
 * Wraps one AdvBaseInfo media object; the field is package-private, so same-package code can reach
 * it without the accessors.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.AdvBaseInfo;

/**
 * 广告service
 */
public class AdvP extends BaseProtocol {
	AdvBaseInfo media;

	public AdvBaseInfo getMedia() {
		return media;
	}

	public void setMedia(AdvBaseInfo media) {
		this.media = media;
	}

}
