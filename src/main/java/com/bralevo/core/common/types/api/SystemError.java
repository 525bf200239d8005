/*
 * Mutable error value with a numeric code and a message; the code defaults to 0 and the message
 * stays null unless a constructor or setter supplies one.
 */
package com.bralevo.core.common.types.api;

public class SystemError implements IError {
	
	public int errorCode = 0;
	public String message;
	
	public SystemError() {
		
	}
	
	public SystemError(int errorCode) {
		this.errorCode = errorCode;
	}
	
	public SystemError(int errorCode, String message) {
		this.errorCode = errorCode;
		this.message = message;
	}
	
	@Override
	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public void setMessage(String message) {
		this.message = message;
	}

    @Override
    public String toString() {
        return "SystemError [errorCode=" + errorCode + ", message=" + message + "]";
    }

}
