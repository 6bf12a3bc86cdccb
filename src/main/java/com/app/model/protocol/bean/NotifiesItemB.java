/*
 * Describes one polled notification: an int type code, int alert settings, unread counters, a long
 * expire_at, and sender, text, question, answer and link strings. NotifyType lists the known type
 * codes, but type itself is kept as a raw int, so callers compare it with a constant's getValue().
 */
package com.app.model.protocol.bean;

/**
 * 轮询通知
 */
public class NotifiesItemB {
	/**
	 * Each constant carries a code from 0 to 7 in declaration order, so here getValue() equals
	 * ordinal(); for example type 6 matches NotifyUnReadMsgCount. No lookup from an int back to a
	 * constant is provided.
	 */
	public enum NotifyType {
		NotifyNormal(0), NotifyQuestion(1), NotifyGuest(2), NotifyFollowers(3), NotifyNewSender(4),
		NotifyPayShow(5), NotifyUnReadMsgCount(6), NotifyUnReadVoipCount(7);

		private int value;

		NotifyType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Unchecked raw code; a value outside 0 to 7 has no NotifyType counterpart.
	 */
	private int type;
	private int sound;
	private int vibrate;
	private int light;
	private int total_unaccepted_num;
	private int total_unaccepted_voip_num;
	/**
	 * The only long among the numeric fields; this class sets no unit for it.
	 */
	private long expire_at;
	private String notify_no;
	private String uid;
	private String receiver_uid;
	private String avatar;
	private String nickname;
	private String title;
	private String desc;
	/**
	 * question and the three answer fields have getters only.
	 */
	private String question;
	private String first_answer;
	private String second_answer;
	private String third_answer;
	/**
	 * ok, cancel, desc, notify_no, receiver_uid, light, total_unaccepted_voip_num and payment_type
	 * are likewise read-only here.
	 */
	private String ok;
	private String cancel;
	private String url;
	private String payment_type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSound() {
		return sound;
	}

	public void setSound(int sound) {
		this.sound = sound;
	}

	public int getVibrate() {
		return vibrate;
	}

	public void setVibrate(int vibrate) {
		this.vibrate = vibrate;
	}

	public int getLight() {
		return light;
	}

	public int getTotal_unaccepted_num() {
		return total_unaccepted_num;
	}

	public void setTotal_unaccepted_num(int total_unaccepted_num) {
		this.total_unaccepted_num = total_unaccepted_num;
	}

	public int getTotal_unaccepted_voip_num() {
		return total_unaccepted_voip_num;
	}

	public long getExpire_at() {
		return expire_at;
	}

	public void setExpire_at(long expire_at) {
		this.expire_at = expire_at;
	}

	public String getNotify_no() {
		return notify_no;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getReceiver_uid() {
		return receiver_uid;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public String getQuestion() {
		return question;
	}

	public String getFirst_answer() {
		return first_answer;
	}

	public String getSecond_answer() {
		return second_answer;
	}

	public String getThird_answer() {
		return third_answer;
	}

	public String getOk() {
		return ok;
	}

	public String getCancel() {
		return cancel;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPayment_type() {
		return payment_type;
	}
}
