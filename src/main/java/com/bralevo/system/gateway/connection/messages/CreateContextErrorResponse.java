/*
 * Error reply to a create-context request: a DataResponseMessage that carries a CreateContextError
 * under the SystemCreateContextErrorResponse id. The no-argument constructor leaves the payload
 * null.
 */
package com.bralevo.system.gateway.connection.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.connection.CreateContextError;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class CreateContextErrorResponse extends DataResponseMessage<CreateContextError> {

	private static final long serialVersionUID = 1L;
	/**
	 * Read from MessagesEnum once when the class loads; both constructors pass this id to the
	 * superclass.
	 */
	public static final int ID = MessagesEnum.SystemCreateContextErrorResponse.getId();

	/**
	 * Constructor
	 */
	public CreateContextErrorResponse() {
		super(ID, null);
		
	}
	
	/**
	 * Constructor
	 */
	public CreateContextErrorResponse(CreateContextError connectError) {
		super(ID, connectError);
		
	}

}
