/*
 * Success response for Forgot Username, typed to a ForgotUsernameInfo payload under the response
 * id from MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ForgotUsernameInfo;

/**
 * Success response object of Forgot Username
 */
public class UMSGW_ForgotUsernameResponse extends DataResponseMessage<ForgotUsernameInfo> { 

	private static final long serialVersionUID = -967816924168180138L;
	
	public static final int ID = MessagesEnum.UMSGW_UMSForgotUsernameResponse.getId();
		
	public UMSGW_ForgotUsernameResponse() {
		// This is the only constructor, and it passes null as the payload.
		super(ID, null);
	}
	
}
