/*
 * Carries a GetPlayerLoginLimitsInfo payload under the login-limits success ID from MessagesEnum;
 * the error case has its own class.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerLoginLimitsInfo;

public class UMSGW_GetPlayerLoginLimitsResponse extends DataResponseMessage<GetPlayerLoginLimitsInfo> {
	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerLoginLimitsResponse.getId();

	public UMSGW_GetPlayerLoginLimitsResponse() {
		// Creates the message with no payload; use the data constructor to carry a result.
		super(ID, null);
	}
	
	public UMSGW_GetPlayerLoginLimitsResponse(GetPlayerLoginLimitsInfo data) {
		super(ID, data);
   	}

}
