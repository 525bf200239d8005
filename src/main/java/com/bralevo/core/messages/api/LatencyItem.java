/*
 * Record of one pending request awaiting its response: LatencyUtils fills it when the request is
 * stored and reads it back to compute the round trip.
 */
package com.bralevo.core.messages.api;

public class LatencyItem {
	
	/**
	 * Milliseconds from System.currentTimeMillis as set by LatencyUtils, subtracted from the time
	 * the response arrives.
	 */
	public Long startTimestamp; // used for latency
	public Integer requestId;
	public Long clientId;
	
	public LatencyItem() {
		super();
	}

	public Long getClientId() {
		return clientId;
	}

	public Integer getRequestId() {
		return requestId;
	}

	public Long getStartTimestamp() {
		return startTimestamp;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}

	public void setRequestId(Integer requestId) {
		this.requestId = requestId;
	}

	public void setStartTimestamp(Long startTimestamp) {
		this.startTimestamp = startTimestamp;
	}

	@Override
	public String toString() {
		return "LatencyItem [startTimestamp=" + startTimestamp + ", requestId=" + requestId + ", clientId=" + clientId + "]";
	}
}
