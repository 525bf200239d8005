/*
 * Request to join a context identified by contextId, optionally with a last known number. It
 * builds on AbstractCorrelationIdRequest, passing the SystemJoinContextRequest id and 0 to the
 * superclass. Both fields are public and start null, and the getters serve the IJoinContextRequest
 * interface.
 */
package com.bralevo.system.gateway.connection.messages;

import com.bralevo.system.common.types.api.connection.IJoinContextRequest;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.AbstractCorrelationIdRequest;

public class JoinContextRequest  extends AbstractCorrelationIdRequest implements IJoinContextRequest {

	private static final long serialVersionUID = -4021281582673461808L;

	public static final int ID = MessagesEnum.SystemJoinContextRequest.getId();

	public String contextId;
	/**
	 * Boxed Integer, so a null value stays distinct from 0; the explicit null initializer is the
	 * same as the default.
	 */
	public Integer lastKnownNumber = null;

	public JoinContextRequest() {
		super(ID, 0);
	}

	/**
	 * @return the contextId
	 */
	@Override
	public String getContextId() {
		return contextId;
	}

	@Override
	public Integer getLastKnownNumber() {
		return lastKnownNumber;
	}

	/**
	 * @param contextId the contextId to set
	 */
	public void setContextId(String contextId) {
		this.contextId = contextId;
	}

	public void setLastKnownNumber(Integer lastKnownNumber) {
		this.lastKnownNumber = lastKnownNumber;
	}

	@Override
	public String toString() {
		return "JoinContextRequest [clientId=" + contextId + ", [" + super.toString() + "]]";
	}
}
