/*
 * Error response that wraps a SearchPlayersError payload under its MessagesEnum id.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.SearchPlayersError;

public class UMSGW_SearchPlayersErrorResponse extends DataResponseMessage<SearchPlayersError> {
	
	/**
	 * Explicit serialization version; keeping it fixed keeps earlier serialized forms readable.
	 */
	private static final long serialVersionUID = 5776672401195060143L;
	public static final Integer ID = MessagesEnum.UMSGW_UMSSearchPlayersErrorResponse.getId();
	
	public UMSGW_SearchPlayersErrorResponse(){
		// The payload stays null.
		super(ID, null);
	}
	
	public UMSGW_SearchPlayersErrorResponse(SearchPlayersError data) {
		super(ID, data);
	}

}
