/*
 * Success response for Forgot Password, typed to a ForgotPasswordInfo payload under the response
 * id from MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ForgotPasswordInfo;

/**
 * Success response object of Forgot Password
 */
public class UMSGW_ForgotPasswordResponse extends DataResponseMessage<ForgotPasswordInfo> { 

	private static final long serialVersionUID = -967816924168180137L;
	
	public static final int ID = MessagesEnum.UMSGW_UMSForgotPasswordResponse.getId();
		
	public UMSGW_ForgotPasswordResponse() {
		// This is the only constructor, and it passes null as the payload.
		super(ID, null);
	}

}
