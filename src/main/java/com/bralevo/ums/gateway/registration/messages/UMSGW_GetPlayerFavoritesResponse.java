/*
 * Wraps a GetPlayerFavoritesInfo payload in a DataResponseMessage under the ID from MessagesEnum.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetPlayerFavoritesInfo;

public class UMSGW_GetPlayerFavoritesResponse extends DataResponseMessage<GetPlayerFavoritesInfo> {

	private static final long serialVersionUID = 2667217147006498236L;

	public static final Integer ID = MessagesEnum.UMSGW_UMSGetPlayerFavoritesResponse.getId();

	/**
	 * The payload is stored by the DataResponseMessage constructor along with the ID.
	 */
	public UMSGW_GetPlayerFavoritesResponse(GetPlayerFavoritesInfo getPlayerFavoritesInfo) {
		super(ID, getPlayerFavoritesInfo);
	}

	public UMSGW_GetPlayerFavoritesResponse() {
		super(ID, null);
	}

}
