/*
 * Reports whether media may be used in chat, together with a tip, a list of TipsItemB and a
 * show_send_question flag. These four fields match the fields of the same names in MessageP.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.TipsItemB;

import java.util.List;

/***
 * 获取多媒体信箱提示
 * 
 * 
 */
public class MsgAbiliiesP extends BaseProtocol {
	/**
	 * The booleans default to false, and tip and tips stay null until set.
	 */
	private boolean can_use_media;
	private String tip;
	private List<TipsItemB> tips;
	private boolean show_send_question;

	public boolean isShow_send_question() {
		return show_send_question;
	}

	public void setShow_send_question(boolean show_send_question) {
		this.show_send_question = show_send_question;
	}

	public boolean isCan_use_media() {
		return can_use_media;
	}

	public void setCan_use_media(boolean can_use_media) {
		this.can_use_media = can_use_media;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public List<TipsItemB> getTips() {
		return tips;
	}

	public void setTips(List<TipsItemB> tips) {
		this.tips = tips;
	}

}
