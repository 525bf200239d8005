/*
 * Success response that carries a GetConfiguredProductFeaturesInfo payload under its response id
 * from MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.GetConfiguredProductFeaturesInfo;

/**
 * Success response object of Get Configured Product Features
 */
public class UMSGW_GetConfiguredProductFeaturesResponse extends DataResponseMessage<GetConfiguredProductFeaturesInfo>{

	private static final long serialVersionUID = 1L;
	
	public static final int ID = MessagesEnum.UMSGW_GetConfiguredProductFeaturesResponse.getId();
	
	public UMSGW_GetConfiguredProductFeaturesResponse(GetConfiguredProductFeaturesInfo result) {
		super(ID, result);
	}
	
	public UMSGW_GetConfiguredProductFeaturesResponse() {
		// Passes null as the payload; the one-argument constructor hands the result over directly.
		super(ID, null);
	}
	
}
