/*
 * Wraps a GetPlayerBlockStatusInfo payload in a DataResponseMessage under the block-status
 * response ID read from MessagesEnum.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerBlockStatusInfo;

public class UMSGW_GetPlayerBlockStatusResponse extends DataResponseMessage<GetPlayerBlockStatusInfo> {
	private static final long serialVersionUID = 1L;
	
	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerBlockStatusResponse.getId();

	public UMSGW_GetPlayerBlockStatusResponse() {
		// Passes null as the payload; the data constructor below is the one that carries a result.
		super(ID, null);
	}
	
	public UMSGW_GetPlayerBlockStatusResponse(GetPlayerBlockStatusInfo data) {
		super(ID, data);
   	}

}
