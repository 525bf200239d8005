/*
 * Login failure bound to command 6, "COMMAND_NGLOGIN". The no-argument form uses error code 0, the
 * one-argument form keeps that command, and the three-argument form overrides it.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.system.common.types.api.error.BaseError;

public class LoginError extends BaseError
{
	public static final int COMMAND_ID = 6;

	public LoginError()
	{
		super(0, COMMAND_ID, "COMMAND_NGLOGIN");
	}

	public LoginError(int errorCode, int commandCode, String commandName)
	{
		super(errorCode, commandCode, commandName);
	}

	public LoginError(int errorCode)
	{
		this(errorCode, COMMAND_ID, "COMMAND_NGLOGIN");
	}
}
