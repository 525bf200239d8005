package com.bralevo.system.common.types.galaxy;

/**
 * Notification that belongs to a window session.
 */
public interface IWindowSessionSupportNotification {

	String getWindowSessionId();
}
