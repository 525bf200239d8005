/*
 * Success response that carries a GetBalanceInfo payload under the Get Balance response id from
 * MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.GetBalanceInfo;

public class UMSGW_GetBalanceResponse extends DataResponseMessage<GetBalanceInfo> {

	/**
	 * Has the same value as the error response's UID. Each class is checked separately, so the two
	 * do not clash.
	 */
	private static final long serialVersionUID = -6151196662343204364L;

	public static final int ID = MessagesEnum.UMSGW_UMSGetBalanceResponse.getId();

    public UMSGW_GetBalanceResponse(GetBalanceInfo result) {
        super(ID, result);
    }

	public UMSGW_GetBalanceResponse() {
		super(ID, null);
	}
}
