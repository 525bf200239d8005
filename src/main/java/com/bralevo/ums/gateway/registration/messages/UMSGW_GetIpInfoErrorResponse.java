/*
 * Wraps a GetIpInfoError payload in a DataResponseMessage, using the ID from the matching
 * MessagesEnum entry.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetIpInfoError;

public class UMSGW_GetIpInfoErrorResponse extends DataResponseMessage<GetIpInfoError> {

	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_GetIpInfoErrorResponse.getId();

	public UMSGW_GetIpInfoErrorResponse(GetIpInfoError getIpInfoError) {
		super(ID, getIpInfoError);
	}

	/**
	 * Sets the ID and leaves the payload null.
	 */
	public UMSGW_GetIpInfoErrorResponse() {
		super(ID, null);
	}

}
