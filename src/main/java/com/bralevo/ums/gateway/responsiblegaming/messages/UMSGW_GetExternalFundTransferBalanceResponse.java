/*
 * Carries a GetExternalFundTransferBalanceInfo payload under a MessagesEnum type ID. The two
 * constructors differ only in whether the payload starts null or is supplied.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetExternalFundTransferBalanceInfo;

public class UMSGW_GetExternalFundTransferBalanceResponse extends DataResponseMessage<GetExternalFundTransferBalanceInfo> {

	private static final long serialVersionUID = 1L;
	/**
	 * Resolved once at class load and shared by all instances.
	 */
	public static final Integer ID = MessagesEnum.UMSGW_GetExternalFundTransferBalanceResponse.getId();

	public UMSGW_GetExternalFundTransferBalanceResponse(){
		super(ID, null);
	}

	public UMSGW_GetExternalFundTransferBalanceResponse(GetExternalFundTransferBalanceInfo data) {
		super(ID, data);
	}
}
