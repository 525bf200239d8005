/*
 * Wraps a JoinContextInfo payload in a DataResponseMessage under the SystemJoinContextResponse id
 * from MessagesEnum. The no-argument constructor passes a null payload.
 */
package com.bralevo.system.gateway.connection.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.connection.JoinContextInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Response to the join context request
 *
 */
public class JoinContextResponse extends DataResponseMessage<JoinContextInfo> {

	private static final long serialVersionUID = -7225134086404061419L;
	/**
	 * Computed once when the class loads, so every instance reports the same id.
	 */
	public static final int ID = MessagesEnum.SystemJoinContextResponse.getId();

	/**
	 * Constructor
	 */
	public JoinContextResponse(){
		super(ID,null);
	}

	/**
	 * Constructor
	 */
	public JoinContextResponse(JoinContextInfo connectResult) {
		super(ID,connectResult);
	}
}
