/*
 * Error response that wraps a GetPlayerTagsError payload; its id comes from the MessagesEnum
 * constant UMSGW_UMSGetPlayerTagsErrorResponse, whose name has an extra UMS segment beyond the
 * class name.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetPlayerTagsError;

public class UMSGW_GetPlayerTagsErrorResponse extends DataResponseMessage<GetPlayerTagsError> {

	private static final long serialVersionUID = 5776672401195260144L;
	public static final Integer ID = MessagesEnum.UMSGW_UMSGetPlayerTagsErrorResponse.getId();

	public UMSGW_GetPlayerTagsErrorResponse() {
		// The payload stays null here.
		super(ID, null);
	}

	public UMSGW_GetPlayerTagsErrorResponse(GetPlayerTagsError data) {
		super(ID, data);
	}

}
