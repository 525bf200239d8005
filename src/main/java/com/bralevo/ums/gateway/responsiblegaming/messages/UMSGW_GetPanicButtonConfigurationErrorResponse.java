package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.AcceptPlayerRGLimitsError;

/**
 * Error reply for panic button configuration; its payload type and ID are both taken from the
 * accept player limits entries.
 */
public class UMSGW_GetPanicButtonConfigurationErrorResponse extends DataResponseMessage<AcceptPlayerRGLimitsError>  {
	private static final long serialVersionUID = 1L;
	
	public static final Integer ID = MessagesEnum.UMSGW_AcceptPlayerRGLimitsErrorResponse.getId();
	
	/**
	 * Creates the message with a null payload.
	 */
	public UMSGW_GetPanicButtonConfigurationErrorResponse(){
		super(ID, null);
	}
	
	public UMSGW_GetPanicButtonConfigurationErrorResponse(AcceptPlayerRGLimitsError data){
		super(ID, data);
	}
}
