/*
 * Carries a GetExternalFundTransferBalanceError payload under a type ID read from MessagesEnum.
 * Both constructors forward that ID to DataResponseMessage.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetExternalFundTransferBalanceError;

public class UMSGW_GetExternalFundTransferBalanceErrorResponse extends DataResponseMessage<GetExternalFundTransferBalanceError> {

	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_GetExternalFundTransferBalanceErrorResponse.getId();

	public UMSGW_GetExternalFundTransferBalanceErrorResponse(){
		super(ID, null);
	}

	public UMSGW_GetExternalFundTransferBalanceErrorResponse(GetExternalFundTransferBalanceError data) {
		super(ID, data);
	}
}
