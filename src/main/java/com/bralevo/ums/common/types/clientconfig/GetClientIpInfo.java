/*
 * Holds a client IP address and a correlation id as an IInfo object. Callers can read and write
 * the public fields directly or use the plain accessors, which store values unchanged.
 */
package com.bralevo.ums.common.types.clientconfig;

import com.bralevo.core.common.types.api.IInfo;

/**
 * Client IP address info
 */
public class GetClientIpInfo implements IInfo {
	private static final long serialVersionUID = 1L;

	public String clientIp;
	public String correlationId;

	public String getClientIp() {
		return clientIp;
	}

	public String getCorrelationId() {
		return correlationId;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public void setCorrelationId(String correlationId) {
		this.correlationId = correlationId;
	}

	/**
	 * Null fields print as the text null, because StringBuilder.append renders a null String that
	 * way.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GetClientIpInfo [clientIp=");
		builder.append(clientIp);
		builder.append(", correlationId=");
		builder.append(correlationId);
		builder.append("]");
		return builder.toString();
	}
}
