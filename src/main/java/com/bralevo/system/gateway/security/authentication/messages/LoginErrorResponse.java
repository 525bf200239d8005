package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.security.authentication.LoginError;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Error answer to the casino login with token; the payload is the LoginError.
 */
public class LoginErrorResponse extends DataResponseMessage<LoginError> {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.SystemLoginErrorResponse.getId();

	public LoginErrorResponse() {
		super(ID, null);
	}

	public LoginErrorResponse(LoginError data) {
		super(ID, data);
	}

	public LoginError getError() {
		return data;
	}

	public int getErrorCode() {
		return data.getErrorCode();
	}

	public String getErrorMessage() {
		return data.getMessage();
	}
}
