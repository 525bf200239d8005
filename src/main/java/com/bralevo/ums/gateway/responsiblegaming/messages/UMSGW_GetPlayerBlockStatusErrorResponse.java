/*
 * Error response carrying a GetPlayerBlockStatusError payload. The ID comes from MessagesEnum once
 * at class load, and both constructors forward it to DataResponseMessage.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerBlockStatusError;

public class UMSGW_GetPlayerBlockStatusErrorResponse extends DataResponseMessage<GetPlayerBlockStatusError> {

	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerBlockStatusErrorResponse.getId();

	public UMSGW_GetPlayerBlockStatusErrorResponse() {
		super(ID, null);
	}

	/**
	 * The supplied error object is handed to the superclass as the payload; passing null gives the
	 * same result as the no-argument form.
	 */
	public UMSGW_GetPlayerBlockStatusErrorResponse(GetPlayerBlockStatusError getBlockStatusError) {
		super(ID, getBlockStatusError);
	}

}
