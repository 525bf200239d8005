/*
 * Wraps a GetNetworkPlayerDataError payload in a DataResponseMessage, with its ID read from the
 * UMSGW_UMSGetNetworkPlayerDataErrorResponse enum entry.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetNetworkPlayerDataError;

public class UMSGW_GetNetworkPlayerDataErrorResponse extends DataResponseMessage<GetNetworkPlayerDataError> {

	/**
	 * This fixed value must stay the same for serialized instances to keep deserializing; changing
	 * it makes older serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 4987033006913329860L;

	public static final Integer ID = MessagesEnum.UMSGW_UMSGetNetworkPlayerDataErrorResponse.getId();

	public UMSGW_GetNetworkPlayerDataErrorResponse(GetNetworkPlayerDataError getNetworkPlayerDataError) {
		super(ID, getNetworkPlayerDataError);
	}

	public UMSGW_GetNetworkPlayerDataErrorResponse() {
		super(ID, null);
	}

}
