package com.bralevo.system.common.types.api.connection;

import com.bralevo.core.common.types.api.IInfo;

/**
 * Payload of ContextChangedNotification: the context the connection now belongs to.
 */
public class ContextChangedInfo implements IInfo {

	private static final long serialVersionUID = 1L;

	public String contextId;

	public ContextChangedInfo() {
	}

	public String getContextId() {
		return contextId;
	}

	public void setContextId(String contextId) {
		this.contextId = contextId;
	}

	@Override
	public String toString() {
		return "ContextChangedInfo [contextId=" + contextId + "]";
	}
}
