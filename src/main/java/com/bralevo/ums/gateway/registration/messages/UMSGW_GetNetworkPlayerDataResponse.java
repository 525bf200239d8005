/*
 * Wraps a GetNetworkPlayerDataInfo payload in a DataResponseMessage under the ID from
 * MessagesEnum.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetNetworkPlayerDataInfo;

public class UMSGW_GetNetworkPlayerDataResponse extends DataResponseMessage<GetNetworkPlayerDataInfo> {

	/**
	 * Changing this fixed value breaks deserialization of instances that were serialized earlier.
	 */
	private static final long serialVersionUID = -5555162876571061336L;

	public static final Integer ID = MessagesEnum.UMSGW_UMSGetNetworkPlayerDataResponse.getId();

	public UMSGW_GetNetworkPlayerDataResponse(GetNetworkPlayerDataInfo getNetworkPlayerDataInfo) {
		super(ID, getNetworkPlayerDataInfo);
	}

	public UMSGW_GetNetworkPlayerDataResponse() {
		super(ID, null);
	}

}
