/*
 * Response message that wraps an EndWindowSessionError payload under the End Window Session error
 * id from MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.EndWindowSessionError;

/**
 * Error response object of End Window Session
 */
public class UMSGW_EndWindowSessionErrorResponse extends DataResponseMessage<EndWindowSessionError> { 

	private static final long serialVersionUID = -3757182169437985002L;
	
	public static final int ID = MessagesEnum.UMSGW_UMSEndWindowSessionErrorResponse.getId();
		
	public UMSGW_EndWindowSessionErrorResponse() {
		// The no-argument form passes null as the payload; use the other constructor to supply the
		// error directly.
		super(ID, null);
	}
	
	public UMSGW_EndWindowSessionErrorResponse(EndWindowSessionError data) {
		super(ID, data);
	}

}
