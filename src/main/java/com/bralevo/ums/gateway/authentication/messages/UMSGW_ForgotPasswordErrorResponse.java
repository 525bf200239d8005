/*
 * Response message that wraps a ForgotPasswordError payload under the Forgot Password error id
 * from MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ForgotPasswordError;

/**
 * Error response object of Forgot Password
 */
public class UMSGW_ForgotPasswordErrorResponse extends DataResponseMessage<ForgotPasswordError> { 
	
	private static final long serialVersionUID = 1152045669224996900L;
	
	public static final int ID = MessagesEnum.UMSGW_UMSForgotPasswordErrorResponse.getId();
		
	public UMSGW_ForgotPasswordErrorResponse() {
		// The no-argument form passes null as the payload; the other constructor supplies the
		// error directly.
		super(ID, null);
	}
	
	public UMSGW_ForgotPasswordErrorResponse(ForgotPasswordError data) {
		super(ID, data);
	}

}
