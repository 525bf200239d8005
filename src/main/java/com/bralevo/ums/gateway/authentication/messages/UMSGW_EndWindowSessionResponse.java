/*
 * Success response that carries an EndWindowSessionInfo payload under the End Window Session
 * response id taken from MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.EndWindowSessionInfo;

/**
 * Success response object of End Window Session
 */
public class UMSGW_EndWindowSessionResponse extends DataResponseMessage<EndWindowSessionInfo> { 

	private static final long serialVersionUID = -5446611687037583512L;
	
	public static final Integer ID = MessagesEnum.UMSGW_UMSEndWindowSessionResponse.getId();
		
	public UMSGW_EndWindowSessionResponse() {
		// Passes null as the payload; the one-argument constructor attaches the info directly.
		super(ID, null);
	}
	
	public UMSGW_EndWindowSessionResponse(EndWindowSessionInfo data) {
		super(ID, data);
	}

}
