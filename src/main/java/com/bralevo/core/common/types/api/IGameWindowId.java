package com.bralevo.core.common.types.api;

/**
 * Object routed to a game window by its window id.
 */
public interface IGameWindowId {

	String getWindowId();

	void setWindowId(String windowId);
}
