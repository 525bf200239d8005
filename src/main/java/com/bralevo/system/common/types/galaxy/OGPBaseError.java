/*
 * Holds an error reply's correlation id, integer code, message and description as public fields.
 * The interface getters and setters read and write those same fields, so assigning a field
 * directly and calling its setter have the same effect. The two- and three-argument constructors
 * fill the code and message, and the description in the three-argument case. The no-argument and
 * int constructors leave every field at its default: null strings and code 0.
 */
package com.bralevo.system.common.types.galaxy;

/**
 * Base error properties
 *
 */
public class OGPBaseError implements IOGPBaseError{

    /**
     * No constructor sets this, so it stays null until setCorrelationId or a direct assignment
     * fills it.
     */
    public String correlationId;
    public int errorCode;
    public String errorMessage;
	public String errorDescription;
	
    /**
     * Empty constructor
     */
    public OGPBaseError() {
        
    }
    
    public OGPBaseError(int code, String msg) {
        this.errorCode = code;
        this.errorMessage = msg;
    }
    
    public OGPBaseError(int code, String msg, String desc) {
        this.errorCode = code;
        this.errorMessage = msg;
        this.errorDescription =  desc;
    }

    /**
     * Constructor used by subclasses; the argument is ignored.
     */
    public OGPBaseError(int unused) {
    }

	@Override
	public String getCorrelationId() {
		return correlationId;
	}

	@Override
	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public String getErrorDescription() {
		return errorDescription;
	}

	@Override
	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	public void setCorrelationId(String correlationId) {
		this.correlationId = correlationId;
		
	}

	@Override
	public void setErrorCode(int code) {
		this.errorCode = code;
		
	}

	@Override
	public void setErrorDescription(String val) {
		this.errorDescription = val;
	}

	@Override
	public void setErrorMessage(String error) {
		this.errorMessage = error;
	}

	@Override
	public void setMessage(String message) {}

	@Override
	public String getMessage() {
		return null;
	}

	/**
	 * Prints all four fields in declaration order, and a null string shows as the text null.
	 */
	@Override
	public String toString() {
		return "OGPBaseError [correlationId=" + correlationId + ", errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", errorDescription=" + errorDescription + "]";
	}

}
