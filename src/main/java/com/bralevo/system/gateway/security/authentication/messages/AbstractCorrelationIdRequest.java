package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.system.common.types.api.ICorrelationIdRequest;

/**
 * Request whose response carries back its correlation id.
 */
public abstract class AbstractCorrelationIdRequest extends SynchronousRequestMessage implements ICorrelationIdRequest {

	private static final long serialVersionUID = 1L;

	public AbstractCorrelationIdRequest(Integer id) {
		super(id, 0);
	}

	// The int argument is ignored.
	public AbstractCorrelationIdRequest(Integer id, int unused) {
		super(id, 0);
	}

	@Override
	public String toString() {
		return "AbstractCorrelationIdRequest [" + super.toString() + "]";
	}
}
