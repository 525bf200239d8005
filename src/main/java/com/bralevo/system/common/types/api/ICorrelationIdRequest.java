package com.bralevo.system.common.types.api;

/**
 * Interface for requests which are correlated with responses
 */
public interface ICorrelationIdRequest {
	
	/** default correlation ID length */
	public static final int CORRELATION_ID_LENGTH = 100;

	/**
	 * Sets the string, which correlates the responses with requests
	 * @param correlationId
	 */
	public void setCorrelationId(String correlationId);
	
	/**
	 * Gets the string, which correlates the responses with requests
	 * @return string correlationId
	 */
	public String getCorrelationId();
	
}
