/*
 * Base for error replies: each instance carries a numeric error code, the command code and name it
 * answers, and a message text. Both constructors set the message to
 * ErrorCode.get(errorCode).name(), and setMessage can replace it afterwards. Subclasses fix the
 * command identity by passing it up through the three-argument constructor.
 */
package com.bralevo.system.common.types.api.error;

import com.bralevo.core.common.types.api.IError;

public abstract class BaseError implements IError
{
	public int errorCode;
	public long commandCode;
	public String commandName;
	public String message;


	/**
	 * Leaves commandCode at 0 and commandName null, for an error not tied to a command.
	 */
	public BaseError(int errorCode)
	{
		this(errorCode, 0, null);
	}


	public BaseError(int errorCode, int commandCode, String commandName)
	{
		this.errorCode = errorCode;
		this.commandCode = commandCode;
		this.commandName = commandName;
		message = ErrorCode.get(errorCode).name();
	}

	public long getCommandCode()
	{
		return commandCode;
	}

	public String getCommandName()
	{
		return commandName;
	}

	@Override
	public int getErrorCode()
	{
		return errorCode;
	}

	@Override
	public String getMessage()
	{
		return message;
	}

	public void setCommandCode(long commandId)
	{
		this.commandCode = commandId;
	}

	public void setCommandName(String commandName)
	{
		this.commandName = commandName;
	}

	@Override
	public void setErrorCode(int aErrorCode)
	{
		this.errorCode = aErrorCode;

	}

	@Override
	public void setMessage(String aMessage)
	{
		this.message = aMessage;
	}


	@Override
	public String toString()
	{
		return "BaseError [errorCode=" + errorCode + ", message=" + message + ", commandCode=" + commandCode +
				", commandName=" + commandName + "]";
	}

}
