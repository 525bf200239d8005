package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.security.authentication.LoginWithTokenInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Success answer to the casino login with token.
 */
public class LoginResponse extends DataResponseMessage<LoginWithTokenInfo> {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.SystemLoginResponse.getId();

	public LoginResponse() {
		super(ID, null);
	}

	public LoginResponse(LoginWithTokenInfo data) {
		super(ID, data);
	}
}
