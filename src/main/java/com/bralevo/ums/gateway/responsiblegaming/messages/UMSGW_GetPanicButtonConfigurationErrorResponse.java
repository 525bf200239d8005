/*
 * Carries a GetPanicButtonConfigurationError payload. The type ID comes from MessagesEnum at class
 * load and goes with the payload to DataResponseMessage.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPanicButtonConfigurationError;

/**
 * Error reply for panic button configuration, with its own ID.
 */
public class UMSGW_GetPanicButtonConfigurationErrorResponse extends DataResponseMessage<GetPanicButtonConfigurationError>  {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Static, so every instance shares the one value resolved when the class is initialised.
	 */
	public static final Integer ID = MessagesEnum.UMSGW_GetPanicButtonConfigurationErrorResponse.getId();
	
	/**
	 * Payload stays null; the ID is still applied.
	 */
	public UMSGW_GetPanicButtonConfigurationErrorResponse(){
		super(ID, null);
	}
	
	public UMSGW_GetPanicButtonConfigurationErrorResponse(GetPanicButtonConfigurationError data){
		super(ID, data);
	}
}
