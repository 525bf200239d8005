package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Casino logout; the gateway answers with LogoutNotification.
 */
public class LogoutRequest extends RequestMessage {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.SystemLogoutRequest.getId();

	public int reason;

	public LogoutRequest() { super(ID, 0); }

	public int getReason() {
		return reason;
	}

	public void setReason(int reason) {
		this.reason = reason;
	}

	public String toString() {
		return "LogoutRequest [reason=" + reason + ", [" + super.toString() + "]]";
	}
}
