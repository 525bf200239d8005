/*
 * Wraps a GetIpInfoInfo payload in a DataResponseMessage under this class's MessagesEnum ID.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetIpInfoInfo;

public class UMSGW_GetIpInfoResponse extends DataResponseMessage<GetIpInfoInfo> {

	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_GetIpInfoResponse.getId();

	public UMSGW_GetIpInfoResponse(GetIpInfoInfo getIpInfoInfo) {
		super(ID, getIpInfoInfo);
	}

	/**
	 * Leaves the payload null and keeps the ID.
	 */
	public UMSGW_GetIpInfoResponse() {
		super(ID, null);
	}

}
