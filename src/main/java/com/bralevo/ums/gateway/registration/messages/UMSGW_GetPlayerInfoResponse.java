/*
 * Response message that carries a GetPlayerInfoInfo payload under the message id held by the
 * MessagesEnum constant UMSGW_UMSGetPlayerInfoResponse.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetPlayerInfoInfo;

public class UMSGW_GetPlayerInfoResponse extends DataResponseMessage<GetPlayerInfoInfo> {
	
	private static final long serialVersionUID = 2468389195857733699L;
        /**
         * Read once when the class is initialised, so every instance passes the same id to the
         * parent.
         */
        public static final Integer ID = MessagesEnum.UMSGW_UMSGetPlayerInfoResponse.getId();

	public UMSGW_GetPlayerInfoResponse(GetPlayerInfoInfo data) {
		super(ID, data);
	}

	public UMSGW_GetPlayerInfoResponse() {
		// Leaves the payload null and sets only the id.
		super(ID, null);
	}
}
