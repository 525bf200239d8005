/*
 * Wraps a SetPaymentsUserInfoError payload in a DataResponseMessage, with its ID taken from the
 * UMSGW_UMSSetPaymentsUserInfoErrorResponse enum constant.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.SetPaymentsUserInfoError;

public class UMSGW_SetPaymentsUserInfoErrorResponse extends DataResponseMessage<SetPaymentsUserInfoError> {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_UMSSetPaymentsUserInfoErrorResponse.getId();
	/**
	 * Builds the error response without a payload; pass the error object to the other constructor
	 * to set it.
	 */
	public UMSGW_SetPaymentsUserInfoErrorResponse() {
		super(ID, null);
	}
	public UMSGW_SetPaymentsUserInfoErrorResponse(SetPaymentsUserInfoError umsResponse) {
		super(ID, umsResponse);
	}
}
