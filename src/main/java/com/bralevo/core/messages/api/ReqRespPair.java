/*
 * Immutable pairing of a request class with the response classes that answer it; the given list is
 * stored without copying.
 */
package com.bralevo.core.messages.api;

import java.util.List;

public final class ReqRespPair {
	
	public final Class request;
	public final List<Class> responses;
	
	public ReqRespPair(Class request, List<Class> responses) {
		this.request = request;
		this.responses = responses;
	}

	public Class getRequest() {
		return request;
	}

	public List<Class> getResponses() {
		return responses;
	}
	
}
