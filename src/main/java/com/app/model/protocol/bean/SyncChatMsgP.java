/*
 * Response holder that exposes a public list of PushEntryB items, initially null, beside
 * BaseProtocol's members.
 */
package com.app.model.protocol.bean;

import com.app.model.bean.PushEntryB;
import com.app.model.protocol.BaseProtocol;

import java.util.ArrayList;

public class SyncChatMsgP extends BaseProtocol {

	public ArrayList<PushEntryB> list;
}
