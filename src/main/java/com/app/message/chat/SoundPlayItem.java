/*
 * Holds a message item together with an AnimationDrawable; both are set once in the constructor
 * and only read through getters.
 */
package com.app.message.chat;

import android.graphics.drawable.AnimationDrawable;

import com.app.model.protocol.bean.MessageItemB;

public class SoundPlayItem {
	private MessageItemB item;
	private AnimationDrawable drawable;
	public SoundPlayItem(MessageItemB itemB,AnimationDrawable drawable) {
		this.item = itemB;
		this.drawable = drawable;
	}
	public MessageItemB getItem() {
		return item;
	}
	public AnimationDrawable getDrawable() {
		return drawable;
	}
}
