package com.bralevo.core.common.types.api;

import java.io.Serializable;

/**
 * Error payload of a response message: a numeric code and a message.
 */
public interface IError extends Serializable {

	int getErrorCode();

	String getMessage();

	void setErrorCode(int errorCode);

	void setMessage(String message);
}
