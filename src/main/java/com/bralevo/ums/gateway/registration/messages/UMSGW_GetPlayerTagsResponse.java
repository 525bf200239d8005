/*
 * Success response that holds a GetPlayerTagsInfo payload under the id from
 * UMSGW_UMSGetPlayerTagsResponse.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetPlayerTagsInfo;

public class UMSGW_GetPlayerTagsResponse extends DataResponseMessage<GetPlayerTagsInfo> {
	
	/**
	 * Explicit serialization version; keep it unchanged so that stored or transmitted instances
	 * stay readable.
	 */
	private static final long serialVersionUID = 527667240119500143L;
	public static final Integer ID = MessagesEnum.UMSGW_UMSGetPlayerTagsResponse.getId();
	
	public UMSGW_GetPlayerTagsResponse() {
		// The payload stays null until the data constructor is used.
		super(ID, null);
	}

	public UMSGW_GetPlayerTagsResponse(GetPlayerTagsInfo data) {
		super(ID, data);
	}

}
