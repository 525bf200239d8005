/*
 * Error reply to a last-known-message-id request: a DataResponseMessage that carries a
 * GetLastKnownMessageIdError under the SystemGetLastKnownMessageIdErrorResponse id. The
 * no-argument constructor leaves the payload null.
 */
package com.bralevo.system.gateway.connection.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.connection.GetLastKnownMessageIdError;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class GetLastKnownMessageIdErrorResponse extends DataResponseMessage<GetLastKnownMessageIdError> {

	private static final long serialVersionUID = 1L;
	/**
	 * Read from MessagesEnum once when the class loads; both constructors pass this id to the
	 * superclass.
	 */
	public static final int ID = MessagesEnum.SystemGetLastKnownMessageIdErrorResponse.getId();

	/**
	 * Constructor
	 */
	public GetLastKnownMessageIdErrorResponse() {
		super(ID, null);
		
	}
	
	/**
	 * Constructor
	 */
	public GetLastKnownMessageIdErrorResponse(GetLastKnownMessageIdError connectError) {
		super(ID, connectError);
		
	}

}
