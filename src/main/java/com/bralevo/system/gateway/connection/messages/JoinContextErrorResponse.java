/*
 * Error reply to a join-context request: a DataResponseMessage that carries a JoinContextError
 * under the SystemJoinContextErrorResponse id. The no-argument constructor leaves the payload
 * null.
 */
package com.bralevo.system.gateway.connection.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.connection.JoinContextError;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class JoinContextErrorResponse extends DataResponseMessage<JoinContextError> {

	private static final long serialVersionUID = 1L;
	/**
	 * Read from MessagesEnum once when the class loads; both constructors pass this id to the
	 * superclass.
	 */
	public static final int ID = MessagesEnum.SystemJoinContextErrorResponse.getId();

	/**
	 * Constructor
	 */
	public JoinContextErrorResponse() {
		super(ID, null);
		
	}
	
	/**
	 * Constructor
	 */
	public JoinContextErrorResponse(JoinContextError connectError) {
		super(ID, connectError);
		
	}

}
