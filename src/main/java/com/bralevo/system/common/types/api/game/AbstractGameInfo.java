package com.bralevo.system.common.types.api.game;

import com.bralevo.core.common.types.api.IGameWindowId;
import com.bralevo.core.common.types.api.IInfo;

/**
 * Base for infos answering a game request; the window id routes the answer to its game window.
 */
public abstract class AbstractGameInfo implements IInfo, IGameWindowId {

	private static final long serialVersionUID = 1L;

	public String windowId;

	public AbstractGameInfo() {
	}

	// The argument is ignored.
	public AbstractGameInfo(int unused) {
	}

	@Override
	public String getWindowId() {
		return windowId;
	}

	@Override
	public void setWindowId(String windowId) {
		this.windowId = windowId;
	}

	@Override
	public String toString() {
		return "AbstractGameInfo [windowId=" + windowId + "]";
	}
}
