/*
 * Wraps a GetPlayerInfoError payload in a DataResponseMessage, using the ID of the
 * UMSGW_UMSGetPlayerInfoErrorResponse enum entry.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetPlayerInfoError;

public class UMSGW_GetPlayerInfoErrorResponse extends DataResponseMessage<GetPlayerInfoError> {

	/**
	 * A fixed value that keeps serialized forms compatible for as long as it stays unchanged.
	 */
	private static final long serialVersionUID = -4126495124345304415L;

	public static final Integer ID = MessagesEnum.UMSGW_UMSGetPlayerInfoErrorResponse.getId();

	public UMSGW_GetPlayerInfoErrorResponse(GetPlayerInfoError getPlayerInfoError) {
		super(ID, getPlayerInfoError);
	}

	public UMSGW_GetPlayerInfoErrorResponse() {
		super(ID, null);
	}

}
