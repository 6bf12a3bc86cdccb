/*
 * Wraps one MoMentDetalsB as feed, which is null until setFeed stores it.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.MoMentDetalsB;

public class MomentInfoP extends BaseProtocol {
	private MoMentDetalsB feed;

	public MoMentDetalsB getFeed() {
		return feed;
	}

	public void setFeed(MoMentDetalsB feed) {
		this.feed = feed;
	}

}
