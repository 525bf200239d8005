package com.bralevo.core.common.types.api;

/**
 * Payload that carries the correlation id of the request it answers.
 */
public interface ISynchronousCorrelationIdData extends IData {

	String getCorrelationId();

	void setCorrelationId(String correlationId);
}
