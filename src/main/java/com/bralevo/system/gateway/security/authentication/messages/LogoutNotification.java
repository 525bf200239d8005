package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Pushed by the server when it ends the player's session.
 */
public class LogoutNotification extends ResponseMessage {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.SystemLogoutNotification.getId();

	public LogoutNotification() {
		super(ID, 0);
	}

	@Override
	public String toString() {
		return "LogoutNotification [" + super.toString() + "]";
	}
}
