/*
 * Wraps a GetPlayerFavoritesError payload in a DataResponseMessage, using the ID of the
 * UMSGW_UMSGetPlayerFavoritesErrorResponse enum entry.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetPlayerFavoritesError;

public class UMSGW_GetPlayerFavoritesErrorResponse extends DataResponseMessage<GetPlayerFavoritesError> {

	/**
	 * Keep this value stable, or serialized instances written before the change will no longer
	 * deserialize.
	 */
	private static final long serialVersionUID = 6666408819767103843L;

	public static final Integer ID = MessagesEnum.UMSGW_UMSGetPlayerFavoritesErrorResponse.getId();

	public UMSGW_GetPlayerFavoritesErrorResponse(GetPlayerFavoritesError getPlayerFavoritesError) {
		super(ID, getPlayerFavoritesError);
	}

	public UMSGW_GetPlayerFavoritesErrorResponse() {
		super(ID, null);
	}

}
