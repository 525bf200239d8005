/*
 * Response message that carries a window ID as a string.
 */
package com.bralevo.core.messages.api;

import com.bralevo.core.common.types.api.IGameWindowId;

public abstract class WindowIdResponseMessage extends ResponseMessage {

	private static final long serialVersionUID = 1892295929975448776L;
	
	public String windowId;

	public WindowIdResponseMessage(Integer id) {
		super(id, 0);
	}
	
	public WindowIdResponseMessage(Integer id, IGameWindowId msgWinId) {
		super(id, 0);
		// Moves the window ID rather than copying it: the source's ID is cleared afterwards, so
		// msgWinId must not be null and only this response keeps the value.
		this.setWindowId(msgWinId.getWindowId());
		// remove WindowId from original instance
		msgWinId.setWindowId(null);
	}

	public WindowIdResponseMessage(Integer id, int unused) {
		super(id, 0);
	}

	public String getWindowId() {
		return windowId;
	}

	public void setWindowId(String windowId) {
		this.windowId = windowId;
	}

	@Override
	public String toString() {
		return "WindowIdResponseMessage [windowId=" + windowId + "]";
	}
}
