package com.bralevo.system.common.types.api;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;

/**
 * Base for response infos that carry the correlation id of the request they answer.
 */
public abstract class AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

	private static final long serialVersionUID = 1L;

	public String correlationId;

	public AbstractCorrelationIdInfo() {
	}

	// The argument is ignored.
	public AbstractCorrelationIdInfo(int unused) {
	}

	@Override
	public String getCorrelationId() {
		return correlationId;
	}

	@Override
	public void setCorrelationId(String correlationId) {
		this.correlationId = correlationId;
	}

	@Override
	public String toString() {
		return "AbstractCorrelationIdInfo [correlationId=" + correlationId + "]";
	}
}
