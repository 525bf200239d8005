/*
 * Response message that wraps a ForgotUsernameError payload under the Forgot Username error id
 * from MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ForgotUsernameError;

/**
 * Error response object of Forgot Username
 */
public class UMSGW_ForgotUsernameErrorResponse extends DataResponseMessage<ForgotUsernameError> { 
	
	private static final long serialVersionUID = 1152045669224996901L;
	
	public static final int ID = MessagesEnum.UMSGW_UMSForgotUsernameErrorResponse.getId();
		
	public UMSGW_ForgotUsernameErrorResponse() {
		// The no-argument form passes null as the payload; the other constructor supplies the
		// error directly.
		super(ID, null);
	}
	
	public UMSGW_ForgotUsernameErrorResponse(ForgotUsernameError data) {
		super(ID, data);
	}

}
