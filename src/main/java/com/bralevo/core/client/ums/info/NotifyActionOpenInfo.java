/*
 * Notification that an action opened. It holds the ActionDataWrapper payload, action and window
 * session ids, a message id and a reply address as raw bytes. There are two constructors: a
 * no-argument one and one that sets only the payload and the two ids.
 */
package com.bralevo.core.client.ums.info;

import com.bralevo.core.common.types.api.IInfo;

public class NotifyActionOpenInfo implements IInfo {

	public Long galaxyMessageId;
	/**
	 * Raw bytes; the getter and setter pass the same array through without copying it.
	 */
	public byte[] replyToAddress;
	
	public ActionDataWrapper action;
	public String  actionId;
	public String  windowSessionId;

	public NotifyActionOpenInfo() {
	}
	
	public ActionDataWrapper getAction() {
		return action;
	}

	public String getActionId() {
		return actionId;
	}
	
	public Long getGalaxyMessageId() {
		return galaxyMessageId;
	}

	public byte[] getReplyToAddress() {
		return replyToAddress;
	}

	public String getWindowSessionId() {
		return windowSessionId;
	}

	public void setAction(ActionDataWrapper action) {
		this.action = action;
	}
	
	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public void setGalaxyMessageId(Long galaxyMessageId) {
		this.galaxyMessageId = galaxyMessageId;
	}

	public void setReplyToAddress(byte[] replyToAddress) {
		this.replyToAddress = replyToAddress;
	}

	public void setWindowSessionId(String windowSessionId) {
		this.windowSessionId = windowSessionId;
	}

	@Override
	public String toString() {
		// replyToAddress is an array, so this prints its type and hash, not its bytes.
		return "NotifyActionOpenInfo [action=" + action + ", actionId=" + actionId
				+ ", windowSessionId=" + windowSessionId + ", galaxyMessageId=" + galaxyMessageId
				+ ", replyToAddress=" + replyToAddress + "]";
	}

	/**
	 * Leaves galaxyMessageId and replyToAddress null.
	 */
	public NotifyActionOpenInfo(ActionDataWrapper action, String actionId, String windowSessionId) {
		super();
		this.action = action;
		this.actionId = actionId;
		this.windowSessionId = windowSessionId;
	}
	
}
