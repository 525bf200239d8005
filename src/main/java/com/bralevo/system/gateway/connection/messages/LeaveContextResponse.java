/*
 * Wraps a LeaveContextInfo payload in a DataResponseMessage under the SystemLeaveContextResponse
 * id from MessagesEnum. The no-argument constructor passes a null payload.
 */
package com.bralevo.system.gateway.connection.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.connection.LeaveContextInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Response to the leave context request
 *
 */
public class LeaveContextResponse extends DataResponseMessage<LeaveContextInfo> {

	private static final long serialVersionUID = -7225139086404061419L;
	/**
	 * Computed once when the class loads, so every instance reports the same id.
	 */
	public static final int ID = MessagesEnum.SystemLeaveContextResponse.getId();

	/**
	 * Constructor
	 */
	public LeaveContextResponse(){
		super(ID,null);
	}


	/**
	 * Constructor
	 */
	public LeaveContextResponse(LeaveContextInfo connectResult) {
		super(ID,connectResult);
	}
}
