/*
 * Success response that carries a SearchPlayersInfo payload tagged with the
 * UMSGW_UMSSearchPlayersResponse id.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.SearchPlayersInfo;

public class UMSGW_SearchPlayersResponse extends DataResponseMessage<SearchPlayersInfo> {
	
	/**
	 * Same number as in SearchPlayersErrorResponse; Java checks each class's serialization version
	 * on its own, so the two do not clash.
	 */
	private static final long serialVersionUID = 5776672401195060143L;
	public static final Integer ID = MessagesEnum.UMSGW_UMSSearchPlayersResponse.getId();
	
	
	public UMSGW_SearchPlayersResponse(SearchPlayersInfo data) {
		super(ID, data);
	}	
	
	public UMSGW_SearchPlayersResponse(){
		// The payload stays null.
		super(ID, null);
	}	
}
