/*
 * Holds two pairing counts on top of BaseProtocol.
 */
package com.app.model.protocol;

public class MatchLoveInfoP extends BaseProtocol {
	// 他为你入选情感配对次数
	private int unaccepted_num;
	// 新配对数量
	private int new_pair_num;

	public int getUnaccepted_num() {
		return unaccepted_num;
	}

	/**
	 * Takes an Integer but stores it into an int, so passing null throws NullPointerException on
	 * unboxing; setNew_pair_num does the same.
	 */
	public void setUnaccepted_num(Integer unaccepted_num) {
		this.unaccepted_num = unaccepted_num;
	}

	public int getNew_pair_num() {
		return new_pair_num;
	}

	public void setNew_pair_num(Integer new_pair_num) {
		this.new_pair_num = new_pair_num;
	}

}
