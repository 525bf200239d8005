/*
 * Wraps a CreateContextInfo payload in a DataResponseMessage under the SystemCreateContextResponse
 * id from MessagesEnum. The no-argument constructor passes a null payload.
 */
package com.bralevo.system.gateway.connection.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.connection.CreateContextInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Response to the create context request
 *
 */
public class CreateContextResponse extends DataResponseMessage<CreateContextInfo> {

	private static final long serialVersionUID = -7225139086404061419L;
	/**
	 * Computed once when the class loads, so every instance reports the same id.
	 */
	public static final int ID = MessagesEnum.SystemCreateContextResponse.getId();

	/**
	 * Constructor
	 */
	public CreateContextResponse(){
		super(ID,null);
	}


	/**
	 * Constructor
	 */
	public CreateContextResponse(CreateContextInfo connectResult) {
		super(ID,connectResult);
	}
}
