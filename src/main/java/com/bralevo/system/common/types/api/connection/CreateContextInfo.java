package com.bralevo.system.common.types.api.connection;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Answer to CreateContextRequest: the id of the created context, which JoinContextRequest takes.
 */
public class CreateContextInfo extends AbstractCorrelationIdInfo implements IInfo {

	private static final long serialVersionUID = 1L;

	public String contextId;

	public CreateContextInfo() {
	}

	public String getContextId() {
		return contextId;
	}

	public void setContextId(String contextId) {
		this.contextId = contextId;
	}

	@Override
	public String toString() {
		return "CreateContextInfo [contextId=" + contextId + ", [" + super.toString() + "]]";
	}
}
