package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.system.common.types.api.error.BaseError;

/**
 * Token-login failure tied to command 11020, COMMAND_LOGIN_TOKEN.
 */
public class LoginWithTokenError extends BaseError
{
	public static final int COMMAND_ID = 11020;

	public LoginWithTokenError()
	{
		// Code 0 gives the message "ERR_OK" until it is set otherwise.
		super(0, COMMAND_ID, "COMMAND_LOGIN_TOKEN");
	}

	/**
	 * Public constructor with specific error code number
	 *
	 * @param errorCode Error code
	 */
	public LoginWithTokenError(int errorCode)
	{
		super(errorCode, COMMAND_ID, "COMMAND_LOGIN_TOKEN");
	}
}
