/*
 * Response message that wraps a GetConfiguredProductFeaturesError payload under its error id from
 * MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.GetConfiguredProductFeaturesError;

/**
 * Error response object of Get Configured Product Features
 */
public class UMSGW_GetConfiguredProductFeaturesErrorResponse extends DataResponseMessage<GetConfiguredProductFeaturesError> { 

	/**
	 * Java serialization checks this value, so changing it breaks reading instances written with
	 * the old value.
	 */
	private static final long serialVersionUID = 1L;
	
	public static final int ID = MessagesEnum.UMSGW_GetConfiguredProductFeaturesErrorResponse.getId();
	
	public UMSGW_GetConfiguredProductFeaturesErrorResponse(GetConfiguredProductFeaturesError data) {
		super(ID, data);
	}
	
	public UMSGW_GetConfiguredProductFeaturesErrorResponse() {
		// Passes null as the payload; the one-argument constructor hands the error over directly.
		super(ID, null);
	}

}
