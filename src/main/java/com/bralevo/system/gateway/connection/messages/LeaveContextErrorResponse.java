/*
 * Error reply to a leave-context request: a DataResponseMessage that carries a LeaveContextError
 * under the SystemLeaveContextErrorResponse id. The no-argument constructor leaves the payload
 * null.
 */
package com.bralevo.system.gateway.connection.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.connection.LeaveContextError;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class LeaveContextErrorResponse extends DataResponseMessage<LeaveContextError> {

	private static final long serialVersionUID = 1L;
	/**
	 * Read from MessagesEnum once when the class loads; both constructors pass this id to the
	 * superclass.
	 */
	public static final int ID = MessagesEnum.SystemLeaveContextErrorResponse.getId();

	/**
	 * Constructor
	 */
	public LeaveContextErrorResponse() {
		super(ID, null);
		
	}
	
	/**
	 * Constructor
	 */
	public LeaveContextErrorResponse(LeaveContextError connectError) {
		super(ID, connectError);
		
	}

}
